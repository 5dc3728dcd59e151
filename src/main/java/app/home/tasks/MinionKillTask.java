package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class MinionKillTask extends Task {

	private final PlayerState state;
	private final SquireSaraConfig config;

	@Inject
	public MinionKillTask(PlayerState state, SquireSaraConfig config) {
		this.state = state;
		this.config = config;
	}

	@Override
	public boolean run() {
		if(isZero(state.isPlayerInArea() ? 1 : 0) || isNonZero(state.hasAnimatingTarget() ? 1 : 0)) {
			return false;
		}

		NPC minion = findMinion();
		if(isNull(minion)) {
			return false;
		}

		if(isNotNull(Players.getLocal().getInteracting())) {
			return false;
		}

		if(isNonZero(config.useBlowpipe() ? 1 : 0)) {
			Item blowpipe = Inventory.getFirst(strings[0]);
			if(isNotNull(blowpipe)) {
				blowpipe.interact(strings[1]);
				return true;
			}

			if(isZero(Combat.isSpecEnabled() ? 1 : 0) && isAtLeast(Combat.getSpecEnergy(), 50) && isGreater(Combat.getMissingHealth(), 10)) {
				Combat.toggleSpec();
			}
		}

		minion.interact(strings[2]);
		sleep(2);
		return true;
	}

	private static String[] strings;

	static { initStrings(); }

	// Decodes the encoded string table
	private static void initStrings() {
		strings = new String[3];
		strings[0] = decryptCipher("", "");
		strings[1] = decryptCipher("", "");
		strings[2] = xorDecode("", "");
	}

	// Prefers Starlight, then Growler, then Bree
	private NPC findMinion() {
		NPC target = NPCs.getNearest(AttackInfo.STARLIGHT.getNpcId());
		if(isNotNull(target) && isZero(target.isDead() ? 1 : 0)) {
			return target;
		}

		target = NPCs.getNearest(AttackInfo.GROWLER.getNpcId());
		if(isNotNull(target) && isZero(target.isDead() ? 1 : 0)) {
			return target;
		}

		return NPCs.getNearest(npc -> {
			return isZero(npc.isDead() ? 1 : 0) && isEqual(npc.getId(), AttackInfo.BREE.getNpcId());
		});
	}

	private static boolean isZero(int x) {
		return x == 0;
	}
	private static boolean isNonZero(int x) {
		return x != 0;
	}
	private static boolean isGreater(int x, int y) {
		return x > y;
	}
	private static boolean isNull(Object x) {
		return x == null;
	}
	private static boolean isNotNull(Object x) {
		return x != null;
	}
	private static boolean isEqual(int x, int y) {
		return x == y;
	}

	private static String decryptCipher(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
					.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64
					.getDecoder()
					.decode(data
					.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] cArray = key.toCharArray();
		int count = 0;
		char[] charArray = data.toCharArray();
		int arrayLength = charArray.length;
		int i = 0;
		while (isLess(i, arrayLength)) {
			char dataPart = charArray[i];
			decrypted.append((char) ((int) dataPart ^ (int) cArray[count % cArray.length]));
			count++;
			i++;
		}
		return String.valueOf(decrypted);
	}

	private static boolean isLess(int x, int y) {
		return x < y;
	}
	private static boolean isAtLeast(int x, int y) {
		return x >= y;
	}
}
