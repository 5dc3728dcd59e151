// Stand-in for the game client: the player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Entities;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Entities.named(Item::getName, names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Entities.withId(Item::getId, ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	/** With stacks, a stack counts its quantity; without, it counts as one. */
	public static int getCount(boolean stacks, int... ids)
	{
		return getAll(Entities.withId(Item::getId, ids))
			.stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= SIZE;
	}
}
