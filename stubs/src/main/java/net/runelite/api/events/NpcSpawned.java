// Stand-in for the game client: an NPC appears.
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcSpawned
{
	private final NPC value;

	public NpcSpawned(NPC value)
	{
		this.value = value;
	}

	public NPC getNpc()
	{
		return value;
	}
}
