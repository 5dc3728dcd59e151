// Stand-in for the game client: the widgets the plug-in clicks, by group and child.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	INVENTORY(149, 0),
	PRAYER_PROTECT_ITEM(541, 13),
	PRAYER_EAGLE_EYE(541, 22),
	PRAYER_PROTECT_FROM_MAGIC(541, 19),
	PRAYER_PROTECT_FROM_MISSILES(541, 20),
	PRAYER_PROTECT_FROM_MELEE(541, 21),
	PRAYER_RIGOUR(541, 31);

	private final int id;

	WidgetInfo(int group, int child)
	{
		this.id = group << 16 | child;
	}

	public int getId()
	{
		return id;
	}
}
