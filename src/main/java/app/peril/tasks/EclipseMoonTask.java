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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Eclipse moon")
public class EclipseMoonTask extends Task
{
    WorldArea moonArea = new WorldArea(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4]);
    WorldArea southWestArea;
    WorldArea innerSouthWestArea;
    WorldArea innerSouthEastArea;
    WorldArea southEastArea;
    WorldArea northEastArea;
    WorldArea northWestArea;
    WorldArea southWestArea2;
    WorldArea innerNorthWestArea;
    private static String[] stringConstants;
    private static Set<WorldPoint> pendingPoints;
    private static int[] intConstants;

    static
    {
        initIntConstants();
        initStringConstants();
        pendingPoints = new HashSet<>();
    }

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public EclipseMoonTask(SquireMoonsOfPerilConfig config)
    {

        southWestArea = new WorldArea(new WorldPoint(intConstants[5], intConstants[6], intConstants[4]), new WorldPoint(intConstants[7], intConstants[8], intConstants[4]));
        innerSouthWestArea = new WorldArea(new WorldPoint(intConstants[9], intConstants[10], intConstants[4]), new WorldPoint(intConstants[11], intConstants[12], intConstants[4]));
        innerSouthEastArea = new WorldArea(new WorldPoint(intConstants[13], intConstants[10], intConstants[4]), new WorldPoint(intConstants[14], intConstants[12], intConstants[4]));
        southEastArea = new WorldArea(new WorldPoint(intConstants[15], intConstants[6], intConstants[4]), new WorldPoint(intConstants[16], intConstants[8], intConstants[4]));
        northEastArea = new WorldArea(new WorldPoint(intConstants[15], intConstants[17], intConstants[4]), new WorldPoint(intConstants[16], intConstants[18], intConstants[4]));
        southWestArea2 = new WorldArea(new WorldPoint(intConstants[13], intConstants[19], intConstants[4]), new WorldPoint(intConstants[14], intConstants[20], intConstants[4]));
        innerNorthWestArea = new WorldArea(new WorldPoint(intConstants[9], intConstants[19], intConstants[4]), new WorldPoint(intConstants[11], intConstants[20], intConstants[4]));
        northWestArea = new WorldArea(new WorldPoint(intConstants[5], intConstants[17], intConstants[4]), new WorldPoint(intConstants[7], intConstants[18], intConstants[4]));
        this.config = config;
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[40]];
        stringConstants[intConstants[4]] = decodeXorString("", "");
        stringConstants[intConstants[21]] = decodeXorString("", "");
        stringConstants[intConstants[22]] = decodeXorString("", "");
        stringConstants[intConstants[23]] = decryptString("", "");
        stringConstants[intConstants[25]] = decodeXorString("", "");
        stringConstants[intConstants[26]] = decryptString("", "");
        stringConstants[intConstants[28]] = decryptString("", "");
        stringConstants[intConstants[29]] = decryptDes("", "");
        stringConstants[intConstants[35]] = decryptDes("", "");
        stringConstants[intConstants[37]] = decodeXorString("", "");
        stringConstants[intConstants[38]] = decryptString("", "");
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }

    // Returns the first of the eight sub-areas that contains the point, or null
    private WorldArea findAreaContaining(WorldPoint worldPoint)
    {
        WorldArea[] areasArray = new WorldArea[intConstants[35]];
        areasArray[intConstants[4]] = southWestArea;
        areasArray[intConstants[21]] = innerSouthWestArea;
        areasArray[intConstants[22]] = innerSouthEastArea;
        areasArray[intConstants[23]] = southEastArea;
        areasArray[intConstants[25]] = northEastArea;
        areasArray[intConstants[26]] = southWestArea2;
        areasArray[intConstants[28]] = innerNorthWestArea;
        areasArray[intConstants[29]] = northWestArea;
        List<WorldArea> areas = Arrays.asList(areasArray);
        WorldArea foundArea = null;
        for (int j = intConstants[4]; isLessThan(j, areas.size()); j++)
        {
            if (areas.get(j).contains(worldPoint))
            {
                foundArea = areas.get(j);
                break;
            }
        }
        return foundArea;
    }

    private static String decryptDes(String encryptedData, String secretKey)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest
                    (secretKey.getBytes(StandardCharsets.UTF_8)), intConstants[35]), "DES");
            Cipher cipherInstance = Cipher.getInstance("DES");
            cipherInstance.init(intConstants[22], keySpec);
            return new String(cipherInstance.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonPositive(int value)
    {
        return value <= 0;
    }

    protected boolean inMoonArea(WorldPoint worldPoint)
    {
        return moonArea.contains(worldPoint);
    }

    @Override
    public boolean run()
    {
        if (!inMoonArea(Players.getLocal().getWorldLocation()))
        {
            return intConstants[4] != 0;
        }
        if (!getEquipmentSetup().isFullyEquipped())
        {
            if (Inventory.isFull())
            {
                if (Inventory.contains(stringConstants[intConstants[4]]) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) && isNonPositive(getEquipmentSetup().get(EquipmentInventorySlot.SHIELD)))
                {
                    Inventory.getFirst(stringConstants[intConstants[21]]).interact(stringConstants[intConstants[22]]);
                }
            }
            getEquipmentSetup().swap();
        }

        NPC sunAnimite = NPCs.getNearest(npc -> isEqual(npc.getId(), intConstants[39]) && inMoonArea(npc.getWorldLocation()));
        if(isNotNull(sunAnimite)){
            WorldArea navArea = findAreaContaining(sunAnimite.getWorldLocation());
            if(isNotNull(navArea)){
                if(!navArea.contains(Players.getLocal().getWorldLocation())){
                    SquireMoonsOfPeril.status = stringConstants[intConstants[23]];
                    Movement.setDestination(sunAnimite.getWorldLocation());
                    return intConstants[4] != 0;
                }
                else if(navArea.contains(Players.getLocal().getWorldLocation())) {
                    NPC nearest = NPCs.getNearest(intConstants[24]);
                    if(isNotNull(nearest)){
                        SquireMoonsOfPeril.status = stringConstants[intConstants[25]];
                        if(CombatUtil.shouldBoostAttack() && Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[38]]))){
                            Inventory.getFirst(item -> item.getName().contains(stringConstants[intConstants[37]])).interact(stringConstants[intConstants[26]]);
                            return intConstants[4] != 0;
                        }
                        if(Equipment.contains(intConstants[27]) && Combat.getAttackStyle() != Combat.AttackStyle.SECOND){
                            Combat.setAttackStyle(Combat.AttackStyle.SECOND);
                            return intConstants[4] != 0;
                        }

                        nearest.interact(stringConstants[intConstants[28]]);
                        return intConstants[21] != 0;
                    }
                }
            }
        }

        NPC move = NPCs.getNearest(npc -> isEqual(npc.getId(), intConstants[36]) && inMoonArea(npc.getWorldLocation()));
        if (isNotNull(move))
        {
            if (move.isMoving())
            {
                SquireMoonsOfPeril.status = stringConstants[intConstants[29]];

                if (!Players.getLocal().getWorldLocation().equals(move.getWorldLocation()))
                {
                    // Step one tile off the moving NPC depending on which edge it is on
                    int x = intConstants[4];
                    int y = intConstants[4];
                    if (isEqual(move.getWorldLocation().getY(), intConstants[19]) && isNotEqual(move.getWorldLocation().getX(), intConstants[15]))
                    {
                        x = intConstants[30];
                    }
                    if (isEqual(move.getWorldLocation().getX(), intConstants[5]))
                    {
                        y = intConstants[21];
                    }
                    if (isEqual(move.getWorldLocation().getY(), intConstants[10]) && isNotEqual(move.getWorldLocation().getX(), intConstants[15]))
                    {
                        x = intConstants[21];
                    }
                    if (isEqual(move.getWorldLocation().getX(), intConstants[15]))
                    {
                        y = intConstants[30];
                    }
                    Movement.setDestination(new WorldPoint(move.getWorldLocation().getX() + x, move.getWorldLocation().getY() + y, intConstants[4]));
                    return intConstants[21] != 0;
                }
            }

            if (!move.isMoving())
            {
                WorldPoint topMid = new WorldPoint(intConstants[15], intConstants[10], intConstants[4]);
                if (move.getWorldLocation().equals(topMid))
                {
                    WorldPoint topWest = new WorldPoint(intConstants[16], intConstants[10], intConstants[4]);
                    if (!Players.getLocal().getWorldLocation().equals(topWest))
                    {
                        Movement.setDestination(topWest);
                        return intConstants[21] != 0;
                    }
                }
                WorldPoint topLeft = new WorldPoint(intConstants[5], intConstants[10], intConstants[4]);
                if (move.getWorldLocation().equals(topLeft))
                {
                    WorldPoint bottomLeft = new WorldPoint(intConstants[7], intConstants[31], intConstants[4]);
                    if (!Players.getLocal().getWorldLocation().equals(bottomLeft))
                    {
                        Movement.setDestination(bottomLeft);
                        return intConstants[21] != 0;
                    }
                }
                WorldPoint bottomMid = new WorldPoint(intConstants[5], intConstants[19], intConstants[4]);
                if (move.getWorldLocation().equals(bottomMid))
                {
                    WorldPoint bottomEast = new WorldPoint(intConstants[32], intConstants[20], intConstants[4]);
                    if (!Players.getLocal().getWorldLocation().equals(bottomEast))
                    {
                        Movement.setDestination(bottomEast);
                        return intConstants[21] != 0;
                    }
                }
            }
        }

        WorldPoint endPointToKill = new WorldPoint(intConstants[33], intConstants[34], intConstants[4]);
        if (Players.getLocal().getWorldLocation().equals(endPointToKill))
        {
            SquireMoonsOfPeril.status = stringConstants[intConstants[35]];

            NPC animite = NPCs.getNearest(intConstants[24]);
            if (isNotNull(animite))
            {
                SquireMoonsOfPeril.destinationQueue.add(animite.getWorldLocation());
            }

            if (!SquireMoonsOfPeril.destinationQueue.isEmpty())
            {
                Iterator<WorldPoint> it = SquireMoonsOfPeril.destinationQueue.iterator();
                if (it.hasNext())
                {
                    Movement.setDestination(it.next());
                    it.remove();
                    Time.sleepTicks(intConstants[21]);
                    return intConstants[21] != 0;
                }
            }
        }

        return intConstants[21] != 0;
    }

    private static void initIntConstants()
    {
        intConstants = new int[41];
        intConstants[0] = -(~0x2ee & 0x3aef) & (~0x240 & 0x3fff);
        intConstants[1] = -(~0x44c9 & 0x5eff) & (~0 & 0x3fbf);
        intConstants[2] = 0xb9 ^ 0x9f;
        intConstants[3] = 91 + 107 - 140 + 71 ^ 53 + 100 - 24 + 44;
        intConstants[4] = (0xba ^ 0x82) & ~(0x4e ^ 0x76);
        intConstants[5] = -(~0x2249 & 0x6a7d) & (~0x2200 & 0x6fff);
        intConstants[6] = -(~0x2468 & 0x6e69) & (~0x104e & 0x7fef);
        intConstants[7] = -(~0x44e4 & 0x4ee5) & (~0x1010 & 0x1fdd);
        intConstants[8] = -(0xc2 ^ 0xc4) & (~0x1a58 & 0x3fff);
        intConstants[9] = ~0x5211 & 0x57df;
        intConstants[10] = ~0x1848 & 0x3deb;
        intConstants[11] = ~0x7220 & 0x77ef;
        intConstants[12] = ~0x5a5b & 0x7fff;
        intConstants[13] = -(~0x2190 & 0x3bb7) & (~0x2000 & 0x3ff7);
        intConstants[14] = -(~0x150c & 0x7f2e) & (~4 & 0x6ff7);
        intConstants[15] = ~0x420c & 0x47df;
        intConstants[16] = ~0x6220 & 0x67f4;
        intConstants[17] = ~0x1261 & 0x37ff;
        intConstants[18] = ~0x5240 & 0x77df;
        intConstants[19] = ~0x1840 & 0x3ddc;
        intConstants[20] = -(~0x2698 & 0x7ef9) & (~0x200 & 0x7ffd);
        intConstants[21] = " ".length();
        intConstants[22] = "  ".length();
        intConstants[23] = "   ".length();
        intConstants[24] = ~0xc21 & 0x3ef5;
        intConstants[25] = 0x47 ^ 0x1b ^ (0x9b ^ 0xc3);
        intConstants[26] = 0xaf ^ 0xaa;
        intConstants[27] = ~0x284a & 0x7f7e;
        intConstants[28] = 0x29 ^ 0x34 ^ (0x50 ^ 0x4b);
        intConstants[29] = 0xbb ^ 0xbc;
        intConstants[30] = -" ".length();
        intConstants[31] = -(~0xa0 & 0x48eb) & (~0x1200 & 0x7fef);
        intConstants[32] = ~0x7234 & 0x77ff;
        intConstants[33] = ~0x520a & 0x57da;
        intConstants[34] = ~0x4a10 & 0x6fb0;
        intConstants[35] = 0x30 ^ 9 ^ (0xbe ^ 0x8f);
        intConstants[36] = ~0x402 & 0x36de;
        intConstants[37] = 0x4a ^ 0x4f ^ (0x8c ^ 0x80);
        intConstants[38] = 0x40 ^ 0x4a;
        intConstants[39] = ~0x808 & 0x3adf;
        intConstants[40] = 2 ^ 0x71 ^ (0x4f ^ 0x37);
    }

    public EquipmentSetup getEquipmentSetup()
    {
        return config.eclipseGear().selected(EquipmentSetup.class);
    }

    private static boolean isNotEqual(int left, int right)
    {
        return left != right;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXorString(String encodedText, String key)
    {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[4];
        char[] encodedChars = encodedText.toCharArray();
        int length = encodedChars.length;
        int index = intConstants[4];
        while (isLessThan(index, length))
        {
            char encodedChar = encodedChars[index];
            char decodedChar = (char) (encodedChar ^ keyChars[keyIndex % keyChars.length]);
            stringBuilder.append(decodedChar);
            keyIndex++;
            index++;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLessThan(int a, int b)
    {
        return a < b;
    }

    private static String decryptString(String encryptedData, String secretKey)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest
                    (secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipherInstance = Cipher.getInstance("");
            cipherInstance.init(intConstants[22], keySpec);
            return new String(cipherInstance.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
