// Stand-in for the game client: one line of a panel, whose text can be read back.
package net.runelite.client.ui.overlay.components;

public interface PanelEntry
{
	String getText();
}
