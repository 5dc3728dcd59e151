// Stand-in for the game client: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent implements PanelEntry
{
	private String text;
	private Color color;

	public static TitleComponent builder()
	{
		return new TitleComponent();
	}

	public TitleComponent text(String text)
	{
		this.text = text;
		return this;
	}

	public TitleComponent color(Color color)
	{
		// The colour is kept but never drawn, unlike RuneLite, which draws the title in it.
		this.color = color;
		return this;
	}

	public TitleComponent build()
	{
		return this;
	}

	@Override
	public String getText()
	{
		return text;
	}
}
