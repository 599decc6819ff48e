package app.peril.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Deposit and exit"
)
public class DepositAndExitTask extends Task {
  private static String[] stringConstants;
  final WorldArea area = new WorldArea(1491, 9561, 43, 42, 0);

  public boolean run() {
    if (Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1) {
      return false;
    }
    if (!area.contains(Players.getLocal().getWorldLocation())) {
      return false;
    }
    if (area.contains(Players.getLocal().getWorldLocation())) {
      var depositWidget = Widgets.get(868, 20);
      if (isNotNull(depositWidget)) {
        SquireMoonsOfPeril.status = stringConstants[0];
        depositWidget.interact(stringConstants[1]);
        return true;
      } else if (isNull(depositWidget)) {
        var chest = TileObjects.getNearest(obj -> obj.getName().contains(stringConstants[4]) && isLessOrEqual(obj.getWorldLocation().distanceTo(new WorldPoint(1513, 9596, 0)), 5));
        if (isNotNull(chest)) {
          SquireMoonsOfPeril.status = stringConstants[2];
          chest.interact(stringConstants[3]);
          return true;
        }
      }
    }
    return false;
  }

  private static void initStringConstants() {
    stringConstants = new String[5];
    stringConstants[0] = decryptWithCipher("", "");
    stringConstants[1] = decryptXor("", "");
    stringConstants[2] = decryptXor("", "");
    stringConstants[3] = decryptXor("", "");
    stringConstants[4] = decryptXor("", "");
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

  private static boolean isLessOrEqual(final int primary, final int secondary) {
    return primary <= secondary;
  }

  private static boolean isNotNull(final Object o) {
    return o != null;
  }

  private static boolean isNull(final Object o) {
    return o == null;
  }
}
