package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to Godwars")
public class WalkToGodwarsTask extends SaradominTask {

    private static final int objectId = 0x6733;
    private static final WorldPoint destination = new WorldPoint(2915, 3746, 0);
    private final PlayerState state;

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config,
                             SquireSaradomin saradomin,
                             PlayerState state,
                             Client client) {
        super(config, saradomin, client);
        this.state = state;
    }

    @Override
    public boolean run() {

        if (0 == (hasSelectedLoadout() ? 1 : 0)) {
            return false;
        }

        if (0 != (saradomin.isBanking() ? 1 : 0)) {
            return false;
        }

        if (0 != (state.hasNearbyLiveNpc() ? 1 : 0)) {
            return false;
        }

        if (0 != (client.isInInstancedRegion() ? 1 : 0)) {
            return false;
        }

        if (isEqual(client.getPlane(), 2)) {
            return false;
        }

        TileObject staircase = TileObjects.getNearest(objectId);

        if (nonNull(staircase) && 0 != (Reachable.isInteractable(staircase) ? 1 : 0)) {
            staircase.interact(stringConstants2[0]);
            return true;
        }

        Movement.walkTo(destination);
        return true;
    }

    private static String[] stringConstants2;

    static {
        initStrings();
    }

    private static void initStrings() {

        stringConstants2 = new String[1];

        stringConstants2[0] = decrypt2("", "Aieax");
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    // Decodes a Base64 string and decrypts it with Blowfish, keyed by a digest of the passphrase.
    private static String decrypt2(String body, String authorCode) {
        try {
            SecretKeySpec signKey;
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] namebytes = authorCode.getBytes(StandardCharsets.UTF_8);
            byte[] name = digest.digest(namebytes);
            signKey = new SecretKeySpec(name, "Blowfish");
            @SuppressWarnings("all")
            Cipher cipher = Cipher.getInstance("Blowfish");

            cipher.init(Cipher.DECRYPT_MODE, signKey);
            byte[] decodedBody = Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(decodedBody), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
