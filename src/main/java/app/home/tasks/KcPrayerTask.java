package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
    name = "Handling kc prayers",
    priority = 10
)
public class KcPrayerTask extends Task {
    private final PlayerState context;

    private final SquireSaraConfig config;

    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0x11 ^ 0x24) & ~(0x38 ^ 0x7);
        constants[1] = " ".length();
    }

    @Inject
    public KcPrayerTask(final PlayerState context, final SquireSaraConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (context.isPlayerInArea()) {
            return constants[0] != 0;
        }

        if (Players.getLocal().getInteracting() == null) {
            for (final Prayer p : Prayer.values()) {
                if (Prayers.isEnabled(p)) {
                    Prayers.toggle(p);
                }
            }
            return constants[0] != 0;
        }

        final List<Prayer> prayers = new ArrayList<>();
        prayers.add(Prayer.PROTECT_FROM_MAGIC);
        prayers.addAll(Arrays.asList(config.rangePrayer().getPrayers()));

        if (activatePrayers(prayers, false)) {
            sleep(constants[1]);
        }

        activatePrayers(prayers, true);

        return constants[1] != 0;
    }

    // Clicks the prayer widgets; returns whether a prayer was found disabled while clickAll is false.
    private boolean activatePrayers(final List<Prayer> prayers, final boolean clickAll) {
        boolean skippedDisabled = constants[0] != 0;
        for (final Prayer p : prayers) {
            if (p == Prayer.PROTECT_ITEM) {
                continue;
            }

            if (!Prayers.isEnabled(p) && !clickAll) {
                if (!Prayers.isEnabled(p)) {
                    skippedDisabled = constants[1] != 0;
                }
                continue;
            }

            final Widget widget = Widgets.get(p.getWidgetInfo());
            if (widget == null) {
                continue;
            }
            WidgetPackets.widgetFirstOption(widget);
        }
        return skippedDisabled;
    }
}
