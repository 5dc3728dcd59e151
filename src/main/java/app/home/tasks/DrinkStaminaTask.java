/*
 * Drinks from the first inventory item whose name starts with strings[ints[3]]. This happens only
 * inside the Zilyana region and player area, with no current altar, when run energy is below
 * ints[1] and no stamina boost is active. The injected TickTimer gates each drink: run() checks
 * hasCooledDown before interacting and calls markEnd afterwards, so repeated calls do not drink
 * again until the timer allows it. Every path that does not drink returns the ints[0]-based
 * result. A drink returns through ints[3] after sleeping ints[2]. The static block fills ints
 * before strings, because both decoders and initStrings index into ints.
 */
package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Drinking stamina dose",
        priority = 8
)
public class DrinkStaminaTask extends Task {
    private static String[] strings;
    private final PlayerState state;
    private static int[] ints;
    /**
     * Timer that decides when another drink is allowed; read through hasCooledDown and advanced
     * with markEnd.
     */
    private final TickTimer consumables;
    private final HomeLocations helper;

    private static boolean isLessThan(int a, final int length) {
        return a < length;
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = ((0x4D ^ 0x7E) & ~(0xDF ^ 0xEC));
        ints[1] = (0x5C ^ 0x42);
        ints[2] = (0x57 ^ 0x54);
        ints[3] = (0x5B ^ 0x5A);
        ints[4] = (0x5 ^ 0x7);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Table length is ints[4]. Slot ints[0] holds the action label from decodeXor, and slot
     * ints[3] holds the name prefix from decryptWithHashKey.
     */
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[3]] = decryptWithHashKey("", "");
    }

    @Override
    public boolean run() {
        if (isZero(this.state.isInZilyanaRegion() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero(this.state.isPlayerInArea() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // A non-null current altar means the task stands aside this tick.
        if (isNotNull(this.helper.getCurrentAltar())) {
            return ints[0] != 0;
        }
        // Both conditions are required. Low energy while a boost is still active, or high energy,
        // falls through to the else branch with no drink.
        if (isLessThan(Movement.getRunEnergy(), ints[1]) && !isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
            // A prefix match lets any item whose name begins with that string qualify;
            // Inventory.getFirst returns the first match.
            final Item first = Inventory.getFirst(item -> item.getName().startsWith(strings[ints[3]]));
            if (!isNotNull(first)) {
                return ints[0] != 0;
            }
            // With no drinkable item, or with the timer not yet cooled down, the task exits before
            // interacting, so the timer is only marked after a real drink.
            if (isZero(this.consumables.hasCooledDown() ? 1 : 0)) {
                return ints[0] != 0;
            }
            first.interact(strings[ints[0]]);
            // Marking right after the interaction starts the next cooldown, which blocks a second
            // drink on the following calls.
            this.consumables.markEnd();
            sleep(ints[2]);
            return ints[3] != 0;
        }
        else {
            return ints[0] != 0;
        }
    }

    @Inject
    public DrinkStaminaTask(final PlayerState state, final HomeLocations helper, final TickTimer consumables) {
        this.state = state;
        this.helper = helper;
        this.consumables = consumables;
    }

    /**
     * Base64-decodes s into text, then XORs each character with the key character at position n
     * modulo the key length, so the key repeats. For example, with a 3-character key the fifth
     * character (n = 4) uses key character 1. The key must be non-empty, or the modulo throws
     * ArithmeticException.
     */
    private static String decodeXor(final String s, final String s2) {
        String s3 = s;
        s3 = new String(Base64.getDecoder().decode(s3.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ints[0];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        for (int i = ints[0]; isLessThan(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (-"  ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Uses the whole digest of the password as the key, with the algorithm named by the
     * SecretKeySpec and Cipher arguments and the mode from ints[4]. Any exception prints its stack
     * trace and yields null.
     */
    private static String decryptWithHashKey(final String s, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ints[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters: initStrings and both decoders read ints.
        initInts();
        initStrings();
    }
}
