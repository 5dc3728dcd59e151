// Stand-in for the game client: the common banks to walk to.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0)),
	FALADOR_WEST_BANK(new WorldPoint(2946, 3368, 0)),
	EDGEVILLE_BANK(new WorldPoint(3094, 3492, 0));

	private final WorldPoint point;

	BankLocation(WorldPoint point)
	{
		this.point = point;
	}

	public static BankLocation getNearestCommon()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingDouble(bank -> bank.point.distanceToHypotenuse(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
