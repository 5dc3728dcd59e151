/*
 * Declares the user settings the Saradomin plug-in reads through RuneLite's config system, under
 * the squiresaradomin group. Each method's default applies until the user changes it. Stored
 * values are looked up by group and keyName, so renaming a key leaves its saved value behind.
 */
package gg.normetro.saradomin;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutChoice;

@ConfigGroup("squiresaradomin")
public interface SquireSaraConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout withdrawn at the bank")
    default BankLoadoutChoice bankLoadout() {
        // With this empty choice, WithdrawItemsTask does nothing while banking, as TasksTest
        // shows.
        return new BankLoadoutChoice(null, null);
    }

    @ConfigItem(keyName = "eatFoodAt", name = "Eat food at", description = "Eats at or below this health")
    default int eatFoodAt() {
        // In TasksTest, EatFoodTask acts at 50 and below. While the boss animates, TeleportOutTask
        // leaves at 49 and below.
        return 50;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The offensive ranged prayer kept on")
    default RangePrayer rangePrayer() {
        return RangePrayer.RIGOUR;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Kills the minions with the blowpipe")
    default boolean useBlowpipe() {
        // Also gates EquipBowfaTask and the special-attack toggle in MinionKillTask.
        return false;
    }

    @ConfigItem(keyName = "alch", name = "High alch", description = "Picks up and alchs the alchable drops")
    default boolean alch() {
        return false;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Walks instead of running while looting")
    default boolean turnOffRun() {
        return false;
    }

    @ConfigItem(keyName = "kcSpirituals", name = "Kill spirituals for kc", description = "Gets killcount on the spiritual monsters")
    default boolean kcSpirituals() {
        return false;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Altar teleport", description = "Teleports out through the altar")
    default boolean altarTeleport() {
        // When set, TeleportOutTask uses object 409 nearby instead of casting the house teleport.
        return false;
    }
}
