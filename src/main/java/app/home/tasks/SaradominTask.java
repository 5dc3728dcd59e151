package app.home.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class SaradominTask extends Task {

    protected final SquireSaraConfig config;
    protected final SquireSaradomin saradomin;
    protected final Client client;

    @Inject
    public SaradominTask(SquireSaraConfig config, SquireSaradomin saradomin, Client client) {
        this.config = config;
        this.saradomin = saradomin;
        this.client = client;
    }

    protected boolean hasSelectedLoadout() {
        return 0 != (nonNull(config.bankLoadout().getSelected()) && 0 == (config.bankLoadout().getSelected().equals(stringConstants[0]) ? 1 : 0) ? 1 : 0);
    }

    protected boolean isMissingLoadoutItems() {
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (isNull(loadout)) {
            return false;
        }

        InventorySetup inventorySetup = loadout.getInventorySetup();

        Map<Integer, Integer> requiredItems = new HashMap<>();
        for (int requiredId : inventorySetup.getIds()) {
            requiredItems.put(requiredId, requiredItems.getOrDefault(requiredId, 0) + 1);
        }

        for (int requiredId : requiredItems.keySet()) {

            if (requiredId == -1) {
                continue;
            }

            int requiredCount = requiredItems.get(requiredId);
            int actualCount = Inventory.getCount(requiredId);
            if (actualCount < requiredCount) {
                return true;
            }
        }
        return false;
    }

    protected boolean isInMapRegion(int regionId) {
        for (int region : client.getMapRegions()) {
            if (region == regionId) {
                return true;
            }
        }
        return false;
    }

    private static String[] stringConstants;

    static {
        initStrings();
    }

    private static void initStrings() {

        stringConstants = new String[1];

        stringConstants[0] = decrypt("", "");
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Decodes a Base64 string and decrypts it with DES, keyed by a digest of the passphrase.
    private static String decrypt(String body, String authorCode) {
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
