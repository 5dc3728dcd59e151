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
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Equipping Bowfa"
)
public class EquipBowfaTask extends Task
{
	private final SquireSaraConfig config;
	private final PlayerState playerState;

	@Inject
	public EquipBowfaTask(SquireSaraConfig config, PlayerState playerState)
	{
		this.config = config;
		this.playerState = playerState;
	}

	@Override
	public boolean run()
	{
		if (!config.useBlowpipe())
			return false;

		if (playerState.hasNearbyLiveNpc() && !playerState.hasAnimatingTarget() && playerState.getRemainingTicks() > 10)
			return false;

		if (playerState.getTarget() != null && playerState.getTarget().isDeadOrIdle())
			return false;

		Item bowfa = Inventory.getFirst(x -> x.getName().contains(xorDecode("", "")));
		if (bowfa != null)
		{
			bowfa.interact(desDecrypt("", ""));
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
			SecretKeySpec secretKey = new SecretKeySpec(key, ""); // Use the full key

			// Create a Cipher instance and initialize it with the key
			Cipher cipher = Cipher.getInstance("");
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
