// Stand-in for the game client: the prayers the plug-in switches, each with its widget in the prayer book.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM(WidgetInfo.PRAYER_PROTECT_ITEM),
	EAGLE_EYE(WidgetInfo.PRAYER_EAGLE_EYE),
	PROTECT_FROM_MAGIC(WidgetInfo.PRAYER_PROTECT_FROM_MAGIC),
	PROTECT_FROM_MISSILES(WidgetInfo.PRAYER_PROTECT_FROM_MISSILES),
	PROTECT_FROM_MELEE(WidgetInfo.PRAYER_PROTECT_FROM_MELEE),
	RIGOUR(WidgetInfo.PRAYER_RIGOUR);

	private final WidgetInfo widgetInfo;

	Prayer(WidgetInfo widgetInfo)
	{
		this.widgetInfo = widgetInfo;
	}

	public WidgetInfo getWidgetInfo()
	{
		return widgetInfo;
	}
}
