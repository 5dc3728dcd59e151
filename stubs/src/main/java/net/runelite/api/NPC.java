// Stand-in for the game client: an NPC of the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;

	public NPC(int id, String name, WorldPoint location)
	{
		super(name, location);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void interact(String action)
	{
		Static.getClient().act("npc " + id + " " + action);
	}
}
