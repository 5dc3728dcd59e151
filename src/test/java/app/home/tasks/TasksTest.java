/*
 * Drives each job's run method through the Harness against the fake world. Each test arranges
 * health, position, varbits, config, NPCs and items so that the task either records actions in
 * world.actions or returns false. Several tests expect a NullPointerException, which shows that
 * the task got past its conditions to its item, NPC or object lookup. Boss state comes from
 * trackTheBoss and bossDies, which go through PlayerState's event handlers, so they must run
 * before the task calls that depend on them.
 */
package app.home.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.saradomin.RangePrayer;

import java.util.EnumSet;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutChoice;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import org.junit.jupiter.api.Test;

/**
 * One test a job: each task of SquireSaradomin, as the plug-in builds it, acting on the world.
 */
class TasksTest extends Harness {

    TasksTest() throws Exception {
    }

    /** One tick lets the tracker take the boss as its target; the tick's own actions are dropped. */
    private void trackTheBoss() {
        runner.tick();
        world.actions.clear();
    }

    private void bossDies() {
        // Standing inside the room makes PlayerState count this despawn and restart its countdown.
        world.localPlayer.location = new WorldPoint(2900, 5265, 0);
        runner.eventBus.post(new NpcDespawned(boss()));
        world.npcs.remove(boss());
    }

    private NPC addNpc(int id, String name, int x, int y, int plane) {
        NPC npc = new NPC(id, name, new WorldPoint(x, y, plane));
        world.npcs.add(npc);
        return npc;
    }

    @Test
    void returnsToTheHomeTileOnceTheBossIsDead() {
        bossDies();
        // With the target cleared, the task walks to the home tile 2907,5272.
        assertTrue(task(ReturnToStartTileTask.class).run());
        assertEquals(List.of("walk 2907,5272,0"), world.actions);
    }

    @Test
    void turnsRunOnUnlessWalkingWhileTheBossIsAway() {
        set("turnOffRun", true);
        // run returns false while turnOffRun is set, and enables run only once the setting is
        // cleared.
        assertFalse(task(RunEnableTask.class).run());
        set("turnOffRun", false);
        assertTrue(task(RunEnableTask.class).run());
        assertTrue(world.runEnabled);
    }

    @Test
    void wieldsTheBowOnlyWithTheBlowpipeSetting() {
        // Off by default; with useBlowpipe set, the task acts on inventory item 385.
        assertFalse(task(EquipBowfaTask.class).run());
        set("useBlowpipe", true);
        assertTrue(task(EquipBowfaTask.class).run());
        assertTrue(acted("item 385 "));
    }

    @Test
    void drinksARangePotionBeforeTheRespawnUnlessBoosted() {
        world.tickCount = 140;
        world.boostedLevels.put(Skill.RANGED, 106);
        // A boosted Ranged level of 106 skips the potion; at 105 the task drinks.
        assertFalse(task(DrinkRangePotionTask.class).run());
        world.boostedLevels.put(Skill.RANGED, 105);
        assertTrue(task(DrinkRangePotionTask.class).run());
        assertTrue(acted("item 385 "));
    }

    @Test
    void movesToTheFirstAltarWhileTheBossFights() {
        trackTheBoss();
        // Animation 0 makes the tracked boss count as animating, and interacting with it puts the
        // player in the fight.
        boss().animation = 0;
        world.localPlayer.interacting = boss();
        assertTrue(task(NextTileTask.class).run());
        // World 2906,5266 is region 26,18, the first altar of the route.
        assertEquals(List.of("walk to 2906,5266,0"), world.actions);

        moveTo(2905, 5301, 2);
        // Off the boss floor the task declines; back in the room at 2900,5265, it heads for the
        // home tile.
        assertFalse(task(NextTileTask.class).run());
        moveTo(2900, 5265, 0);
        assertTrue(task(NextTileTask.class).run());
        assertEquals("walk to 2907,5272,0", world.actions.get(1));
    }

    @Test
    void attacksTheBossFromTheHomeTile() {
        runner.tick();
        // A single tick runs the task loop, which attacks the boss, NPC 2205, from the home tile.
        assertTrue(acted("npc 2205 "));
        assertEquals("Attacking Zilyana", runner.plugin.getManager().getCurrentTask());
    }

