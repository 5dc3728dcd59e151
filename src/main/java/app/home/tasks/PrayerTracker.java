/*
 * Records, per game tick, which protection prayer an incoming NPC attack calls for. Two event
 * handlers, one for NPC animation changes and one for projectile spawns, look up an AttackInfo and
 * store its prayer under the current tick count plus a fixed offset. getPrayerAt reads that shared
 * map back for a tick relative to now and falls back to a default when nothing is stored. Keys are
 * absolute tick counts, and no shown code removes entries.
 */
package app.home.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker {
   /**
    * prayersByTick maps an absolute client tick count to the prayer scheduled for it, at most one
    * per tick.
    */
   private static int[] constants;   private final Map<Integer, Prayer> prayersByTick = new HashMap<Integer, Prayer>();    private final Client client;    static {
      initConstants();
   }    public Prayer getPrayerAt(final int tickOffset, final boolean defaultToMagic) {
      // The offset is relative to the current tick, so callers pass 0 for the present tick.
      final int tick = this.client.getTickCount() + tickOffset;
      Prayer prayer;
      // Chooses the fallback: PROTECT_FROM_MAGIC when defaultToMagic is true, otherwise
      // PROTECT_ITEM.
      if (isNonZero(defaultToMagic ? 1 : 0)) {
         prayer = Prayer.PROTECT_FROM_MAGIC;
         "".length();
         if ((0x74 ^ 0x7F) <= " ".length()) {
            return null;
         }
      }
      else {
         prayer = Prayer.PROTECT_ITEM;
      }
      return this.prayersByTick.getOrDefault(tick, prayer);
   }    @Inject
   public PrayerTracker(final Client client) {
      this.client = client;
   }    // A magic prayer already scheduled for the tick is never overwritten.
   private void schedulePrayer(final int tickOffset, final Prayer prayer) {
      final int tick = this.client.getTickCount() + tickOffset;
      // A later attack that lands on the same tick replaces any other prayer, but not a magic one.
      if (isNonZero(this.prayersByTick.containsKey(tick) ? 1 : 0) && isSame(this.prayersByTick.get(tick), Prayer.PROTECT_FROM_MAGIC)) {
         return;
      }
      this.prayersByTick.put(tick, prayer);
      "".length();
   }    @Subscribe
   public void onAnimationChanged(final AnimationChanged animationChanged) {
      final Actor actor = animationChanged.getActor();
      // Player animations are ignored. Any other actor is then cast to NPC.
      if (isNonZero((actor instanceof Player) ? 1 : 0)) {
         return;
      }
      final AttackInfo attackInfo = AttackInfo.forNpc((NPC)actor);
      if (isNull(attackInfo)) {
         return;
      }
      // An NPC with known AttackInfo only schedules a prayer when its current animation is that
      // attack's animation.
      if (isNotEqual(actor.getAnimation(), attackInfo.getAnimationId())) {
         return;
      }
      // constants[0] is 0x63 ^ 0x66 = 5, so an attack seen at tick 100 is stored for tick 105.
      this.schedulePrayer(PrayerTracker.constants[0], attackInfo.getPrayer());
   }    @Subscribe
   public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
      final AttackInfo attackInfo = AttackInfo.forProjectile(projectileSpawned.getProjectile());
      if (isNull(attackInfo)) {
         return;
      }
      // Projectiles use the same 5-tick offset as animations.
      this.schedulePrayer(PrayerTracker.constants[0], attackInfo.getPrayer());
   }    private static boolean isNull(final Object value) {
      return value == null;
   }    private static void initConstants() {
      PrayerTracker.constants = new int[1];      PrayerTracker.constants[0] = 0xc3 ^ 0xa0 ^ (0xf9 ^ 0x9f);
   }    private static boolean isSame(final Object left, final Object right) {
      // Uses reference comparison, which is enough for Prayer enum constants.
      return left == right;
   }    private static boolean isNonZero(final int value) {
      return value != 0;
   }    private static boolean isNotEqual(final int left, final int right) {
      return left != right;
   }
}
