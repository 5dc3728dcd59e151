// Stand-in for the game client: an item in the inventory or the bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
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

	public int getQuantity()
	{
		return quantity;
	}

	/**
	 * The slot is found by searching the world's inventory for this very object. An item that sits
	 * in the bank gives -1.
	 */
	public int getSlot()
	{
		return Static.getClient().inventory.indexOf(this);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String action)
	{
		// Records a line in the world's action list instead of clicking.
		Static.getClient().act("item " + id + " " + action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().act("item " + id + " menu " + identifier + " " + opcode + " " + param0 + " " + param1);
	}
}
