/*
 * Eats when current health is at or below the configured eatFoodAt and the injected TickTimer
 * reports canProceed, as long as the player is in the Zilyana region. It does not eat while the
 * player is inside the area with a current altar present. The food item comes first from a filter
 * on each item's name and actions, which compares against strings[ints[2]] and strings[ints[3]];
 * if that finds nothing, it falls back to the item named strings[ints[0]]. It then sends action
 * strings[ints[1]] and calls markStart on the timer. The static block fills ints before strings,
 * because initStrings and the three decoders index into ints.
 */
package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        priority = 8,
        name = "Eating food"
)
public class EatFoodTask extends Task {
    private static int[] ints;
    private static String[] strings;
    private final HomeLocations helper;
    private final SquireSaraConfig config;
    private final PlayerState state;
    /**
     * Timer that gates eating; read through canProceed and updated with markStart after each eat.
     */
    private final TickTimer consumables;

    /**
     * Gives the same ints[0]-based result as the other early exits.
     */
    private boolean noAction() {
        return ints[0] != 0;
    }

    private static boolean isLessThan(int a, final int length) {
        return a < length;
    }

    /**
     * Uses the full password digest as the key, with cipher mode ints[2]. Any exception is printed
     * and null is returned, so the target strings slot stays null.
     */
    private static String decryptWithHashKey(final String s, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ints[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Six entries from constant expressions. ints[2] serves both as a strings slot and as the
     * cipher mode, ints[4] as the table length, and ints[5] as the DES key length.
     */
    private static void initInts() {
        ints = new int[6];
        ints[0] = ((130 ^ 135) & ~(137 ^ 142));
        ints[1] = (22 ^ 49 ^ (47 ^ 9));
        ints[2] = (14 ^ 12);
        ints[3] = (0x4E ^ 0x9C ^ (0xAF ^ 0x7E));
        ints[4] = 66 + 43 + 2 + 30 ^ 90 + 92 - 85 + 40;
        ints[5] = 74 + 144 - 39 + 8 ^ 5 + 36 + 61 + 77;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Fills four slots: ints[0] fallback item name, ints[1] eat action, ints[2] name checked first
     * by the filter, ints[3] action the filter looks for.
     */
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decodeXor("", "");
        strings[ints[3]] = decryptWithHashKey("", "");
    }

    /**
     * Truncates the password digest to ints[5] bytes for the DES key, decrypts the Base64 input,
     * and returns null after printing any exception.
     */
    private static String decryptDes(final String s, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ints[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    @Override
    public boolean run() {
        if (isZero(this.state.isInZilyanaRegion() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // Both must hold to skip: inside the area with an altar present. Outside the area, the
        // task still eats whether or not there is an altar.
        if (isNonZero(this.state.isPlayerInArea() ? 1 : 0) && isNotNull(this.helper.getCurrentAltar())) {
            return ints[0] != 0;
        }
        final int eatFoodAt = this.config.eatFoodAt();
        // The threshold is inclusive. With eatFoodAt 40, health 40 eats and health 41 does not.
        // The timer must also allow proceeding.
        if (isLessOrEqual(Combat.getCurrentHealth(), eatFoodAt) && !isZero(this.consumables.canProceed() ? 1 : 0)) {
            // An item whose name equals strings[ints[2]] always goes to the ints[0] branch. Any
            // other item with action strings[ints[3]] goes to the ints[1] branch. Each branch
            // answers by the low bit of its entry.
            Item first = Inventory.getFirst(item -> {
                int n;
                if (isZero(item.getName().equals(strings[ints[2]]) ? 1 : 0)) {
                    final String s = strings[ints[3]];
                    if (isNonZero(item.hasAction(action -> s.equals(action)) ? 1 : 0)) {
                        n = ints[1];
                        "".length();
                        if (((0x75 ^ 0x46) & ~(0xD1 ^ 0xA2) & 1) < 0) {
                            return false;
                        }
                        return (n & 1) != 0x0;
                    }
                }
                n = ints[0];
                return (n & 1) != 0x0;
            });
            // Fallback lookup by exact name, used only when the filter matched no item.
            if (isNull(first)) {
                first = Inventory.getFirst(strings[ints[0]]);
            }
            if (isNull(first)) {
                return this.noAction();
            }
            first.interact(strings[ints[1]]);
            // Records the start on the shared timer, where DrinkStaminaTask marks the end.
            this.consumables.markStart();
            return ints[1] != 0;
        }
        return ints[0] != 0;
    }

    /**
     * Base64-decodes s, then XORs each character with the key character at n modulo the key
     * length, repeating the key. With a 2-character key, characters 0, 2 and 4 all use key
     * character 0.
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
            if (((0x19 ^ 0xB) & ~(0x2C ^ 0x3E) & -" ".length()) != 0x0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Inclusive comparison, so a value equal to the bound passes.
     */
    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    @Inject
    public EatFoodTask(final PlayerState state, final HomeLocations helper, final TickTimer consumables, final SquireSaraConfig config) {
        this.state = state;
        this.helper = helper;
        this.consumables = consumables;
        this.config = config;
    }

    static {
        initInts();
        initStrings();
    }
}
