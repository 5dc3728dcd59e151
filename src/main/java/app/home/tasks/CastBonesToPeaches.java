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

import net.runelite.api.Item;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task {
    private final PlayerState playerState;

    @Inject
    public CastBonesToPeaches(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public boolean run() {

        /* Return if:
            - Outside Zilyana's region or;
            - Zilyana is fighting or;
            - A minion is near
         */
        if (!playerState.isInZilyanaRegion() || playerState.hasAnimatingTarget() || playerState.hasNearbyNpc())
            return false;


        /* Return if:
            - Inventory contains none of the required items
         */
        if (!Inventory.contains(decryptXor("", ""), decryptXor("", ""))) {
            return false;
        }

        /* Return if:
            - There is a matching item on the ground and;
            - Inventory is NOT full and;
            - The respawn is more than 12 ticks away
         */
        if ((TileItems.getNearest(i -> i.getName().toLowerCase().contains(decryptDes("", ""))) != null) &&
            !Inventory.isFull() && (playerState.getRemainingTicks() > 12)) {
            return false;
        }

        // Use the item if present, otherwise cast the spell
        Item bones = Inventory.getFirst(6926, 8015);

        if (bones != null) {
            bones.interact(decryptBlowfish("", ""));
        }
        else
        {
            Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
        }
        sleep(4);
        return true;
    }

    private static String decryptBlowfish(String encryptedBase64, String secretKeyAscii) {
        try {
            // Decode the Base64 string to bytes
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));

            // Create the key spec from the hashed key
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKeyAscii.getBytes(StandardCharsets.UTF_8)), "");

            // Initialize the cipher
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Decrypt the encrypted bytes and get the result as a string
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String passphrase) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String encryptedText, String secretKey) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        char[] keyChars = secretKey.toCharArray();
        int keyPos = 0;
        for (char i : encryptedText.toCharArray())
        {
            output.append((char) (i ^ keyChars[keyPos % keyChars.length]));
            keyPos++;
        }
        return String.valueOf(output);
    }
}
