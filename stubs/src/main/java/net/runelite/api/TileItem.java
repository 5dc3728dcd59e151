// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final boolean stackable;
	private final WorldPoint location;

	public TileItem(int id, String name, int quantity, boolean stackable, WorldPoint location)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.stackable = stackable;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public void interact(String action)
	{
		// Only records a line in the world's action list; the client sends a menu click instead.
		Static.getClient().act("ground item " + id + " " + action);
	}
}
