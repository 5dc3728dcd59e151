package app.home.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class NextTileTask extends Task
{
    private static String[] strings;

    static
    {
        strings = new String[3];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
    }

    private final PlayerState state;
    private final HomeLocations navigator;

    private boolean pendingWalk;
    private boolean interrupted = 1 != 0;
    private int lastActivityTick = -1;

    @Inject
    public NextTileTask(PlayerState state, HomeLocations navigator)
    {
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public boolean run()
    {
        if (!state.isPlayerInArea())
        {
            pendingWalk = 1 != 0;
            interrupted = 1 != 0;
            return 0 != 0;
        }

        if (!state.hasAnimatingTarget())
        {
            return 0 != 0;
        }

        WorldPoint homeTile = navigator.getHomeTile();
        if (pendingWalk && !homeTile.equals(Players.getLocal().getWorldLocation()))
        {
            interrupted = 1 != 0;
            Movement.walkTo(homeTile);
            return 1 != 0;
        }

        RegionPoint altar = navigator.getDestinationAltar();
        if (altar == null)
        {
            return 0 != 0;
        }

        if (Players.getLocal().getInteracting() == null && navigator.isOnAttackTile())
        {
            return 0 != 0;
        }

        WorldPoint altarTile = HomeLocations.nearestLocalTile(altar);
        if (altarTile == null)
        {
            return 0 != 0;
        }

        int tickCount = Static.getClient().getTickCount();
        boolean isFarFromBoss = state.getTarget().getNpc().distanceTo(Players.getLocal()) > 3;

        if (tickCount - lastActivityTick > 1)
        {
            if (lastActivityTick != -1 && isFarFromBoss)
            {
                if (navigator.isOnAttackTile())
                {
                    return 0 != 0;
                }
            }
        }

        if (HomeLocations.isAtHomeTile() && !interrupted)
        {
            interrupted = 1 != 0;
            sleep(4);
            return 1 != 0;
        }
        else if (interrupted && pendingWalk)
        {
            pendingWalk = 0 != 0;
        }

        Movement.walkTo(altarTile);
        sleep(1);
        return 1 != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chat)
    {
        if (chat.getMessage().contains(strings[1]))
        {
            lastActivityTick = Static.getClient().getTickCount() + 3;
        }

        if (chat.getMessage().contains(strings[2]))
        {
            interrupted = 0 != 0;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned)
    {
        if (!spawned.getNpc().getName().equals(strings[0]))
        {
            return;
        }

        interrupted = 0 != 0;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event)
    {
        if (event.getActor() != Players.getLocal())
        {
            return;
        }

        if (event.getActor().getAnimation() == 426)
        {
            lastActivityTick = Static.getClient().getTickCount();
        }
    }

    // Decodes a Base64 DES-encrypted string; the key is derived from a digest of the given key text.
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string XORed with the repeating key.
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
            .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
