/*
 * Stops early unless the player is in the Zilyana region, inside the player area and on the attack
 * tile. If all three hold, it turns run on when it is off, and then sends an interaction to the
 * tracked target NPC, unless the local player is already interacting with something. The action
 * label comes from the strings table, which the static block fills from the ints table. run()
 * reports through comparisons on ints entries: every early exit gives the ints[0]-based result,
 * and a completed attack gives the ints[2]-based one.
 */
package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Attacking Zilyana",
        priority = 10
)
public class AttackZilyanaTask extends Task {
    /**
     * Injected player state that answers the region and area checks and supplies the current
     * target NPC.
     */
    private final PlayerState state;
    /**
     * Filled once by initInts in the static block, before initStrings, decryptDes or run() index
     * into it.
     */
    private static int[] ints;
    private static String[] strings;
    private final HomeLocations helper;

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Sizes the table from ints[2] and stores one decrypted entry at slot ints[0], so it must run
     * after initInts.
     */
    private static void initStrings() {
        strings = new String[ints[2]];
        strings[ints[0]] = decryptDes("", "eZzab");
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    @Override
    public boolean run() {
        // The guards run in a fixed order: region, then area, then attack tile. The first one that
        // fails returns without touching run or the NPC.
        if (isZero(this.state.isInZilyanaRegion() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero(this.state.isPlayerInArea() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero(this.helper.isOnAttackTile() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // Run gets switched on here even when the interacting check below then exits without
        // attacking.
        if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }
        // A local player who already has an interaction target is left alone, so an ongoing attack
        // is not re-issued.
        if (isNotNull(Players.getLocal().getInteracting())) {
            return ints[0] != 0;
        }
        // Uses the same slot that initStrings filled; if decryption failed, that slot holds null.
        this.state.getTarget().getNpc().interact(strings[ints[0]]);
        // Waits ints[1] before reporting a completed attack through ints[2].
        sleep(ints[1]);
        return ints[2] != 0;
    }

    @Inject
    public AttackZilyanaTask(final PlayerState state, final HomeLocations helper) {
        this.state = state;
        this.helper = helper;
    }

    /**
     * Hashes the password with MessageDigest and truncates the digest to ints[3] bytes to form the
     * DES key. It then inits the cipher with mode ints[4], Base64-decodes s and decrypts it. Any
     * exception is printed and null is returned, which leaves the caller's strings slot null.
     */
    private static String decryptDes(final String s, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[3]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ints[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Five entries built from constant expressions; their indices are used across the class as
     * array sizes, slot indices, cipher mode, key length and sleep time.
     */
    private static void initInts() {
        ints = new int[5];
        ints[0] = ((0xE ^ 0x1E) & ~(0xC8 ^ 0xD6));
        ints[1] = (0x35 ^ 0x36);
        ints[2] = (0x58 ^ 0x59);
        ints[3] = (0xAB ^ 0xA3);
        ints[4] = (0xA1 ^ 0xA3);
    }

    static {
        // initInts must run first, because initStrings and decryptDes read ints.
        initInts();
        initStrings();
    }
}
