package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchemy extends Task {
    private final PlayerState playerState;
    private final SquireSaraConfig config;

    @Inject
    public HighAlchemy(PlayerState playerState, SquireSaraConfig config) {
        this.playerState = playerState;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.alch())
            return false;

        if (!playerState.isInZilyanaRegion() || playerState.hasAnimatingTarget() || playerState.hasNearbyLiveNpc())
            return false;

        Item item = Inventory.getFirst(x -> ItemPicker.excludedNames.contains(x.getName()));
        if (item == null)
            return false;

        SpellBook.Standard alchSpell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!alchSpell.canCast())
            return false;

        Magic.cast(alchSpell);
        item.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return true;
    }
}
