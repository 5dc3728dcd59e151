/*
 * Blocking task, run with priority 100, that sends the player away when a needed inventory item is
 * missing or health is too low. It also sets the plugin's banking flag whenever it decides to
 * leave. Item names, actions and object names come from a string table that the three decoding
 * helpers fill when the class loads. initConstants must run before initStrings, which reads the
 * table's size and indices from it.
 */
package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

/**
 * Teleports out when a needed inventory item is missing or health gets too low
 */
@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task {

    private static int[] constants;
    private final PlayerState state;
    private final SquireSaraConfig config;
    private static String[] strings;
    private final SquireSaradomin plugin;


    static {
        initConstants();
        initStrings();
    }

    /**
     * Hashes the key to form a cipher key, Base64-decodes the input and decrypts it; constants[3]
     * is 2, the Cipher decrypt mode. Any exception is printed and the method returns null.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        strings[constants[1]] = decryptXor("", "");
        strings[constants[0]] = decryptString("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptString("", "");
        strings[constants[6]] = decryptXor("", "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Same steps as decryptString, but the digest is cut to its first constants[8] bytes to form
     * the DES key.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] trimmedKeyBytes = Arrays.copyOf(keyBytes, constants[8]);
            SecretKeySpec keySpec = new SecretKeySpec(trimmedKeyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);

            byte[] encryptedText = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedText = cipher.doFinal(encryptedText);

            return new String(decryptedText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @Override
    public boolean run() {
        // Leaving is requested at once when no inventory item's name starts with
        // strings[constants[6]].
        int shouldTeleport = isZero(Inventory.contains(item -> item.getName().startsWith(strings[constants[6]])) ? 1 : 0)
                ? constants[0] : constants[1];

        // Health is checked only when no inventory item offers the action strings[constants[5]].
        // With an animating target, the threshold is the configured eat-at value; without one, it
        // is constants[2].
        if (isZero(Inventory.contains(item -> item.hasAction(s -> strings[constants[5]].equals(s))) ? 1 : 0)) {
            if (isNonZero(this.state.hasAnimatingTarget() ? 1 : 0) && isLessThan(Combat.getCurrentHealth(), this.config.eatFoodAt())) {
                shouldTeleport = constants[0];
            } else if (isZero(this.state.hasAnimatingTarget() ? 1 : 0) && isLessThan(Combat.getCurrentHealth(), constants[2])) {
                shouldTeleport = constants[0];
            }
        }

        // Outside the area, the task only sets banking and returns constants[1] != 0. Inside, it
        // teleports, sets banking and reports that it acted, since constants[0] is 1.
        if (isNonZero(shouldTeleport)) {
            if (isZero(this.state.isPlayerInArea() ? 1 : 0)) {
                this.plugin.setBanking(constants[0] != 0);
                return constants[1] != 0;
            } else {
                teleport();
                this.plugin.setBanking(constants[0] != 0);
                return constants[0] != 0;
            }
        }

        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = " ".length();
        constants[1] = (0x79 ^ 0x7e) & ~(0x8e ^ 0x89);
        constants[2] = 0x67 ^ 0x70;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x81 ^ 0x85;
        constants[6] = 0xc3 ^ 0xc6;
        constants[7] = 2 ^ 0x42 ^ (0x5a ^ 0x1c);
        constants[8] = 48 + 34 - -33 + 14 ^ 9 + 52 - -8 + 68;
    }

    /**
     * Base64-decodes the input into a UTF-8 string, then XORs each character with the password
     * character at a running index, modulo the password length. The key therefore repeats across
     * longer input, and the index starts at constants[1].
     */
    private static String decryptXor(String base64Encoded, String password) {
        base64Encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int passwordIndex = constants[1];
        for (char encodedChar : base64Encoded.toCharArray()) {
            decoded.append((char) (encodedChar ^ passwordChars[passwordIndex % passwordChars.length]));
            passwordIndex++;
        }
        return String.valueOf(decoded);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    @Inject
    public TeleportOutTask(PlayerState state, SquireSaraConfig config,
                           SquireSaradomin plugin) {
        this.state = state;
        this.config = config;
        this.plugin = plugin;
    }

    /**
     * With altar teleport enabled, the task uses the nearest object named strings[constants[1]].
     * Otherwise it uses the first inventory item offering strings[constants[4]]. In both cases,
     * the house teleport spell is the fallback when nothing is found.
     */
    private void teleport() {
        if (isNonZero(this.config.altarTeleport() ? 1 : 0)) {
            TileObject altarObj = TileObjects.getNearest(strings[constants[1]]);
            if (isNull(altarObj)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            } else {
                altarObj.interact(strings[constants[0]]);
            }
        } else {
            Item teleport = Inventory.getFirst(item -> item.hasAction(strings[constants[4]]));
            if (isNull(teleport)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            } else {
                teleport.interact(strings[constants[3]]);
            }
        }
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

}
