// Stand-in for the game client: builds a plug-in's tasks and runs them on each game tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private EventBus eventBus;
	private String currentTask;

	/** Builds the tasks through the injector, highest priority first, and registers those that listen; the plug-in then starts the ticks. */
	public void start(Injector injector, Class<?>[] taskClasses)
	{
		eventBus = injector.getInstance(EventBus.class);
		for (Class<?> type : taskClasses)
		{
			tasks.add((Task) injector.getInstance(type));
		}
		tasks.sort(Comparator.comparingInt(task -> -describe(task).priority()));
		tasks.stream().filter(task -> describe(task).register()).forEach(eventBus::register);
	}

	public void stop()
	{
		eventBus.unregister(this);
		tasks.forEach(eventBus::unregister);
		tasks.clear();
		currentTask = null;
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		for (Task task : tasks)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				continue;
			}
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.info(desc.name() + " failed: " + e);
			}
		}
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
