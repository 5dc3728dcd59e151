package app.home.tasks;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class ItemPriority
{
	public final HashMap<String, Integer> priorities = new ItemValueMap(this);

	public HashMap<String, Integer> getPriorities()
	{
		return priorities;
	}


	public Item findLowestPriorityItem()
	{
		// only considered while health is missing; lowest mapped value wins
		return Inventory.getAll(item -> priorities.containsKey(item.getName()) && Combat.getMissingHealth() > 0)
				.stream()
				.min(Comparator.comparingInt(item -> priorities.get(item.getName())))
				.orElse(null);
	}
}
