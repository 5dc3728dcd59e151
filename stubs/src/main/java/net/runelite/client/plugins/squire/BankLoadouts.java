// Stand-in for the game client: withdraws what a loadout's inventory lacks from the open bank.
package net.runelite.client.plugins.squire;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/** The bank answers at once here, so one attempt settles it and no retry is needed. */
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Client client = Static.getClient();
		if (!client.bankOpen)
		{
			return false;
		}
		for (int id : loadout.getInventorySetup().getIds())
		{
			long wanted = Arrays.stream(loadout.getInventorySetup().getIds()).filter(i -> i == id).count();
			if (id == -1 || Inventory.getCount(id) >= wanted)
			{
				continue;
			}
			Item item = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
			if (item == null || Inventory.isFull())
			{
				return false;
			}
			client.bank.remove(item);
			client.inventory.add(item);
			client.act("withdraw " + id);
		}
		return true;
	}
}
