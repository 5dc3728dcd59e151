package gg.normetro.saradomin.overlay;

import com.google.inject.Inject;

import app.home.tasks.PrayerTracker;
import app.home.tasks.PlayerState;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.saradomin.SquireSaradomin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class SaraInfoBox extends OverlayPanel {

    private final TaskManager taskManager;
    private final SquireSaradomin plugin;
    private final PlayerState playerState;
    private final PrayerTracker prayerTracker;

    @Inject
    public SaraInfoBox(SquireSaradomin plugin, PlayerState playerState, PrayerTracker prayerTracker) {
        this.plugin = plugin;
        this.playerState = playerState;
        this.prayerTracker = prayerTracker;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        String title = strings[0];
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[1])
                        .right(String.valueOf(playerState.hasAnimatingTarget()))
                        .build());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[2])
                        .right(String.valueOf(playerState.isPlayerInArea()))
                        .build());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[3])
                        .right(String.valueOf(playerState.getDespawnCount()))
                        .build());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[4])
                        .right(taskManager.getCurrentTask())
                        .build());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[5])
                        .right(String.valueOf(plugin.isBanking()))
                        .build());

        return super.render(graphics);
    }

    private static int[] constants;
    private static String[] strings;

    // Overlay labels are stored encoded and decoded once when the class loads.
    private static void initStrings() {
        strings = new String[6];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptWithDigestKey("", "");
        strings[3] = decryptWithDigestKey("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptXor("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        final String DES = "DES";
        String decryptedString = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] finalSizedKey = Arrays.copyOf(digestOfPassword, constants[ 8]);
            SecretKeySpec secretKey = new SecretKeySpec(finalSizedKey, DES);
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            decryptedString = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedString;
    }

    private static String decryptWithDigestKey(String ciphertext, String key) {
        final String algorithm = "";
        String decryptedString = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            decryptedString = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedString;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decryptXor(String base64, String key) {
        String s = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = constants[ 1];
        for (char c : s.toCharArray()) {
            sb.append((char) (c ^ keyChars[(k++) % keyChars.length]));
        }

        return String.valueOf(sb);
    }

    private static void initConstants() {
        constants = new int[9];
        constants[ 0] = 0xBE ^ 0xB4;
        constants[ 1] = ((0xF ^ 0x53) & ~(0x81 ^ 0xFF));
        constants[ 2] = 1;
        constants[ 3] = 2;
        constants[ 4] = 3;
        constants[ 5] = 102 + 32 - 123 + 119 ^ 90 + 71 - 31 + 4;
        constants[ 6] = 0xC4 ^ 0xBD ^ (0x3A ^ 0x46);
        constants[ 7] = 170 + 16 - 164 + 169 ^ 168 + 181 - 281 + 117;
        constants[ 8] = 6 ^ 0xE;
    }

    private static void Clinit() {
        initConstants();
        initStrings();
    }

    static {
        Clinit();
    }
}
