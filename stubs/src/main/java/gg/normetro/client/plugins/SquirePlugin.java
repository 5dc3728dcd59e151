// Stand-in for the game client: the base of the client's task plug-ins.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	@Override
	public void startUp()
	{
		manager.start(injector, tasks());
		onStart();
		injector.getInstance(EventBus.class).register(manager);
	}

	@Override
	public void shutDown()
	{
		manager.stop();
		onStop();
	}
}
