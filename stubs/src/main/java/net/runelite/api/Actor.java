// Stand-in for the game client: a player or an NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Actor is an interface in RuneLite; here it is a class whose public fields the tests set
 * directly.
 */
public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location;
	public int animation = -1;
	public boolean dead;
	public Actor interacting;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int getAnimation()
	{
		return animation;
	}

	public boolean isDead()
	{
		return dead;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
