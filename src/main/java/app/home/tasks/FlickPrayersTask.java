package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task
{
    private final PrayerTracker prayerTracker;
    private final PlayerState state;
    private final SquireSaraConfig config;

    @Inject
    public FlickPrayersTask(PlayerState state, PrayerTracker prayerTracker, SquireSaraConfig config)
    {
        this.state = state;
        this.prayerTracker = prayerTracker;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!state.isPlayerInArea())
        {
            return false;
        }

        Prayer prayer1 = prayerTracker.getPrayerAt(0, state.hasAnimatingTarget());
        Prayer prayer2 = prayerTracker.getPrayerAt(1, state.hasAnimatingTarget());
        Prayer[] rangePrayers = config.rangePrayer().getPrayers();

        List<Prayer> prayersToFlick = new ArrayList<>(List.of(rangePrayers));
        prayersToFlick.add(prayer2);

        if (prayer1 != null && prayer1 != prayer2)
        {
            if (Prayers.isEnabled(prayer1))
            {
                WidgetPackets.widgetFirstOption(Widgets.get(prayer1.getWidgetInfo()));
            }
        }

        if (clickPrayers(prayersToFlick, 0 != 0))
        {
            sleep(1);
        }

        clickPrayers(prayersToFlick, 1 != 0);
        return 1 != 0;
    }

    /**
     * Clicks the given prayers, skipping Protect Item.
     * Without clickAll only the prayers that are currently on get clicked;
     * with it every prayer is clicked.
     * Returns true if a prayer that is off was left unclicked.
     */
    private boolean clickPrayers(List<Prayer> prayersToFlick, boolean clickAll)
    {
        boolean skippedDisabled = 0 != 0;

        for (Prayer prayer : prayersToFlick)
        {
            if (prayer == Prayer.PROTECT_ITEM)
            {
                continue;
            }

            // Prayers that are off are only clicked with clickAll; otherwise just note them.
            if (!Prayers.isEnabled(prayer) && !clickAll)
            {
                if (!Prayers.isEnabled(prayer))
                {
                    skippedDisabled = 1 != 0;
                }
                continue;
            }

            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null)
            {
                continue;
            }

            WidgetPackets.widgetFirstOption(widget);
        }

        return skippedDisabled;
    }
}
