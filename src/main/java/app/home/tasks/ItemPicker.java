/*
 * Chooses items by a name-to-value table. From the inventory it picks the stack with the lowest
 * total value. Among ground items inside the player's area it picks the stack with the highest
 * total value, with nearness breaking ties. Total value is the table value for the name times the
 * stack quantity, and items whose names are not in the table are ignored. A static initializer
 * fills the integer constants, then the decoded name table, then the exclusion list, and the
 * instance methods rely on all of that having finished.
 */
package app.home.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ItemPicker {
    /**
     * Skips the single name in slot 0 of decodedStrings, then takes the smallest value times
     * quantity: 5 items worth 2 (total 10) are picked over 1 item worth 12. The result is empty
     * when no inventory item has a known name.
     */
    public Optional<Item> getBestInventoryItem() {
        return Inventory.getAll(item -> item.getName() != null && itemValues.containsKey(item.getName())).stream()
                .filter(item -> !item.getName().equals(decodedStrings[0]))
                .min(Comparator.comparingInt(item ->
                        itemValues.get(item.getName()) * item.getQuantity()
                ));
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Excluded names pass the filter only while config.alch() is true. Ranking is value times
     * quantity, so a stack of 3 worth 5 (total 15) beats a single item worth 10. On equal totals
     * the negated distance makes the nearer item win. The getOrDefault fallback of -1 is not
     * reached, because the first filter already requires the name to be a key.
     */
    public Optional<TileItem> getBestTileItem() {
        return TileItems.getAll(item -> areaChecker.isInArea(item.getWorldLocation())
                        && item.getName() != null
                        && itemValues.containsKey(item.getName()))
                .stream()
                // excluded items are only taken while alching
                .filter(item -> config.alch() || !excludedNames.contains(item.getName()))
                .max(Comparator.comparingInt((TileItem item) ->
                        item.getQuantity() * itemValues.getOrDefault(item.getName(), intConstants[2])
                ).thenComparingDouble(item ->
                        -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())
                ));
    }

    /**
     * Hashes the key's UTF-8 bytes, keeps the first 8 bytes as the DES key, and decrypts the
     * Base64-decoded text into a UTF-8 string; mode 2 is Cipher.DECRYPT_MODE. Any failure prints
     * the stack trace and returns null, and that null is stored in the name table.
     */
    private static String decryptDesBase64(String cipherText, String secretKey) {
        try {
            SecretKeySpec secret = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                            intConstants[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secret);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when the ground stack's total value is strictly greater than the inventory item's. Both
     * names must be keys of itemValues, because a missing name unboxes null and throws.
     */
    public boolean isMoreValuable(Item item, TileItem tileItem) {
        return (itemValues.get(item.getName()) * item.getQuantity()) < (itemValues.get(tileItem.getName())
                * tileItem.getQuantity());
    }

    public int getValue(TileItem item) {
        // Names that are not in the table get 0.
        return itemValues.getOrDefault(item.getName(), intConstants[0]);
    }

    /**
     * Same steps as decryptDesBase64, except that the full digest is used as key material without
     * truncation to 8 bytes.
     */
    private static String decryptDefault(String cipherText, String secretKey) {
        try {
            SecretKeySpec secret = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secret);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key is cycled over the decoded characters, so with a three-character key the fourth
     * character reuses the first key character. A non-empty input with an empty key fails with a
     * division by zero in the modulo.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char currentChar : encoded.toCharArray()) {
            decoded.append((char) (currentChar ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    /**
     * Slots 1 to 4 come from string lengths and hold 1, -1, 2 and 3. The XOR expressions evaluate
     * to 0 for slot 0 and to 4 through 8 for slots 5 to 9; for example, 0xc ^ 4 is 8.
     */
    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0xa5 ^ 0xb2 ^ (0x60 ^ 0x68)) & (128 + 18 - 30 + 30 ^ 75 + 124 - 186 + 128 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = -" ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0xaf ^ 0xab;
        intConstants[6] = 12 + 124 - 105 + 122 ^ 108 + 76 - 53 + 25;
        intConstants[7] = 0x54 ^ 0x52;
        intConstants[8] = 0x17 ^ 0x10;
        intConstants[9] = 0xc ^ 4;
    }

    /**
     * Guice supplies the area checker used by getBestTileItem and the config whose alch flag
     * controls the exclusion filter.
     */
    @Inject
    public ItemPicker(PlayerState areaChecker, SquireSaraConfig config) {
        this.areaChecker = areaChecker;
        this.config = config;
    }

    /**
     * Sized to 8 entries, and every one is filled: index 0 holds the name that
     * getBestInventoryItem skips, and indices 1 to 7 feed excludedNames. It must run after
     * initIntConstants, because both the array size and the decoders read intConstants.
     */
    private static void initStringTable() {
        decodedStrings = new String[intConstants[9]];
        decodedStrings[intConstants[0]] = decodeXor("", "");
        decodedStrings[intConstants[1]] = decryptDesBase64("", "");
        decodedStrings[intConstants[3]] = decryptDesBase64("", "");
        decodedStrings[intConstants[4]] = decryptDesBase64("", "");
        decodedStrings[intConstants[5]] = decryptDefault("", "");
        decodedStrings[intConstants[6]] = decodeXor("", "");
        decodedStrings[intConstants[7]] = decryptDefault("", "");
        decodedStrings[intConstants[8]] = decodeXor("", "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * These declarations follow the static block and have no initializer. An added initializer
     * would run after the block and wipe the values it set.
     */
    private static String[] decodedStrings;
    private static int[] intConstants;

    static {
        // Order matters: first the constants, then the decoded names, then the exclusion list,
        // which reads seven of those names.
        initIntConstants();
        initStringTable();
        excludedNames = Arrays.asList(decodedStrings[intConstants[1]], decodedStrings[intConstants[3]],
                decodedStrings[intConstants[4]], decodedStrings[intConstants[5]],
                decodedStrings[intConstants[6]], decodedStrings[intConstants[7]], decodedStrings[intConstants[8]]);
        itemValues = new EncodedStringMap();
    }

    private static final HashMap<String, Integer> itemValues;
    private final PlayerState areaChecker;
    private final SquireSaraConfig config;
    public static final List<String> excludedNames;
}
