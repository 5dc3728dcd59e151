// Stand-in for the game client: an NPC is gone.
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcDespawned
{
	private final NPC value;

	public NpcDespawned(NPC value)
	{
		this.value = value;
	}

	public NPC getNpc()
	{
		return value;
	}
}
