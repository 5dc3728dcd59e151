// Stand-in for the game client: walking and run; the walks are logged, and whoever drives the world moves the player.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walk(WorldPoint point)
	{
		Static.getClient().act("walk " + point);
	}

	public static void walkTo(WorldPoint point)
	{
		Static.getClient().act("walk to " + point);
	}

	public static void walkTo(BankLocation bank)
	{
		Static.getClient().act("walk to " + bank);
	}

	/** A new walk is only sent while the player stands still. */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.act("toggle run");
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}
}
