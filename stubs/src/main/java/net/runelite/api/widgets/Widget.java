// Stand-in for the game client: a shown widget.
package net.runelite.api.widgets;

public class Widget
{
	private final int id;

	public Widget(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
