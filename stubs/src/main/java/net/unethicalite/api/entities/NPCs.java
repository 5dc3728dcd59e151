// Stand-in for the game client: finds NPCs of the world.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Entities.nearest(Static.getClient().npcs, filter);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(Entities.named(NPC::getName, names));
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(Entities.withId(NPC::getId, ids));
	}
}
