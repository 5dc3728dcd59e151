/*
 * Builds a fixed map from decoded item names to integer values, filled once in the constructor
 * from a static name table. The static initializer computes the integer constants first. It then
 * decodes ten names with three decoders (XOR over Base64, DES, and a digest-keyed cipher), so the
 * table exists before any instance is made. The constructor stores the given source but does not
 * otherwise use it.
 */
package app.home.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values run from 8 to 22: the first three names get 22, then come 20, 18, 16, 14 and 11, and the
 * last two names get 8. If two decoded names are equal, the later put overwrites the earlier
 * value. A name that failed to decode becomes a null key.
 */
class ItemValueMap extends HashMap<String, Integer> {
    final ItemPriority source;

    ItemValueMap(ItemPriority source) {
        this.source = source;
        this.put(stringTable[intConstants[0]], intConstants[1]);
        this.put(stringTable[intConstants[2]], intConstants[1]);
        this.put(stringTable[intConstants[3]], intConstants[1]);
        this.put(stringTable[intConstants[4]], intConstants[5]);
        this.put(stringTable[intConstants[6]], intConstants[7]);
        this.put(stringTable[intConstants[8]], intConstants[9]);
        this.put(stringTable[intConstants[10]], intConstants[11]);
        this.put(stringTable[intConstants[12]], intConstants[13]);
        this.put(stringTable[intConstants[14]], intConstants[14]);
        this.put(stringTable[intConstants[15]], intConstants[14]);
    }

    /**
     * Base64-decodes to UTF-8, then XORs each character with the key character at the same
     * position modulo the key length; a four-character input with a three-character key reuses the
     * first key character.
     */
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char encryptedChar : input.toCharArray()) {
            decrypted.append((char) (encryptedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decrypted);
    }

    /**
     * Keeps only the first 8 bytes of the key digest for DES and decrypts in mode 2,
     * Cipher.DECRYPT_MODE. On any exception it prints the stack trace and returns null.
     */
    private static String decryptDesBase64(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[14]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * There are seventeen slots. Slot 0 is 0, slots 2 to 4 come from string lengths as 1 to 3, and
     * slot 16 gives the table size of 10. The rest are table indices or map values, such as 22 in
     * slot 1.
     */
    private static void initIntConstants() {
        intConstants = new int[17];
        intConstants[0] = (6 ^ 0x16 ^ (0xeb ^ 0xb1) & ~(0xea ^ 0xb0)) & (0x58 ^ 0x42 ^ (0x43 ^ 0x49) ^ -" ".length());
        intConstants[1] = 0xdb ^ 0xa7 ^ (0x30 ^ 0x5a);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0xf ^ 0x30 ^ (0x8d ^ 0xa6);
        intConstants[6] = 1 + 36 - -84 + 41 ^ 157 + 155 - 291 + 145;
        intConstants[7] = 0x88 ^ 0x9a;
        intConstants[8] = 0x78 ^ 0x7d;
        intConstants[9] = 9 ^ 0x54 ^ (0xfe ^ 0xb3);
        intConstants[10] = 0x38 ^ 0x3e;
        intConstants[11] = 0x2a ^ 0x5d ^ (0xf5 ^ 0x8c);
        intConstants[12] = 0xe7 ^ 0xae ^ (0x50 ^ 0x1e);
        intConstants[13] = 0x24 ^ 0x45 ^ (2 ^ 0x68);
        intConstants[14] = 0x8e ^ 0x86;
        intConstants[15] = 0x51 ^ 0x75 ^ (0x52 ^ 0x7f);
        intConstants[16] = 0x8c ^ 0x86;
    }

    /**
     * Unlike decryptDesBase64, passes the whole digest as key material.
     */
    private static String decryptDefault(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Fills all ten slots, indices 0 to 9. initIntConstants must run first, because the size and
     * every index come from intConstants.
     */
    private static void initStringTable() {
        stringTable = new String[intConstants[16]];
        stringTable[intConstants[0]] = decryptDesBase64("", "");
        stringTable[intConstants[2]] = decodeXor("", "");
        stringTable[intConstants[3]] = decryptDesBase64("", "");
        stringTable[intConstants[4]] = decodeXor("", "");
        stringTable[intConstants[6]] = decryptDefault("", "");
        stringTable[intConstants[8]] = decryptDefault("", "");
        stringTable[intConstants[10]] = decodeXor("", "");
        stringTable[intConstants[12]] = decryptDefault("", "");
        stringTable[intConstants[14]] = decryptDefault("", "");
        stringTable[intConstants[15]] = decryptDefault("", "");
    }

    static {
        // Runs once at class load, before any constructor call reads stringTable.
        initIntConstants();
        initStringTable();
    }

    /**
     * Declared after the static block with no initializer, so an added initializer would reset the
     * arrays after they are filled.
     */
    private static int[] intConstants;
    private static String[] stringTable;
}
