/*
 * Maps each minion to the cues its attack gives, so trackers can choose a protection prayer.
 * forNpc finds an entry from an NPC's id, and forProjectile finds one from a projectile's id. The
 * getters then supply the animation to watch for and the prayer to switch on.
 */
package app.home.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

/**
 * The boss's minions: each one's NPC id, attack animation, projectile (none for melee) and the prayer against it.
 */
public enum AttackInfo {
    STARLIGHT(2206, 6376, -1, Prayer.PROTECT_FROM_MELEE),
    GROWLER(2207, 7037, 1185, Prayer.PROTECT_FROM_MAGIC),
    BREE(2208, 7026, 1187, Prayer.PROTECT_FROM_MISSILES);

    private final int npcId;
    private final int animationId;
    private final int projectileId;
    private final Prayer prayer;

    AttackInfo(int npcId, int animationId, int projectileId, Prayer prayer) {
        this.npcId = npcId;
        this.animationId = animationId;
        this.projectileId = projectileId;
        this.prayer = prayer;
    }

    /**
     * Scans the three entries by NPC id and returns null for any other NPC, so callers such as
     * PlayerState wrap the result in a null check.
     */
    public static AttackInfo forNpc(NPC npc) {
        for (AttackInfo info : values()) {
            if (info.npcId == npc.getId()) {
                return info;
            }
        }
        return null;
    }

    /**
     * Does the same scan keyed on projectile id, and also returns null when nothing matches.
     */
    public static AttackInfo forProjectile(Projectile projectile) {
        for (AttackInfo info : values()) {
            if (info.projectileId == projectile.getId()) {
                return info;
            }
        }
        return null;
    }

    public int getNpcId() {
        return npcId;
    }

    public int getAnimationId() {
        return animationId;
    }

    public Prayer getPrayer() {
        return prayer;
    }
}
