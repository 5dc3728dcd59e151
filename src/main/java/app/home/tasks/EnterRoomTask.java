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

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Entering room", register = true)
public class EnterRoomTask extends Task {
private static int[] intConstants;

private static String[] stringConstants;

static {
initIntConstants();
initStringConstants();
}

private final PlayerState context;

private boolean hopRequested;

@Inject
public EnterRoomTask(PlayerState context)
{
this.context = context;
}

@Override
public boolean run()
{
if (isTrue(context.isPlayerInArea() ? 1 : 0)) {
return intConstants[0] != 0;
}
if (lessThan(context.getKillcount(), context.getRequiredKillcount())) {
return intConstants[0] != 0;
}
TileObject entrance = TileObjects.getNearest(object -> {
if (isTrue(object.hasAction(new String[]{stringConstants[7]}) ? 1 : 0) && isTrue(object.getName().equals(stringConstants[8]) ? 1 : 0) && equal(object.getPlane(), Static.getClient().getPlane()) && isTrue(Reachable.isInteractable(object) ? 1 : 0)) {
return intConstants[1] != 0;
}
return intConstants[0] != 0;
});
if (isNull(entrance)) {
TileObject gate = TileObjects.getNearest(object -> {
if (isTrue(object.getName().equals(stringConstants[6]) ? 1 : 0) && isTrue(Reachable.isInteractable(object) ? 1 : 0) && equal(object.getPlane(), Static.getClient().getPlane())) {
return intConstants[1] != 0;
}
return intConstants[0] != 0;
});
if (isNotNull(gate)) {
if (isTrue(shouldHop() ? 1 : 0)) {
Worlds.hopTo(Worlds.getRandom(world -> {
if (isTrue(world.isNormal() ? 1 : 0) && isTrue(world.isMembers() ? 1 : 0)) {
return intConstants[1] != 0;
}
return intConstants[0] != 0;
}));

hopRequested = intConstants[0] != 0;
return intConstants[1] != 0;
}
// intConstants[2] is the coin item id, intConstants[3] the coin threshold
if (isTrue(gate.hasAction(new String[]{stringConstants[0]}) ? 1 : 0) && greaterThan(Inventory.getCount(intConstants[1] != 0, intConstants[2]), intConstants[3])) {
gate.interact(stringConstants[1]);
} else {
gate.interact(new String[]{stringConstants[2], stringConstants[3]});
}
return intConstants[1] != 0;
}
return intConstants[0] != 0;
}
entrance.interact(stringConstants[4]);
return intConstants[1] != 0;
}

@Subscribe
public void onChatMessage(ChatMessage e)
{
if (isTrue(e.getMessage().contains(stringConstants[5]) ? 1 : 0)) {
hopRequested = intConstants[1] != 0;
}
}

private boolean shouldHop()
{
return !(isZero(hopRequested ? 1 : 0) && !isZero(Players.getAll(player -> context.isInArea(player.getWorldLocation())).isEmpty() ? 1 : 0));
}

private static void initStringConstants() {
stringConstants = new String[intConstants[11]];
stringConstants[0] = decryptCipher("", "");
stringConstants[1] = decryptCipher("", "");
stringConstants[2] = decryptDes("", "");
stringConstants[3] = xorDecode("", "");
stringConstants[4] = xorDecode("", "");
stringConstants[5] = decryptCipher("", "");
stringConstants[6] = decryptCipher("", "");
stringConstants[7] = xorDecode("", "");
stringConstants[8] = decryptCipher("", "");
}

private static void initIntConstants() {
intConstants = new int[12];
intConstants[0] = 0;
intConstants[1] = 1;
intConstants[2] = 995;
intConstants[3] = 150000;
intConstants[4] = 2;
intConstants[5] = 3;
intConstants[6] = 4;
intConstants[7] = 5;
intConstants[8] = 6;
intConstants[9] = 7;
intConstants[10] = 8;
intConstants[11] = 9;
}

private static boolean isZero(int number) {
return number == 0;
}

private static boolean isNull(Object obj) {
return obj == null;
}

private static boolean equal(int lhs, int rhs) {
return lhs == rhs;
}

private static boolean lessThan(int lhs, int rhs) {
return lhs < rhs;
}

private static boolean isNotNull(Object obj) {
return obj != null;
}

private static boolean greaterThan(int lhs, int rhs) {
return lhs > rhs;
}

private static boolean isTrue(int number) {
return number != 0;
}

private static String decryptDes(String data, String passphrase) {
try {
SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
MessageDigest.getInstance("")
.digest(passphrase.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
Cipher cipher = Cipher.getInstance("DES");
cipher.init(intConstants[4], key);
return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
} catch (Exception e) {
e.printStackTrace();
return null;
}
}

private static String xorDecode(String data, String key) {
data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
StringBuilder sb = new StringBuilder();
char[] keyChars = key.toCharArray();
int ki = intConstants[0];
for (char c : data.toCharArray()) {
sb.append((char) (c ^ keyChars[ki % keyChars.length]));
ki++;
}
return String.valueOf(sb);
}

private static String decryptCipher(String data, String passphrase) {
try {
SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
Cipher cipher = Cipher.getInstance("");
cipher.init(intConstants[4], key);
return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
} catch (Exception e) {
e.printStackTrace();
return null;
}
}
}