    @Test
    void flicksTheChosenRangePrayerAndTheOneAgainstTheNextHit() {
        set("rangePrayer", RangePrayer.EAGLE_EYE);
        NPC growler = addNpc(AttackInfo.GROWLER.getNpcId(), "", 2895, 5270, 0);
        growler.animation = 7037;
        runner.eventBus.post(new AnimationChanged(growler));
        // Advances four ticks past Growler's animation, which brings the flick to the tick where
        // both prayers go on.
        world.tickCount += 4;

        assertTrue(task(FlickPrayersTask.class).run());

        // The chosen offensive prayer stays on alongside the protection against Growler's magic
        // attack.
        assertEquals(EnumSet.of(Prayer.EAGLE_EYE, Prayer.PROTECT_FROM_MAGIC), world.enabledPrayers);
        world.tickCount++;
        world.actions.clear();
        task(FlickPrayersTask.class).run();
        assertEquals(EnumSet.of(Prayer.EAGLE_EYE), world.enabledPrayers);
        // One tick later only the protection is turned off, by clicking its prayer widget.
        assertEquals("widget " + WidgetInfo.PRAYER_PROTECT_FROM_MAGIC.getId(), world.actions.get(0));
    }

    @Test
    void killsStarlightThenGrowlerThenBree() {
        // The minions are added in reverse of the expected kill order, so the order seen comes
        // from the task, not from the list.
        NPC bree = addNpc(2208, "", 2895, 5270, 0);
        NPC growler = addNpc(2207, "", 2899, 5270, 0);
        NPC starlight = addNpc(2206, "", 2890, 5270, 0);
        MinionKillTask minions = task(MinionKillTask.class);

        minions.run();
        starlight.dead = true;
        // Each run attacks the next living minion once the previous one is marked dead.
        minions.run();
        growler.dead = true;
        minions.run();
        bree.dead = true;

        // With all three dead, the task has nothing to do.
        assertFalse(minions.run());
        assertEquals(List.of("npc 2206 ", "npc 2207 ", "npc 2208 "), world.actions);
    }

    @Test
    void switchesTheSpecialOnAgainstAMinionWhenHurtWithTheBlowpipeSetting() {
        set("useBlowpipe", true);
        // With the blowpipe setting, 88 hitpoints is low enough to toggle the special attack
        // before attacking Growler.
        world.boostedLevels.put(Skill.HITPOINTS, 88);
        addNpc(2207, "", 2899, 5270, 0);
        assertTrue(task(MinionKillTask.class).run());
        assertEquals(List.of("toggle spec", "npc 2207 "), world.actions);
    }

    @Test
    void looksForFoodOnlyAtOrBelowEatFoodAtOffTheAltars() {
        // The food's hidden name decodes to null here, so reaching the lookup throws.
        world.inventory.set(0, new Item(385, "Shark", 1, "Eat"));
        world.tickCount = 10;
        moveTo(2900, 5265, 0);
        // At 51 hitpoints, above the default eatFoodAt of 50, no lookup happens; at 50 the lookup
        // is reached.
        world.boostedLevels.put(Skill.HITPOINTS, 51);
        assertFalse(task(EatFoodTask.class).run());
        world.boostedLevels.put(Skill.HITPOINTS, 50);
        assertThrows(NullPointerException.class, task(EatFoodTask.class)::run);
        // On the home tile the task declines, even at 50.
        moveTo(2907, 5272, 0);
        assertFalse(task(EatFoodTask.class).run());
    }

    @Test
    void looksForAStaminaDoseOnlyWhenRunEnergyIsLow() {
        // The dose's hidden name decodes to null here, so reaching the lookup throws.
        moveTo(2900, 5265, 0);
        // Run energy of 30 is not low enough; at 29 the lookup is reached, and an active stamina
        // boost stops it again.
        world.runEnergy = 30;
        assertFalse(task(DrinkStaminaTask.class).run());
        world.runEnergy = 29;
        assertThrows(NullPointerException.class, task(DrinkStaminaTask.class)::run);
        world.staminaBoosted = true;
        assertFalse(task(DrinkStaminaTask.class).run());
    }

    @Test
    void getsKillcountOnTheDefaultMonsterOrSpiritualsAndHopsWhenNoneAreLeft() {
        // The default monster's hidden name decodes to null here, the spirituals' to "".
        world.npcs.clear();
        // The player starts off the killcount spot, so the first run walks to 2905,5301 on plane
        // 2.
        moveTo(2905, 5308, 2);
        NPC monster = addNpc(2213, null, 2908, 5303, 2);
        addNpc(2212, "", 2906, 5302, 2);
        KillcountTask killcount = task(KillcountTask.class);

        assertTrue(killcount.run());
        moveTo(2905, 5301, 2);
        // At the spot, monster 2213 is attacked. Once it is gone, with kcSpirituals off, the task
        // hops to world 302.
        assertTrue(killcount.run());
        world.npcs.remove(monster);
        assertTrue(killcount.run());
        set("kcSpirituals", true);
        // With kcSpirituals on, the spiritual 2212 is attacked instead of hopping.
        assertTrue(killcount.run());
        world.varbits.put(3972, 40);
        // A killcount of 40 in varbit 3972 meets the default requirement, so the job stops.
        assertFalse(killcount.run());

        assertEquals(List.of("walk to 2905,5301,2", "npc 2213 ", "hop 302", "npc 2212 "), world.actions);
    }

