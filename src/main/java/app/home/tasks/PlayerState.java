/*
 * Tracks the boss fight for the task jobs. Event handlers keep the current TrackedNpc target, a
 * count of boss despawns seen from inside the room, and the tick of the last despawn. Query
 * methods read that state alongside the client's map regions, varbits and widgets. The static
 * block must fill the constants table before it builds the lookup strings, the tick delay and the
 * room area, because all of them index that table. onGameTick searches for a target only while
 * none is held, onNpcSpawned replaces the target, and onNpcDespawned clears it.
 */
package app.home.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class PlayerState {

    private final Client client;
    /**
     * Null from a matching despawn until the next matching spawn or a tick that finds the boss by
     * name.
     */
    private TrackedNpc target;
    /**
     * Grows by one only for matching despawns while the player stands inside the room.
     */
    private int despawnCount;
    /**
     * Seeded with the tick count at construction, so the respawn countdown runs from startup until
     * the first despawn is seen.
     */
    private int lastTick;

    private static final int TICK_DELAY;
    private static String[] lookupStrings;

    private static final RectangularArea area;

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public TrackedNpc getTarget() {
        return target;
    }

    public boolean hasAnimatingTarget() {
        return isNotNull(target) && target.isAnimating();
    }

    private static int[] constants;

    private static boolean isZero(int i) {
        return i == 0;
    }

    public boolean isInZilyanaRegion() {
        // Checks the client's loaded map regions, not the point passed to isInArea, so the answer
        // follows where the client is.
        for (int region : client.getMapRegions()) {
            if (isEqual(region, constants[5])) return true;
        }

        return false;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    /**
     * Must run after initConstants, since the array size of 3 and every slot index come from the
     * table.
     */
    private static void initStrings() {
        lookupStrings = new String[constants[22]];
        lookupStrings[constants[0]] = decrypt("", "");
        lookupStrings[constants[1]] = decodeString("", "");
        lookupStrings[constants[2]] = decodeString("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public boolean hasNearbyLiveNpc() {
        // True when some nearby NPC is one of the AttackInfo minions and is not dead.
        return isNotNull(NPCs.getNearest(npc -> isZero(npc.isDead() ? 1 : 0) && isNotNull(AttackInfo.forNpc(npc))));
    }

    public int getDespawnCount() {
        return despawnCount;
    }

    public boolean hasNearbyNpc() {
        return isNotNull(NPCs.getNearest(npc -> isNotNull(AttackInfo.forNpc(npc))));
    }

    /**
     * Base64-decodes the input, then XORs each character with the key's characters in turn,
     * wrapping with the modulo. With a two-character key, the third character reuses the first key
     * character. An empty key with non-empty input throws ArithmeticException from the modulo by
     * zero.
     */
    private static String decodeString(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray())
        {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    public boolean isInArea(WorldPoint point) {
        RegionPoint regionPoint = RegionPoint.fromWorld(point);
        // Outside the loaded region 11602, every point is refused, even one whose offsets fall
        // inside the rectangle.
        if (isZero(isInZilyanaRegion() ? 1 : 0)) {
            return false;
        }

        // All four bounds are inclusive. In the tests, world 2885,5257 and 2908,5280 fall inside,
        // while 2884,5257 and 2908,5281 are one tile outside.
        return isAtLeast(regionPoint.getX(), area.getMinX()) &&
                isAtMost(regionPoint.getX(), area.getMaxX()) &&
                isAtLeast(regionPoint.getY(), area.getMinY()) &&
                isAtMost(regionPoint.getY(), area.getMaxY());
    }

    static {
        // The order matters: initStrings and the two assignments below read constants, which stays
        // null until initConstants has run.
        initConstants();
        initStrings();
        TICK_DELAY = constants[4];
        area = new RectangularArea(constants[18], constants[19], constants[20], constants[21]);
    }

    @Inject
    public PlayerState(Client client) {
        this.client = client;
        this.lastTick = client.getTickCount();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        // An existing target is kept; only a missing one triggers the name search below.
        if (isNotNull(target)) {
            return;
        }

        // The name searched for is held in lookupStrings[2], and the nearest match becomes the
        // target.
        NPC nearest = NPCs.getNearest(lookupStrings[constants[2]]);
        if (isNull(nearest)) {
            return;
        }

        target = new TrackedNpc(nearest);
    }

    public int getKillcount() {
        return Vars.getBit(constants[6]);
    }

    private static String decrypt(String cipherText, String key) {
        try {
            // Hashes the key bytes with the named digest and uses the hash as the secret key
            // material. Any exception is printed and null is returned, so a failed entry leaves
            // null in lookupStrings.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned) {
        // Only spawns whose name equals lookupStrings[0] replace the target, and they do so even
        // while a target is already held.
        if (isZero(spawned.getNpc().getName().equals(lookupStrings[constants[0]]) ? 1 : 0)) {
            return;
        }

        target = new TrackedNpc(spawned.getNpc());
    }

    // Always false
    public boolean isNpcNamed(String name) {
        return constants[0] != 0;
    }

    public boolean isWidgetVisible() {
        // Widget group 406, child 16, both taken from the constants table.
        return Widgets.isVisible(Widgets.get(constants[16], constants[17]));
    }

    public int getRemainingTicks() {
        // A lastTick of -1 short-circuits the calculation and returns -1.
        if (isEqual(lastTick, constants[3])) return constants[3];

        // Gives the ticks left of the 150-tick delay. For example, a despawn at tick T read at
        // T+10 gives T+150-(T+10) = 140. The result goes negative once the delay has passed.
        return lastTick + TICK_DELAY - client.getTickCount();
    }

    public int getRequiredKillcount() {
        // The four varbits are checked in this order, and the first one equal to 2 decides the
        // result: 12868 gives 15, 12867 gives 25, 12866 gives 30, 12865 gives 35, and none of them
        // gives 40.
        if (isEqual(client.getVarbitValue(constants[7]), constants[2])) return constants[8];
        if (isEqual(client.getVarbitValue(constants[9]), constants[2])) return constants[10];
        if (isEqual(client.getVarbitValue(constants[11]), constants[2])) return constants[12];
        if (isEqual(client.getVarbitValue(constants[13]), constants[2])) return constants[14];

        return constants[15];
    }

    /**
     * Holds every numeric literal the class uses. Indices 0 to 2 double as array slots, the cipher
     * mode, and the varbit value 2 compared in getRequiredKillcount.
     */
    private static void initConstants() {
        constants = new int[23];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = -1;
        constants[4] = 150;
        constants[5] = 11602;
        constants[6] = 3972;
        constants[7] = 12868;
        constants[8] = 15;
        constants[9] = 12867;
        constants[10] = 25;
        constants[11] = 12866;
        constants[12] = 30;
        constants[13] = 12865;
        constants[14] = 35;
        constants[15] = 40;
        constants[16] = 406;
        constants[17] = 16;
        constants[18] = 5;
        constants[19] = 9;
        constants[20] = 28;
        constants[21] = 32;
        constants[22] = 3;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    public boolean isPlayerInArea() {
        return isInArea(Players.getLocal().getWorldLocation());
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned e) {
        // A despawn of any NPC not named lookupStrings[1] leaves the count, the tick and the
        // target untouched.
        if (isZero(e.getNpc().getName().equals(lookupStrings[constants[1]]) ? 1 : 0)) {
            return;
        }

        // A despawn seen from outside the room adds nothing to the count, but it still resets
        // lastTick and clears the target below.
        if (isNonZero(isPlayerInArea() ? 1 : 0)) {
            despawnCount += constants[1];
        }

        // Recorded for every matching despawn, so getRemainingTicks restarts its countdown from
        // this tick.
        lastTick = client.getTickCount();
        target = null;
    }
}
