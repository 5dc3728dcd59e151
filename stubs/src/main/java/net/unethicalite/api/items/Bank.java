// Stand-in for the game client: opens the bank when one is near.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Bank
{
	/** Opens the bank if one is near; false where there is none. */
	public static boolean open()
	{
		Client client = Static.getClient();
		if (!client.bankNearby)
		{
			return false;
		}
		client.bankOpen = true;
		client.act("open bank");
		return true;
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}
}
