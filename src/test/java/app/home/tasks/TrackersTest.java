/*
 * Exercises PlayerState and PrayerTracker through the event bus. Ticks and despawn events drive
 * the boss target, the kill count and the respawn countdown. Animation and projectile events drive
 * the prayer schedule.
 */
package app.home.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class TrackersTest extends Harness {

    TrackersTest() throws Exception {
    }

    @Test
    void followsTheBossCountsKillsInTheRoomAndTheRespawn() {
        PlayerState state = get(PlayerState.class);
        // One tick lets onGameTick pick the boss as the target.
        runner.tick();
        assertSame(boss(), state.getTarget().getNpc());
        assertFalse(state.hasAnimatingTarget());
        boss().animation = 0;
        assertTrue(state.hasAnimatingTarget());

        runner.eventBus.post(new NpcDespawned(boss()));
        assertNull(state.getTarget());
        // The player starts inside the room, so this despawn counts.
        assertEquals(1, state.getDespawnCount());
        assertEquals(150, state.getRemainingTicks());
        world.tickCount += 10;
        // The countdown is lastTick + 150 - tick, so ten ticks after the despawn it reads 140.
        assertEquals(140, state.getRemainingTicks());

        moveTo(2905, 5301, 2);
        runner.eventBus.post(new NpcDespawned(boss()));
        // At 2905,5301 on plane 2 the player is outside the room, so the count stays at 1.
        assertEquals(1, state.getDespawnCount());
    }

    @Test
    void schedulesTheMinionsPrayerFromItsAnimationAndItsProjectile() {
        PrayerTracker tracker = get(PrayerTracker.class);
        NPC bree = new NPC(AttackInfo.BREE.getNpcId(), "", new WorldPoint(2895, 5270, 0));
        bree.animation = 1;
        runner.eventBus.post(new AnimationChanged(bree));
        // An animation that is not Bree's attack still schedules a prayer: without the flag the
        // tracker answers PROTECT_ITEM, and with it PROTECT_FROM_MAGIC.
        assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayerAt(5, false));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayerAt(5, true));

        bree.animation = 7026;
        runner.eventBus.post(new AnimationChanged(bree));
        // Bree's own attack animation, 7026, schedules the missile protection.
        assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayerAt(5, false));

        world.tickCount++;
        // Projectile 1185 is Growler's, so after it the scheduled prayer becomes magic protection.
        runner.eventBus.post(new ProjectileSpawned(new Projectile(1185)));
        runner.eventBus.post(new AnimationChanged(bree));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayerAt(5, false));
    }
}
