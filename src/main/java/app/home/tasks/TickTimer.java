package app.home.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
	private int startTick;
	private int endTick;

	public boolean canProceed()
	{
		int currentTick = currentTick();
		int endTickDiff = currentTick - endTick;

		if (currentTick - startTick >= 4 && (endTickDiff == 0 || endTickDiff >= 4)) {
			return true;
		}
		return false;
	}

	public boolean hasCooledDown()
	{
		return currentTick() - Math.max(endTick, startTick) >= 4;
	}

	public void markStart()
	{
		startTick = currentTick();
	}

	public void markEnd()
	{
		endTick = currentTick();
	}

	private int currentTick()
	{
		return Static.getClient().getTickCount();
	}
}
