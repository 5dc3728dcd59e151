/*
 * Wraps a RuneLite NPC and classifies its state by comparing its animation id with one fixed idle
 * value, set in the static initializer. For a non-null NPC, isAnimating and isDeadOrIdle are exact
 * opposites; with a null NPC both return false.
 */
package app.home.tasks;

import net.runelite.api.NPC;

public class TrackedNpc {

    private final NPC npc;

    public static final int idleAnimation;

    private static int[] constants;

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public boolean isAnimating() {
        // isDead is mapped to 1 or 0, so isZero passes only for a living NPC.
        return isNotNull(npc) && isZero(npc.isDead() ? 1 : 0) && isNotEqualTo(npc.getAnimation(), idleAnimation);
    }

    static {
        // Must run before the next line, which reads constants[0].
        initConstants();
        idleAnimation = constants[0];
    }

    private static boolean isEqualTo(int i, int i1) {
        return i == i1;
    }

    public TrackedNpc(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotEqualTo(int i, int i1) {
        return i != i1;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 6968;
        constants[1] = 1;
        constants[2] = 0;
    }

    public boolean isDeadOrIdle() {
        return isNotNull(npc) && (!isZero(npc.isDead() ? 1 : 0) || isEqualTo(npc.getAnimation(), idleAnimation));
    }
}
