// Stand-in for the game client: clicks a widget's first option; a prayer's widget switches that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		if (widget == null)
		{
			return;
		}
		Client client = Static.getClient();
		client.act("widget " + widget.getId());
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId() && !client.enabledPrayers.remove(prayer))
			{
				client.enabledPrayers.add(prayer);
			}
		}
	}
}
