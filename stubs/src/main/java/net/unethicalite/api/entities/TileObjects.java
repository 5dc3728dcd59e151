// Stand-in for the game client: finds objects of the scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Entities.nearest(Static.getClient().objects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(Entities.named(TileObject::getName, names));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(Entities.withId(TileObject::getId, ids));
	}
}
