/*
 * Tests the Saradomin plug-in through the inherited harness. One test checks that start-up builds
 * every task, adds the info overlay and registers the listeners, and that shutDown undoes all of
 * it. The other reads the overlay text after one tick and an NPC despawn event, then again with
 * painting turned off.
 */
package gg.normetro.saradomin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.home.tasks.EnterRoomTask;
import app.home.tasks.Harness;
import app.home.tasks.NextTileTask;
import app.home.tasks.PlayerState;
import app.home.tasks.PrayerTracker;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import java.util.List;

import net.runelite.api.events.NpcDespawned;
import org.junit.jupiter.api.Test;

class SquireSaradominTest extends Harness {

    SquireSaradominTest() throws Exception {
    }

    @Test
    void startBuildsEveryTaskAndRegistersTheListenersStopUndoesIt() throws Exception {
        // TaskManager.start builds one task per class returned by the plug-in's tasks(), so 21 is
        // that array's length.
        assertEquals(21, runner.plugin.getManager().getTasks().size());
        assertTrue(runner.overlayManager.getOverlays().get(0) instanceof SaraInfoBox);
        for (Object listener : List.of(get(PlayerState.class), get(PrayerTracker.class), get(NextTileTask.class), task(EnterRoomTask.class))) {
            assertTrue(runner.eventBus.isRegistered(listener));
        }

        // SquirePlugin.shutDown calls manager.stop before onStop, which unregisters the manager
        // and every listening task and empties the task list.
        runner.plugin.shutDown();

        assertTrue(runner.overlayManager.getOverlays().isEmpty());
        assertFalse(runner.eventBus.isRegistered(get(PlayerState.class)));
        assertFalse(runner.eventBus.isRegistered(get(PrayerTracker.class)));
        assertTrue(runner.plugin.getManager().getTasks().isEmpty());
        // With the manager off the bus, this GameTick reaches no task. The actions list is never
        // cleared, so an empty list also means no action was recorded earlier in the test.
        runner.tick();
        assertTrue(world.actions.isEmpty());
    }

    @Test
    void overlayShowsTheTrackerTheCurrentTaskAndBanking() {
        runner.tick();
        boss().animation = 0;
        runner.eventBus.post(new NpcDespawned(boss()));

        List<String> lines = runner.overlayLines();

        assertEquals(6, lines.size());
        assertTrue(lines.get(1).endsWith(": false"));
        assertTrue(lines.get(2).endsWith(": true"));
        assertTrue(lines.get(3).endsWith(": 1"));
        assertTrue(lines.get(4).endsWith(": Attacking Zilyana"));
        assertTrue(lines.get(5).endsWith(": false"));

        // overlayLines clears the panel before each render, so an empty result means the overlay
        // added no line at all while painting was disabled.
        runner.plugin.setPaintDisabled(true);
        assertTrue(runner.overlayLines().isEmpty());
    }
}
