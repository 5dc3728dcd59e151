/*
 * Checks HomeLocations, PlayerState, ItemPicker and TickTimer directly against fixed coordinates
 * in region 11602. The world origin of that region is 2880,5248, as the altar arithmetic in the
 * first test uses.
 */
package app.home.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: the altar route, the room and its killcount, the loot choice and the eating delays.
 */
class RulesTest extends Harness {

    private static final int REGION = 11602;
    /**
     * Seventeen region-relative altar tiles in route order; index 16 leads back to index 0.
     */
    private static final int[][] ROUTE = {{26, 18}, {26, 17}, {26, 14}, {26, 13}, {26, 10}, {20, 10}, {19, 10}, {16, 10},
            {15, 10}, {11, 14}, {9, 19}, {9, 24}, {11, 26}, {15, 27}, {20, 26}, {21, 26}, {24, 24}};

    RulesTest() throws Exception {
    }

    private static RegionPoint altar(int index) {
        return new RegionPoint(ROUTE[index][0], ROUTE[index][1], 0, REGION);
    }

    @Test
    void routeGoesFromHomeThroughEachAltarAndWrapsAround() {
        HomeLocations route = new HomeLocations();
        // The home tile is region 27,24, which is not on the route, hence the null for that point
        // below.
        assertEquals(new WorldPoint(2907, 5272, 0), route.getHomeTile());
        assertEquals(altar(0), route.getDestinationAltar());
        for (int i = 0; i < ROUTE.length; i++) {
            // For i = 16, the modulo gives altar 0, which is the wrap-around.
            assertEquals(altar((i + 1) % ROUTE.length), route.getNextAltar(altar(i)));
        }
        assertNull(route.getNextAltar(new RegionPoint(27, 24, 0, REGION)));

        // World 2904,5272 is region 24,24, the last altar, and from there the destination is the
        // first altar again.
        moveTo(2880 + 24, 5248 + 24, 0);
        assertEquals(altar(16), route.getCurrentAltar());
        assertEquals(altar(0), route.getDestinationAltar());
    }

    @Test
    void roomIsTheRectangleOfZilyanasRegionAndTheDoorAsksForLessKillcountWithEachVarbit() {
        PlayerState state = get(PlayerState.class);
        assertTrue(state.isInArea(new WorldPoint(2885, 5257, 0)));
        assertTrue(state.isInArea(new WorldPoint(2908, 5280, 0)));
        assertFalse(state.isInArea(new WorldPoint(2884, 5257, 0)));
        assertFalse(state.isInArea(new WorldPoint(2908, 5281, 0)));
        moveTo(3200, 3200, 0);
        // Once the player stands outside region 11602, isInArea refuses even a point inside the
        // rectangle.
        assertFalse(state.isInArea(new WorldPoint(2900, 5265, 0)));

        assertEquals(40, state.getRequiredKillcount());
        Map<Integer, Integer> stages = Map.of(12868, 15, 12867, 25, 12866, 30, 12865, 35);
        stages.forEach((varbit, stage) -> {
            // Clearing first leaves a single stage varbit at 2. If several were set, the earliest
            // in PlayerState's check order would win.
            world.varbits.clear();
            world.varbits.put(varbit, 2);
            assertEquals(stage, state.getRequiredKillcount());
        });
    }

    @Test
    void lootChoiceWeighsValueByQuantityAndTakesAlchItemsOnlyWithAlch() {
        ItemPicker picker = get(ItemPicker.class);
        TileItem one = new TileItem(1319, "", 1, false, new WorldPoint(2900, 5265, 0));
        TileItem three = new TileItem(1319, "", 3, true, new WorldPoint(2890, 5260, 0));
        world.groundItems.add(one);
        world.groundItems.add(three);
        world.groundItems.add(new TileItem(1319, "", 9, true, new WorldPoint(2880, 5260, 0)));
        // Without alch, nothing is chosen, not even the largest stack of nine.
        assertTrue(picker.getBestTileItem().isEmpty());

        set("alch", true);
        // The stack of three outweighs the single item, and the stack of nine is never chosen.
        assertEquals(three, picker.getBestTileItem().orElseThrow());
        world.groundItems.remove(three);
        assertEquals(one, picker.getBestTileItem().orElseThrow());
    }

    @Test
    void foodWaitsFourTicksAfterFoodOrADoseAndADoseFourTicksAfterEither() {
        TickTimer timer = get(TickTimer.class);
        world.tickCount = 10;
        // Marked at tick 10, both checks stay false at 13 and turn true at 14, four ticks later.
        timer.markStart();
        world.tickCount = 13;
        assertFalse(timer.canProceed());
        assertFalse(timer.hasCooledDown());
        world.tickCount = 14;
        assertTrue(timer.canProceed());
        assertTrue(timer.hasCooledDown());

        // markEnd at 14 still allows proceeding on that tick, then blocks at 15 until 18, four
        // ticks after the mark.
        timer.markEnd();
        assertTrue(timer.canProceed());
        world.tickCount = 15;
        assertFalse(timer.canProceed());
        world.tickCount = 18;
        assertTrue(timer.canProceed());
    }
}
