package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "PrayFlick",
        priority = Integer.MAX_VALUE - 1
)
public class EatFoodTask extends Task {
  private static String[] stringConstants;
  private final SquireMoonsOfPerilConfig config;

  @Inject
  public EatFoodTask(final SquireMoonsOfPerilConfig squireMoonsOfPerilConfig) {
    config = squireMoonsOfPerilConfig;
  }

  public boolean run() {
    final double hpPercent = CombatUtil.hitpointPercent();
    final double eatThreshold = config.eatAtHpPercent();
    if (Inventory.contains(new String[] { stringConstants[0] })) {
      Inventory.getFirst(new String[] { stringConstants[1] }).interact(stringConstants[2]);
      return false;
    }
    if (hpPercent >= eatThreshold) {
      return false;
    }
    if (Inventory.contains(new String[] { stringConstants[3] })) {
      System.out.println(stringConstants[4]);
      SquireMoonsOfPeril.status = stringConstants[5];
      Inventory.getFirst(new String[] { stringConstants[6] }).interact(stringConstants[7]);
      return true;
    }
    return true;
  }

  private static void initStringConstants() {
    stringConstants = new String[8];
    stringConstants[0] = decryptWithCipher("", "");
    stringConstants[1] = decryptDes("", "");
    stringConstants[2] = decryptXor("", "");
    stringConstants[3] = decryptDes("", "");
    stringConstants[4] = decryptWithCipher("", "");
    stringConstants[5] = decryptXor("", "");
    stringConstants[6] = decryptWithCipher("", "");
    stringConstants[7] = decryptWithCipher("", "");
  }

  static {
    initStringConstants();
  }

  // Decodes a Base64 string and XORs it with the repeating key.
  private static String decryptXor(String encoded, final String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    final StringBuilder result = new StringBuilder();
    final char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    final char[] chars = encoded.toCharArray();
    final int length = chars.length;
    int i = 0;
    while (isLessThan(i, length)) {
      final char c = chars[i];
      result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
      i++;
    }
    return String.valueOf(result);
  }

  // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the key's digest.
  private static String decryptDes(final String encoded, final String key) {
    try {
      final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
      final Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  // Decrypts a Base64 string with a key derived from the digest of the given key.
  private static String decryptWithCipher(final String encoded, final String key) {
    try {
      final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      final Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  private static boolean isLessThan(final int p0, final int p1) {
    return p0 < p1;
  }
}
