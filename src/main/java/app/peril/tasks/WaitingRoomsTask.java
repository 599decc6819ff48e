/*
 * On each run while the player is in one of three waiting areas, sets the plugin status text and
 * interacts with the nearest matching object. In the first area it first equips the configured
 * blue-moon gear set when that set is not fully worn. Item names, actions, the status text and the
 * object name come from a static array filled once at class load by two string decoders. run
 * returns true only when an object was found and interacted with.
 */
package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Waiting rooms")
public class WaitingRoomsTask extends Task
{

    /**
     * Covers x 1431–1448 and y 9651–9662; only this area triggers the gear step.
     */
    final WorldArea areaOne = new WorldArea(1431, 9651, 18, 12, 0);
    final WorldArea areaTwo = new WorldArea(1408, 9623, 15, 18, 0);
    final WorldArea areaThree = new WorldArea(1458, 9624, 13, 16, 0);
    
    /**
     * Indexes 0 to 5 are fixed and read directly by run; the entries built by decrypt are null if
     * it fails.
     */
    private static String[] strings;

    static {
        initStrings();
    }
    /**
     * Entries 1 and 5 come from decrypt and the rest from xorDecode.
     */
    private static void initStrings() {
        strings = new String[6];
        strings[0] = xorDecode("", "");
        strings[1] = decrypt("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = decrypt("", "");
    }

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public WaitingRoomsTask(final SquireMoonsOfPerilConfig config) {

        this.config = config;
    }

    public boolean run()
    {
        if (!inWaitingRoom())
        {
            return false;
        }

        if (areaOne.contains(Players.getLocal().getWorldLocation()) && !getEquipment().isFullyEquipped())
        {
            // With a full inventory holding the strings[0] item, a shield worn and no shield in
            // the setup (value 0 or below), the strings[1] item is used before the swap.
            if (Inventory.isFull()
                    && Inventory.contains(strings[0])
                    && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null
                    && getEquipment().get(EquipmentInventorySlot.SHIELD) <= 0
            )
            {
                Inventory.getFirst(strings[1]).interact(strings[2]);
            }
            // Runs whether or not the interaction above took place.
            getEquipment().swap();
        }

        // Set before the object lookup, so it changes even when no object is found.
        SquireMoonsOfPeril.status = strings[3];

        TileObject portal = TileObjects.getNearest(strings[4]);
        if (portal != null)
        {
            portal.interact(strings[5]);
            return true;
        }
        return false;
    }

    /**
     * Hashes the key with the named digest and uses the hash as the secret key. Mode 2 is
     * Cipher.DECRYPT_MODE, and the input is Base64-decoded before decryption. Any exception prints
     * its stack trace and returns null.
     */
    private static String decrypt(String str, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes str into text, then XORs character i with key character i % key length; with
     * a 3-character key, character 4 uses key[1].
     */
    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] ka = key.toCharArray();
        int ks = 0;
        for (char c : str.toCharArray()) {
            decrypted.append((char)(c ^ ka[(ks++) % ka.length]));
        }
        return String.valueOf(decrypted);
    }

    // True when the player stands in any of the three waiting areas
    private boolean inWaitingRoom()
    {
        // Reads the local player's location anew for each area check.
        return areaOne.contains(Players.getLocal().getWorldLocation())
                || areaTwo.contains(Players.getLocal().getWorldLocation())
                || areaThree.contains(Players.getLocal().getWorldLocation());
    }
    
    /**
     * Looks up the config value on every call; run may call this up to three times per pass.
     */
    public EquipmentSetup getEquipment()
    {
        return config.blueMoonGear().selected(EquipmentSetup.class);
    }
}
