package app.peril.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Claim chest")
public class ClaimChestTask extends Task
{
    private static final String[] strings = {
        decodeXor("", ""),
        decryptDes("", ""),
        decodeXor("", ""),
        decodeXor("", ""),
        decryptFullKey("", ""),
        decodeXor("", ""),
        decryptDes("", ""),
        decryptFullKey("", ""),
        decryptDes("", ""),
        decryptFullKey("", "")
    };

    final WorldArea primaryArea = new WorldArea(1342, 9533, 53, 66, 0);
    final WorldArea secondaryArea = new WorldArea(1491, 9561, 43, 42, 0);
    final WorldPoint walkTarget = new WorldPoint(1355, 9540, 0);

    @Override
    public boolean run()
    {
        if (Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1)
        {
            if (primaryArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject chest = TileObjects.getNearest(each -> each.getName().contains(strings[9]) && each.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);

                if (chest != null && Movement.getRunEnergy() < 70)
                {
                    SquireMoonsOfPeril.status = strings[0];
                    chest.interact(strings[1]);
                    return true;
                }

                if (Players.getLocal().getWorldLocation().distanceTo(walkTarget) > 10 && (Movement.getRunEnergy() >= 70 || chest == null || (chest != null && Players.getLocal().getWorldLocation().distanceTo(chest.getWorldLocation()) > 5)))
                {
                    SquireMoonsOfPeril.status = strings[2];
                    Movement.walkTo(walkTarget);
                    return true;
                }

                if (Players.getLocal().getWorldLocation().distanceTo(walkTarget) <= 10)
                {
                    TileObject object = TileObjects.getNearest(strings[3]);

                    if (object != null)
                    {
                        SquireMoonsOfPeril.status = strings[4];
                        object.interact(strings[5]);
                        return true;
                    }
                }
            }

            if (secondaryArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject object = TileObjects.getNearest(strings[6]);

                if (object != null)
                {
                    SquireMoonsOfPeril.status = strings[7];
                    object.interact(strings[8]);
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    // DES-decrypts a Base64 text with a key taken from the first 8 bytes of the digest of the key text
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 text with the whole digest of the key text as key
    private static String decryptFullKey(String encoded, String key)
    {
        try
        {
            SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // XORs the Base64-decoded text with the key characters, repeating the key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