    @Test
    void praysMagicAndRangedWhileFightingForKillcountAndStopsAfter() {
        moveTo(2905, 5301, 2);
        world.localPlayer.interacting = addNpc(2212, "", 2906, 5301, 2);
        assertTrue(task(KcPrayerTask.class).run());
        // RIGOUR comes from the default rangePrayer setting.
        assertEquals(EnumSet.of(Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR), world.enabledPrayers);

        world.localPlayer.interacting = null;
        assertFalse(task(KcPrayerTask.class).run());
        // Leaving combat makes run return false and turns both prayers off.
        assertTrue(world.enabledPrayers.isEmpty());
    }

    @Test
    void castsBonesToPeachesOrBreaksATablet() {
        world.inventory.add(new Item(526, "", 1));
        assertTrue(task(CastBonesToPeaches.class).run());
        world.inventory.add(new Item(8015, "Bones to peaches", 1));
        // With only bones, the task casts the spell; once tablet 8015 is in the inventory, it
        // breaks the tablet instead.
        assertTrue(task(CastBonesToPeaches.class).run());
        assertEquals("cast BONES_TO_PEACHES", world.actions.get(0));
        assertTrue(world.actions.get(1).startsWith("item 8015 "));
    }

    @Test
    void looksForPeachesOnlyWithHealthMissingAndNoMinionAlive() {
        // The peach's hidden name decodes to null here, so reaching the lookup throws.
        world.tickCount = 10;
        world.boostedLevels.put(Skill.HITPOINTS, 92);
        // At 92 hitpoints nothing is missing, so no peaches are sought. At 91 a living Bree still
        // blocks them, and only after it dies does the lookup run.
        assertFalse(task(ConsumePeaches.class).run());
        world.boostedLevels.put(Skill.HITPOINTS, 91);
        NPC bree = addNpc(2208, "", 2895, 5270, 0);
        assertFalse(task(ConsumePeaches.class).run());
        bree.dead = true;
        assertThrows(NullPointerException.class, task(ConsumePeaches.class)::run);
    }

