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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task {
    private final PlayerState playerState;
    private final TickTimer consumables;

    @Inject
    public ConsumePeaches(PlayerState playerState, TickTimer consumables) {
        this.playerState = playerState;
        this.consumables = consumables;
    }

    @Override
    public boolean run() {
        if (!playerState.isInZilyanaRegion() || playerState.hasAnimatingTarget())
            return false;

        if (Combat.getMissingHealth() < 8 || !consumables.canProceed())
            return false;

        if (playerState.hasNearbyLiveNpc()) {
            return false;
        }

        Item peach = Inventory.getFirst(x -> x.getName().toLowerCase().contains(decryptDes("", "")));
        if (peach == null)
            return false;

        peach.interact(decryptBlowfish("", "vReyl"));
        consumables.markStart();
        return true;
    }

    private static String decryptBlowfish(String encryptedBase64, String secretKeyAscii) {
        try {
            // Decode the Base64 string to bytes
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));

            // Create a SecretKeySpec for Blowfish
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKeyAscii.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            // Initialize the Blowfish cipher
            Cipher cipher = Cipher.getInstance("Blowfish");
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

}
