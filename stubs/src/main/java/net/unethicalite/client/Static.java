// Stand-in for the game client: gives the static API the world it reads.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client;

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client world)
	{
		client = world;
	}
}
