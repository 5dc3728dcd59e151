// Stand-in for the game client: the widgets shown on the screen.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		return get(info.getId() >> 16, info.getId() & 0xFFFF);
	}

	public static Widget get(int group, int child)
	{
		int id = group << 16 | child;
		return Static.getClient().shownWidgets.contains(id) ? new Widget(id) : null;
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && Static.getClient().shownWidgets.contains(widget.getId());
	}
}
