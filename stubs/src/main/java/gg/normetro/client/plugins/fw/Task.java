// Stand-in for the game client: one job of a plug-in, run by the task manager on each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	/** Returns true when the task acted this tick. */
	public abstract boolean run();

	/** The task manager passes this task over for the next ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
