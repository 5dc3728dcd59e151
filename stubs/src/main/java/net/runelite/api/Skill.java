// Stand-in for the game client: the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS,
	RANGED,
	MAGIC
}
