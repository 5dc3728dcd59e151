// Stand-in for the game client: an object of the scene: a door, an altar, a chest.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getPlane()
	{
		return location.getPlane();
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	/**
	 * The client clicks the first of the options the object offers. This stub records all of them,
	 * joined by slashes.
	 */
	public void interact(String... options)
	{
		Static.getClient().act("object " + id + " " + String.join("/", options));
	}
}
