package app.home.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootingTask extends Task {

	private final PlayerState state;
	private final ItemPicker itemPicker;
	private final ItemPriority itemPriority;
	private final SquireSaraConfig config;

	@Inject
	public LootingTask(PlayerState state, ItemPicker itemPicker, ItemPriority itemPriority, SquireSaraConfig config) {
		this.state = state;
		this.itemPicker = itemPicker;
		this.itemPriority = itemPriority;
		this.config = config;
	}

	@Override
	public boolean run() {
		if(isZero(state.isPlayerInArea() ? 1 : 0)) {
			return false;
		}

		TileItem target = findLootItem();
		if(isNull(target)) {
			return false;
		}

		int belowThreshold = isLess(itemPicker.getValue(target), 2147483646) ? 1 : 0;
		if(isNonZero(state.hasAnimatingTarget() ? 1 : 0) && isNonZero(belowThreshold)) {
			return false;
		}

		if(isNonZero(belowThreshold) && (!isZero(state.hasNearbyLiveNpc() ? 1 : 0) || isNonZero(Players.getLocal().isMoving() ? 1 : 0))) {
			return false;
		}

		if(isNonZero(belowThreshold) && isAtMost(state.getRemainingTicks(), 10)) {
			return false;
		}

		if(isNonZero(Inventory.isFull() ? 1 : 0)) {
			// Make room unless the item stacks onto one already held
			if(!isNonZero(Inventory.contains(target.getId()) ? 1 : 0) || isZero(target.isStackable() ? 1 : 0)) {
				Item item = Inventory.getFirst(strings[0]);
				if(isNotNull(item)) {
					item.interact(strings[1]);
					return true;
				}

				Item lowItem = itemPriority.findLowestPriorityItem();
				if(isNotNull(lowItem)) {
					if(isNonZero(lowItem.hasAction(p -> strings[2].equals(p)) ? 1 : 0)) {
						return false;
					}

					lowItem.interact(strings[3]);
					return true;
				}

				Item inventoryItem = itemPicker.getBestInventoryItem().orElse(null);
				if(isNull(inventoryItem)) {
					return false;
				}

				if(isZero(itemPicker.isMoreValuable(inventoryItem, target) ? 1 : 0)) {
					return false;
				}
				inventoryItem.interact(strings[4]);
			}
		}

		if(isNonZero(Movement.isRunEnabled() ? 1 : 0) && isNonZero(this.config.turnOffRun() ? 1 : 0)) {
			Movement.toggleRun();
		}
		target.interact(strings[5]);
		sleep(1);
		return true;
	}

	private static String[] strings;

	static { initStrings(); }

	// Decodes the encoded string table
	private static void initStrings() {
		strings = new String[7];
		strings[0] = xorDecode("", "");
		strings[1] = xorDecode("", "");
		strings[2] = xorDecode("", "");
		strings[3] = decryptCipher("", "");
		strings[4] = decryptCipher("", "");
		strings[5] = decryptCipher("", "");
		strings[6] = decryptDes("", "");
	}

	private TileItem findLootItem() {
		TileItem target = itemPicker.getBestTileItem().orElse(null);
		if(isNotNull(target) && isAtLeast(itemPicker.getValue(target), 2147483646)) {
			return target;
		}

		// Nearby matching item, only taken while missing health
		TileItem nearest = TileItems.getNearest(p -> {
			return isNonZero(p.getName().toLowerCase().contains(strings[6])
					? 1
					: 0) && isNonZero(Reachable.isInteractable(p)
					? 1
					: 0);
		});
		if(isNotNull(nearest) && isPositive(Combat.getMissingHealth())) {
			return nearest;
		}

		return target;
	}
	private static boolean isNotNull(Object x) {
		return x != null;
	}


	private static boolean isPositive(int x) {
		return x > 0;
	}
	private static boolean isNonZero(int x) {
		return x != 0;
	}
	private static boolean isLess(int x, int y) {
		return x < y;
	}
	private static boolean isAtMost(int x, int y) {
		return x <= y;
	}
	private static boolean isZero(int x) {
		return x == 0;
	}
	private static boolean isNull(Object x) {
		return x == null;
	}
	private static boolean isAtLeast(int x, int y) {
		return x >= y;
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

	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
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

}
