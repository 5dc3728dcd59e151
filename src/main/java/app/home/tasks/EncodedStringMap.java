/*
 * Builds a HashMap from String keys to Integer values, filled by its constructor from two static
 * tables. The static block must fill intConstants before stringConstants, because the string
 * table's size and slot indices come from intConstants, and the decode helpers read
 * intConstants[0], [3] and [10] while they run. Each string slot is produced by one of three
 * helpers: a Base64 plus repeating-key XOR decoder, a Base64 plus cipher decoder keyed by a
 * message digest, and a DES variant of the same. The cipher helpers yield null on any failure, so
 * a slot can hold null.
 */
package app.home.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class EncodedStringMap extends HashMap<String, Integer> {
   /**
    * Both tables are read by index only. Every key and value in the map is an element of them,
    * picked through an index that is itself stored in intConstants.
    */
   private static int[] intConstants;   private static String[] stringConstants;   static {
      initIntConstants();      initStringConstants();
   }    EncodedStringMap() {
      // Each put takes its key from stringConstants at an index held in intConstants, and its
      // value from another intConstants slot. Several keys share one value, for example
      // intConstants[1], which is -1 masked with 0x7fffffff, that is Integer.MAX_VALUE. If two
      // decoded strings are equal, the later put replaces the earlier value. A null string from a
      // failed decode becomes the map's single null key, which HashMap permits.
      this.put(stringConstants[intConstants[0]], intConstants[1]);      this.put(stringConstants[intConstants[2]], intConstants[1]);      this.put(stringConstants[intConstants[3]], intConstants[1]);      this.put(stringConstants[intConstants[4]], intConstants[1]);      this.put(stringConstants[intConstants[5]], intConstants[6]);      this.put(stringConstants[intConstants[7]], intConstants[6]);      this.put(stringConstants[intConstants[8]], intConstants[6]);      this.put(stringConstants[intConstants[9]], intConstants[2]);      this.put(stringConstants[intConstants[10]], intConstants[11]);      this.put(stringConstants[intConstants[12]], intConstants[13]);      this.put(stringConstants[intConstants[14]], intConstants[15]);      this.put(stringConstants[intConstants[16]], intConstants[17]);      this.put(stringConstants[intConstants[18]], intConstants[19]);      this.put(stringConstants[intConstants[20]], intConstants[21]);      this.put(stringConstants[intConstants[22]], intConstants[23]);      this.put(stringConstants[intConstants[24]], intConstants[25]);      this.put(stringConstants[intConstants[26]], intConstants[27]);      this.put(stringConstants[intConstants[28]], intConstants[29]);      this.put(stringConstants[intConstants[30]], intConstants[29]);      this.put(stringConstants[intConstants[31]], intConstants[29]);      this.put(stringConstants[intConstants[32]], intConstants[29]);      this.put(stringConstants[intConstants[33]], intConstants[29]);      this.put(stringConstants[intConstants[34]], intConstants[29]);      this.put(stringConstants[intConstants[35]], intConstants[29]);      this.put(stringConstants[intConstants[36]], intConstants[37]);      this.put(stringConstants[intConstants[38]], intConstants[37]);      this.put(stringConstants[intConstants[39]], intConstants[37]);      this.put(stringConstants[intConstants[40]], intConstants[41]);      this.put(stringConstants[intConstants[42]], intConstants[17]);      this.put(stringConstants[intConstants[43]], intConstants[44]);      this.put(stringConstants[intConstants[45]], intConstants[46]);
   }    private static void initIntConstants() {
      // The table holds 48 slots. Each entry is computed with bit or length arithmetic, for
      // example intConstants[0] = 0x2e & ~0x2e = 0 and intConstants[3] = "  ".length() = 2. The
      // later string setup and the decoders depend on these exact values, so changing one entry
      // shifts the keys and values the map receives.
      intConstants = new int[48];      intConstants[0] = (0x6a ^ 0x44) & ~(0xb9 ^ 0x97);      intConstants[1] = -" ".length() & (~0 & 0x7fffffff);      intConstants[2] = " ".length();      intConstants[3] = "  ".length();      intConstants[4] = "   ".length();      intConstants[5] = 0x32 ^ 0x66 ^ (0x4e ^ 0x1e);      intConstants[6] = ~1 & 0x7fffffff;      intConstants[7] = 0x45 ^ 0x1a ^ (0x7c ^ 0x26);      intConstants[8] = 0xa9 ^ 0xaf;      intConstants[9] = 0x1c ^ 0x1b;      intConstants[10] = 0xc8 ^ 0xc0;      intConstants[11] = -(~0x249 & 0x4b4b) & (~0 & 0x4fd7);      intConstants[12] = 0x68 ^ 0x61;      intConstants[13] = -(~0x50 & 0x2af3) & (~0 & 0x6efe);      intConstants[14] = (0x29 ^ 0xd) & ~(0x85 ^ 0xa1) ^ (0x5d ^ 0x57);      intConstants[15] = -(~0x4cf0 & 0x6ff2) & (~0xc & 0x1effd);      intConstants[16] = 0x20 ^ 0x26 ^ (0xa ^ 7);      intConstants[17] = -(~0xe0 & 0x71e3) & (~0x804 & 0x1fbbe);      intConstants[18] = 0x58 ^ 0x54;      intConstants[19] = -(~0x1094 & 0x5196) & (~0x200 & 0x167f9);      intConstants[20] = 0xab ^ 0xa6;      intConstants[21] = ~0x880 & 0x989eff;      intConstants[22] = 0xc9 ^ 0xc7;      intConstants[23] = ~0x6800 & 0x98fe7e;      intConstants[24] = 0x4c ^ 0x20 ^ (0x66 ^ 5);      intConstants[25] = -(~0x763e & 0x77bf) & (~0x6000 & 0x98f7fd);      intConstants[26] = 0x4a ^ 0x1f ^ (0x29 ^ 0x6c);      intConstants[27] = ~0x103 & 0x98977f;      intConstants[28] = 0xb ^ 0x1a;      intConstants[29] = ~0x3000 & 0x1b6a0;      intConstants[30] = 2 ^ 0x10;      intConstants[31] = 0xd ^ 0x3c ^ (0xaf ^ 0x8d);      intConstants[32] = 0x93 ^ 0x87;      intConstants[33] = 0x2f ^ 0x5f ^ (0xca ^ 0xaf);      intConstants[34] = 0x9e ^ 0x88;      intConstants[35] = 0xed ^ 0xbd ^ (0xdd ^ 0x9a);      intConstants[36] = 27 + 111 - 42 + 67 ^ 100 + 75 - 2 + 14;      intConstants[37] = ~6 & 0x1fbd6;      intConstants[38] = 0x78 ^ 0x61;      intConstants[39] = 0x20 ^ 0x3a;      intConstants[40] = 0x48 ^ 0x53;      intConstants[41] = -(~0x5972 & 0x7ff6) & (~0x1034 & 0x1ffbf);      intConstants[42] = 0x36 ^ 0x38 ^ (0x4d ^ 0x5f);      intConstants[43] = 0x20 ^ 0x3d;      intConstants[44] = ~0xc5 & 0x14ccd;      intConstants[45] = 0x39 ^ 0x63 ^ (0x73 ^ 0x37);      intConstants[46] = ~0x3144 & 0x7f64;      intConstants[47] = 47 + 60 - 2 + 117 ^ 13 + 73 - -25 + 82;
   }    private static void initStringConstants() {
      // The array length comes from intConstants[47]. Only the slots assigned below get a value,
      // and the others stay null. Each slot is filled by whichever decoder its line calls.
      stringConstants = new String[intConstants[47]];      stringConstants[intConstants[0]] = decryptDes("", "");      stringConstants[intConstants[2]] = xorDecode("", "");      stringConstants[intConstants[3]] = decryptDefault("", "");      stringConstants[intConstants[4]] = decryptDefault("", "");      stringConstants[intConstants[5]] = decryptDes("", "");      stringConstants[intConstants[7]] = decryptDes("", "");      stringConstants[intConstants[8]] = decryptDes("", "");      stringConstants[intConstants[9]] = decryptDefault("", "");      stringConstants[intConstants[10]] = xorDecode("", "");      stringConstants[intConstants[12]] = xorDecode("", "");      stringConstants[intConstants[14]] = decryptDes("", "");      stringConstants[intConstants[16]] = xorDecode("", "");      stringConstants[intConstants[18]] = decryptDes("", "");      stringConstants[intConstants[20]] = xorDecode("", "");      stringConstants[intConstants[22]] = decryptDefault("", "");      stringConstants[intConstants[24]] = decryptDefault("", "");      stringConstants[intConstants[26]] = decryptDefault("", "");      stringConstants[intConstants[28]] = decryptDefault("", "");      stringConstants[intConstants[30]] = decryptDes("", "");      stringConstants[intConstants[31]] = xorDecode("", "");      stringConstants[intConstants[32]] = decryptDefault("", "");      stringConstants[intConstants[33]] = xorDecode("", "");      stringConstants[intConstants[34]] = xorDecode("", "");      stringConstants[intConstants[35]] = xorDecode("", "");      stringConstants[intConstants[36]] = decryptDefault("", "");      stringConstants[intConstants[38]] = decryptDefault("", "");      stringConstants[intConstants[39]] = decryptDes("", "");      stringConstants[intConstants[40]] = xorDecode("", "");      stringConstants[intConstants[42]] = decryptDefault("", "");      stringConstants[intConstants[43]] = xorDecode("", "");      stringConstants[intConstants[45]] = decryptDes("", "");
   }    private static boolean isLess(int left, int right) {
      // Compares as the loop bound in xorDecode.
      return left < right;
   }    private static String decryptDefault(final String encoded, final String key) {
      try {
         // The digest of the UTF-8 key bytes is used whole as the key material, so the key length
         // equals the digest length.
         final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         final Cipher instance = Cipher.getInstance("");
         // Mode intConstants[3] is 2, the value javax.crypto.Cipher defines as DECRYPT_MODE.
         instance.init(intConstants[3], secretKeySpec);
         // Base64-decodes the input, runs it through the cipher in one doFinal call and reads the
         // plaintext as UTF-8.
         return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception ex) {
         // Any failure, whether in the digest, the cipher lookup, the key, padding or Base64, is
         // printed and turned into null instead of being rethrown.
         ex.printStackTrace();
         return null;
      }
   }    // Decodes Base64 text, then XORs each character with the repeating key.
   private static String xorDecode(String encoded, final String key) {
      // The Base64 bytes are read as UTF-8 first, so the XOR below works on Java chars rather than
      // raw bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      final StringBuilder sb = new StringBuilder();
      final char[] keyChars = key.toCharArray();
      // keyIndex and i both start at intConstants[0], which is 0.
      int keyIndex = intConstants[0];
      final char[] chars = encoded.toCharArray();
      final int length = chars.length;
      int i = intConstants[0];
      while (isLess(i, length)) {
         final char c = chars[i];
         // keyIndex modulo the key length wraps the key around. With a 3-char key, input chars 0,
         // 3 and 6 all use key char 0.
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
         "".length();
         if (-"  ".length() > 0) {
            return null;
         }
      }
      return String.valueOf(sb);
   }    private static String decryptDes(final String encoded, final String key) {
      try {
         // The digest is cut or zero-padded by Arrays.copyOf to intConstants[10] = 0xc8 ^ 0xc0 = 8
         // bytes, the key length DES requires.
         final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
         final Cipher instance = Cipher.getInstance("DES");
         // This also uses mode 2, DECRYPT_MODE.
         instance.init(intConstants[3], secretKeySpec);
         return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception ex) {
         // On failure, as in decryptDefault, it prints the exception and returns null.
         ex.printStackTrace();
         return null;
      }
   }
}