    @Test
    void alchsAnAlchableItemOnlyWithAlchOn() {
        world.inventory.add(new Item(1319, "", 1));
        assertFalse(task(HighAlchemy.class).run());
        set("alch", true);
        assertTrue(task(HighAlchemy.class).run());
        // The cast is followed by an inventory menu action on item 1319.
        assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "item 1319 menu 0 58 1 " + WidgetInfo.INVENTORY.getId()), world.actions);
    }

    @Test
    void looksForLootOnlyInTheRoom() {
        // The nearby item's hidden name decodes to null here, so reaching that lookup throws.
        world.groundItems.add(new TileItem(995, "", 1000, true, new WorldPoint(2900, 5265, 0)));
        // Inside the room the loot lookup is reached; at 2905,5301 on plane 2 the task declines.
        assertThrows(NullPointerException.class, task(LootingTask.class)::run);
        moveTo(2905, 5301, 2);
        assertFalse(task(LootingTask.class).run());
    }

    @Test
    void teleportsOutWithoutSuppliesAndMarksTheTripForBanking() {
        world.inventory.clear();
        // An empty inventory forces an exit: first the house teleport, then, with altarTeleport
        // set, altar object 409.
        assertTrue(task(TeleportOutTask.class).run());
        set("altarTeleport", true);
        world.objects.add(new TileObject(409, "", new WorldPoint(2903, 5269, 0)));
        assertTrue(task(TeleportOutTask.class).run());

        assertEquals(List.of("cast TELEPORT_TO_HOUSE", "object 409 null"), world.actions);
        assertTrue(runner.plugin.isBanking());

        runner.plugin.setBanking(false);
        moveTo(2905, 5301, 2);
        // Outside the room the task returns false without acting, yet the banking flag is set
        // again.
        assertFalse(task(TeleportOutTask.class).run());
        assertTrue(runner.plugin.isBanking());
        assertEquals(2, world.actions.size());
    }

    @Test
    void teleportsOutBelowEatFoodAtWhileTheBossFightsAndBelowTwentyThreeElse() {
        trackTheBoss();
        world.boostedLevels.put(Skill.HITPOINTS, 23);
        // The boss is not animating yet, so 23 hitpoints does not trigger a teleport. With
        // animation 0 the threshold is eatFoodAt, so the task leaves at 49 but not at 50.
        assertFalse(task(TeleportOutTask.class).run());
        boss().animation = 0;
        world.boostedLevels.put(Skill.HITPOINTS, 50);
        assertFalse(task(TeleportOutTask.class).run());
        world.boostedLevels.put(Skill.HITPOINTS, 49);
        assertTrue(task(TeleportOutTask.class).run());
        boss().animation = 6968;
        world.boostedLevels.put(Skill.HITPOINTS, 22);
        // With animation 6968 the task stayed at 23 hitpoints but teleports at 22.
        assertTrue(task(TeleportOutTask.class).run());
        assertEquals(List.of("cast TELEPORT_TO_HOUSE", "cast TELEPORT_TO_HOUSE"), world.actions);
    }

    @Test
    void walksBackOntoTheRouteWhenStuckOffTheAltars() {
        trackTheBoss();
        boss().animation = 0;
        moveTo(2900, 5270, 0);
        assertTrue(task(StuckTileRecoveryTask.class).run());
        // World 2901,5274 is region 21,26, ROUTE[15].
        assertEquals(List.of("walk to 2901,5274,0"), world.actions);
    }

    @Test
    void withdrawsWhatTheLoadoutLacksThenStopsBanking() {
        BankLoadout loadout = new BankLoadout(new InventorySetup(385, 385, -1));
        world.bank.add(new Item(385, "Shark", 1));
        world.bankNearby = true;
        runner.plugin.setBanking(true);
        // The default loadout choice is empty, so banking alone does nothing.
        assertFalse(task(WithdrawItemsTask.class).run());
        set("bankLoadout", new BankLoadoutChoice("Zilyana", loadout));

        assertTrue(task(WithdrawItemsTask.class).run());
        assertFalse(task(WithdrawItemsTask.class).run());

        // Across the two runs, the bank is opened and the one missing 385 is withdrawn. The second
        // run returns false, and banking ends.
        assertEquals(List.of("open bank", "withdraw 385"), world.actions);
        assertEquals(2, world.inventory.size());
        assertFalse(runner.plugin.isBanking());
    }

    @Test
    void walksToTheNearestBankWhenNoneIsNear() {
        set("bankLoadout", new BankLoadoutChoice("Zilyana", new BankLoadout(new InventorySetup(385, 385))));
        runner.plugin.setBanking(true);
        assertTrue(task(WithdrawItemsTask.class).run());
        // With no bank nearby, the task walks to EDGEVILLE_BANK.
        assertEquals(List.of("walk to EDGEVILLE_BANK"), world.actions);
    }

    @Test
    void walksToGodwarsThenTakesTheStairs() {
        set("bankLoadout", new BankLoadoutChoice("Zilyana", new BankLoadout(new InventorySetup(385))));
        world.npcs.clear();
        moveTo(2900, 3700, 0);
        // Far from the stairs, the task walks beside them. Once object 26419 is present, it uses
        // it, and below, at 2916,5300 on plane 2, it declines.
        assertTrue(task(WalkToGodwarsTask.class).run());
        world.objects.add(new TileObject(26419, "", new WorldPoint(2916, 3746, 0)));
        assertTrue(task(WalkToGodwarsTask.class).run());
        moveTo(2916, 5300, 2);
        assertFalse(task(WalkToGodwarsTask.class).run());

        assertEquals(List.of("walk to 2915,3746,0", "object 26419 null"), world.actions);
    }

    @Test
    void looksForTheDoorOnlyOutsideTheRoomWithEnoughKillcount() {
        // The door's hidden action decodes to "" and its name to null here, so a door given those names throws.
        world.objects.add(new TileObject(26503, null, new WorldPoint(2909, 5264, 0), ""));
        // On the home tile the door is not sought. At 2909,5265, region x 29 just outside the
        // room, the task still waits for killcount, and 40 in varbit 3972 reaches the lookup.
        assertFalse(task(EnterRoomTask.class).run());
        moveTo(2909, 5265, 0);
        assertFalse(task(EnterRoomTask.class).run());
        world.varbits.put(3972, 40);
        assertThrows(NullPointerException.class, task(EnterRoomTask.class)::run);
    }
}
