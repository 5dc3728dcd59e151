// Stand-in for the game client: a panel of lines, one line a child.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int WIDTH = 129;
	private static final int LINE_HEIGHT = 16;

	private final List<PanelEntry> children = new ArrayList<>();
	private Rectangle border = new Rectangle();

	public List<PanelEntry> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public Dimension render(Graphics2D graphics)
	{
		// Draws nothing, unlike RuneLite's panel, which draws its background and lines and sizes
		// itself from them.
		return new Dimension(WIDTH + border.x + border.width, children.size() * LINE_HEIGHT + border.y + border.height);
	}
}
