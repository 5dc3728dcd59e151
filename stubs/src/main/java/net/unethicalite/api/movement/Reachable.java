// Stand-in for the game client: whether a thing can be clicked from where the player stands.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public class Reachable
{
	/** The world has no walls, so what stands on the player's plane can be reached. */
	public static boolean isInteractable(Locatable target)
	{
		return target.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
