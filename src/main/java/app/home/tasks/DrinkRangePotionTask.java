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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Drinking range potion"
)
public class DrinkRangePotionTask extends Task
{
	private final PlayerState playerState;

	@Inject
	public DrinkRangePotionTask(PlayerState playerState)
	{
		this.playerState = playerState;
	}

	@Override
	public boolean run()
	{
		if (!playerState.isPlayerInArea() || playerState.hasAnimatingTarget())
			return false;

		if (playerState.getRemainingTicks() > 20)
			return false;

		if (playerState.getTarget() != null && playerState.getTarget().isDeadOrIdle())
			return false;

		Item potion = Inventory.getFirst(i -> i.getName().toLowerCase().contains(xorDecode("", "")) || i.getName().toLowerCase().contains(xorDecode("", "")));
		if (potion != null)
		{
			int boosted = Skills.getBoostedLevel(Skill.RANGED);
			int base = Skills.getLevel(Skill.RANGED);
			if (boosted - base > 6)
				return false;

			potion.interact(desDecrypt("", ""));
			return true;
		}

		return false;
	}

	private static String xorDecode(String input, String k) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder decoded = new StringBuilder();
		char[] keyArray = k.toCharArray();

		int keyIndex = 0;
		for(char c : input.toCharArray()) {
			decoded.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}

	private static String desDecrypt(String encryptedStr, String password) {
		try {
			// Create a key from a digest of the password
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(password.getBytes(StandardCharsets.UTF_8));
			key = Arrays.copyOf(key, 8); // Using only the first 8 bytes for DES
			SecretKeySpec secretKey = new SecretKeySpec(key, "DES");

			// Create a Cipher instance and initialize it with the key
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			// Decode the Base64 encrypted string
			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));

			// Decrypt
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
