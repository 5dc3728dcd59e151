// Stand-in for the game client: the loadout chosen in a plug-in's settings: its name and the loadout itself.
package net.runelite.client.plugins.squire.bankloadouts;

public class BankLoadoutChoice
{
	private final String selected;
	private final Object loadout;

	public BankLoadoutChoice(String selected, Object loadout)
	{
		this.selected = selected;
		this.loadout = loadout;
	}

	public String getSelected()
	{
		return selected;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(loadout);
	}
}
