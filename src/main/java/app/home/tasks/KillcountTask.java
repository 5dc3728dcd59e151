package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Getting Killcount",
    priority = 5
)
public class KillcountTask extends Task {
    private final PlayerState context;
    private final Client client;

    private final SquireSaraConfig config;

    private static final WorldPoint walkTarget;
    private static int[] constants;
    private static String[] lookupStrings;

    static {
        initConstants();
        initStrings();
        walkTarget = new WorldPoint(constants[7], constants[8], constants[2]);
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 6;
        constants[4] = 10;
        constants[5] = 4;
        constants[6] = 3;
        constants[7] = 2905;
        constants[8] = 5301;
    }

    private static void initStrings() {
        lookupStrings = new String[constants[5]];
        lookupStrings[constants[0]] = decodeXor("", "");
        lookupStrings[constants[1]] = decodeXor("", "");
        lookupStrings[constants[2]] = decryptAes("", "");
        lookupStrings[constants[6]] = decodeXor("", "");
    }

    private static String decodeXor(final String encoded, final String keyString) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder cleartext = new StringBuilder();
        final char[] key = keyString.toCharArray();
        for (int i = 0, j = constants[0]; i < decoded.toCharArray().length; i++, j++) {
            cleartext.append((char) (decoded.toCharArray()[i] ^ key[j % key.length]));
        }

        return String.valueOf(cleartext);
    }

    private static String decryptAes(final String e, final String sk) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(sk.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    @Inject
    public KillcountTask(final PlayerState context, final SquireSaraConfig config) {
        this.context = context;
        this.config = config;
        this.client = Static.getClient();
    }

    @Override
    public boolean run() {
        if (context.isInZilyanaRegion() == (constants[0] != 0)) {
            return constants[0] != 0;
        }

        if (context.isPlayerInArea()) {
            return constants[0] != 0;
        }

        if (context.getKillcount() >= context.getRequiredKillcount()) {
            return constants[0] != 0;
        }

        final Player player = Players.getLocal();

        if (player.getInteracting() != null) {
            return constants[0] != 0;
        }

        List<String> monsters;

        if (config.kcSpirituals()) {
            monsters = Arrays.asList(lookupStrings[constants[0]], lookupStrings[constants[1]]);
        } else {
            monsters = Arrays.asList(lookupStrings[constants[2]]);
        }

        final NPC toKill = NPCs.getNearest(npc -> !npc.isDead() && monsters.contains(npc.getName()));

        final int distance = player.distanceTo(walkTarget);
        if (distance > constants[3]) {
            Movement.walkTo(walkTarget);
            return constants[1] != 0;
        }

        if (toKill == null) {
            if (distance <= constants[4]) {
                Worlds.hopTo(Worlds.getRandom(w -> w.isMembers() && w.isNormal()));
                sleep(constants[5]);
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        toKill.interact(lookupStrings[constants[6]]);
        sleep(constants[2]);

        return constants[1] != 0;
    }
}
