package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends SaradominTask {
    private static final int objectId = 0x6733;
    private final PlayerState state;
    private CompletableFuture<Boolean> pendingWithdraw;
    private BankLocation bankLocation;
    private int attempts;

    @Inject
    public WithdrawItemsTask(SquireSaraConfig config,
                             SquireSaradomin saradomin,
                             Client client,
                             PlayerState state) {
        super(config, saradomin, client);
        this.state = state;
    }

    @Override
    public boolean run() {

        if (0 == (hasSelectedLoadout() ? 1 : 0)) {
            return false;
        }

        if (0 != (state.hasNearbyLiveNpc() ? 1 : 0)) {
            return false;
        }

        if (0 == (saradomin.isBanking() ? 1 : 0)) {

            if (0 != (isMissingLoadoutItems() ? 1 : 0)) {
                TileObject chest = TileObjects.getNearest(stringConstants3[0], stringConstants3[2]);
                if (nonNull(chest) && 0 != (Reachable.isInteractable(chest) ? 1 : 0)) {
                    saradomin.setBanking(0xffffffff != 0);
                }
            }
            return false;
        }

        if (0 == (isMissingLoadoutItems() ? 1 : 0)) {
            saradomin.setBanking(0 != 0);
            return false;
        }

        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);

        if (isNull(bankLoadout)) {
            return false;
        }

        if (0 == (Movement.shouldWalk() ? 1 : 0)) {
            return false;
        }

        if (0 == (Bank.open() ? 1 : 0)) {
            if (isNull(bankLocation)) {
                bankLocation = BankLocation.getNearestCommon();
            }
            Movement.walkTo(bankLocation);
            return true;
        }

        if (0 == (Bank.isOpen() ? 1 : 0)) {
            Bank.open();
            return true;
        }

        boolean success = BankLoadouts.withdrawWithRetries(bankLoadout, 15);
        if (0 == (success ? 1 : 0)) {
            Log.info(stringConstants3[1]);
            return false;
        }
        return true;
    }

    private static String[] stringConstants3;

    static {
        initStrings();
    }

    private static void initStrings() {

        stringConstants3 = new String[3];

        stringConstants3[0] = decryptDes("", "");

        stringConstants3[2] = decryptDefault("", "");

        stringConstants3[1] = xorDecode("", "");
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    // Decodes a Base64 string and decrypts it, keyed by a digest of the passphrase.
    private static String decryptDefault(String body, String authorCode) {
        try {
            SecretKeySpec signKey;
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] namebytes = authorCode.getBytes(StandardCharsets.UTF_8);
            byte[] name = digest.digest(namebytes);
            signKey = new SecretKeySpec(name, "");
            @SuppressWarnings("all")
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, signKey);
            byte[] decodedBody = Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(decodedBody), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs each character with the repeating key.
    private static String xorDecode(String msg, String key) {
        msg = new String(java.util.Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyarray = key.toCharArray();
        int keypos = 0;

        char[] src = msg.toCharArray();

        for (char c : src) {
            c ^= keyarray[keypos % keyarray.length];
            decrypted.append(c);
            ++keypos;

        }

        return String.valueOf(decrypted);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Decodes a Base64 string and decrypts it with DES, keyed by a digest of the passphrase.
    private static String decryptDes(String body, String authorCode) {
        try {
            SecretKeySpec signKey;
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] namebytes = authorCode.getBytes(StandardCharsets.UTF_8);
            byte[] name = digest.digest(namebytes);
            signKey = new SecretKeySpec(Arrays.copyOf(name, 8), "DES");
            @SuppressWarnings("all")
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, signKey);
            byte[] decodedBody = Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(decodedBody), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
