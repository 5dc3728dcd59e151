// Stand-in for the game client: an actor's animation changed.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class AnimationChanged
{
	private final Actor value;

	public AnimationChanged(Actor value)
	{
		this.value = value;
	}

	public Actor getActor()
	{
		return value;
	}
}
