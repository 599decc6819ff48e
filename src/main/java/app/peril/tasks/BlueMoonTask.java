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
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Blue moon"
)
public class BlueMoonTask extends Task
{
    private static String[] strings;
    WorldArea northCentralArea;
    private final SquireMoonsOfPerilConfig config;
    WorldArea eastMidArea;

    WorldArea homeArea = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
    private int waitCount;
    WorldArea northWestArea;
    private static int[] constants;
    WorldArea eastArea;

    WorldArea westMidArea;

    WorldArea westArea = new WorldArea(new WorldPoint(constants[5], constants[6], constants[4]), new WorldPoint(constants[7], constants[8], constants[4]));
    WorldArea southEastArea;

    WorldArea northEastArea;

    private static String decryptDes(String input, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[29]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            byte[] decryptedInput = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedInput, StandardCharsets.UTF_8);
        } catch (Exception E) {
            E.printStackTrace();
            return null;
        }
    }

    // Returns the first sub-area of the arena that contains the point, or null
    private WorldArea findArea(WorldPoint point)
    {
        WorldArea[] values = new WorldArea[constants[29]];
        values[constants[4]] = westArea;
        values[constants[21]] = northCentralArea;
        values[constants[22]] = northWestArea;
        values[constants[23]] = westMidArea;
        values[constants[24]] = eastMidArea;
        values[constants[25]] = northEastArea;
        values[constants[26]] = eastArea;
        values[constants[28]] = southEastArea;
        List<WorldArea> areas = Arrays.asList(values);

        WorldArea area = null;
        for (int i = constants[4]; i < areas.size() ; i++) {
            if (areas.get(i).contains(point)) {
                area = areas.get(i);
                break;
            }
        }

        return area;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static void initConstants()
    {
        constants = new int[53];
        constants[0] = (~0x1234 & 0x17bf);
        constants[1] = (~0x5000 & 0x75bf);
        constants[2] = (1 ^ 0x2b ^ "   ".length() ^ 0);
        constants[3] = (0x64 ^ 0x41);
        constants[4] = (0xbd ^ 0xb2) & (~(0x51 ^ 0x5e));
        constants[5] = (~0x7260 & 0x77fe);
        constants[6] = (~0x1 & 0x25cd);
        constants[7] = (-(~0x44c2 & 0x7ee3)) & (~0x4000 & 0x7fbf);
        constants[8] = (~0x32 & 0x25ff);
        constants[9] = (-(~0x1488 & 0x1eab)) & (~0x2041 & 0x2fff);
        constants[10] = (~0x4000 & 0x65ce);
        constants[11] = (-(~0x418 & 0x6e5b)) & (~0x20 & 0x6fff);
        constants[12] = (~0x830 & 0x2dff);
        constants[13] = (~0x1a26 & 0x3ff7);
        constants[14] = (-(~0x25b9 & 0x77bf)) & (~0 & 0x77d7);
        constants[15] = (-(0x8e ^ 0xa3)) & (~0x1200 & 0x37ff);
        constants[16] = (~0x5028 & 0x75fc);
        constants[17] = (~0x7852 & 0x7df3);
        constants[18] = (~0x4254 & 0x47f6);
        constants[19] = (-(~0x4e6 & 0x7eff)) & (~0x40 & 0x7ffb);
        constants[20] = (-(~0x8c0 & 0x3ad3)) & (~0x40 & 0x37f6);
        constants[21] = " ".length();
        constants[22] = "  ".length();
        constants[23] = "   ".length();
        constants[24] = (0x46 ^ 0x42);
        constants[25] = (0x2e ^ 0x2b);
        constants[26] = (0x16 ^ 0x4d ^ (0x7f ^ 0x22));
        constants[27] = (~0x4408 & 0x76dd);
        constants[28] = (0x52 ^ 0x62 ^ (0x50 ^ 0x67));
        constants[29] = (0x96 ^ 0x9e);
        constants[30] = (163 + 42 - 169 + 129 ^ 109 + 136 - 147 + 74);
        constants[31] = (0x30 ^ 0x3a);
        constants[32] = (0x26 ^ 0x34 ^ (0x42 ^ 0x5b));
        constants[33] = (-(~0x3360 & 0x7368)) & (~0x848 & 0x4def);
        constants[34] = (~0x5034 & 0x75ff);
        constants[35] = (25 + 141 - 9 + 11 ^ 162 + 142 - 222 + 82);
        constants[36] = (~0x3100 & 0x3bd3);
        constants[37] = (~0x550d & 0x5fdf);
        constants[38] = (0x54 ^ 0x48 ^ (0x6e ^ 0x7f));
        constants[39] = (0x3f ^ 0x31);
        constants[40] = (0x34 ^ 0x3b);
        constants[41] = (0x74 ^ 0x64);
        constants[42] = (146 + 141 - 210 + 98 ^ 57 + 185 - 73 + 21);
        constants[43] = (0x6b ^ 0x7a ^ "   ".length());
        constants[44] = (85 + 0 - -52 + 13 ^ 1 + 78 - -15 + 39);
        constants[45] = (0x81 ^ 0x95);
        constants[46] = (~0x108 & 0x33df);
        constants[47] = (0xa4 ^ 0xb1);
        constants[48] = (0xa7 ^ 0xb1);
        constants[49] = (-(~0x3204 & 0x3e17)) & (~0x400c & 0x7eff);
        constants[50] = (-(~0xc14 & 0x4cfd)) & (~0x1400 & 0x7fff);
        constants[51] = (-(~0x7e6 & 0x4ff7)) & (~0x108 & 0x7bfb);
        constants[52] = (0x72 ^ 0x65);
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static String xorDecode(String input, String key)
    {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[4];

        char[] inputChars = input.toCharArray();
        int length = inputChars.length;

        for (int i = constants[4]; isLess(i, length); ++i) {
            char c = inputChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(sb);
    }

    private static boolean isGreater(int object, int object2)
    {
        return object > object2;
    }

    public EquipmentSetup getGear()
    {
        return config.blueMoonGear().selected(EquipmentSetup.class);
    }

    @Inject
    public BlueMoonTask(SquireMoonsOfPerilConfig config)
    {
        this.northCentralArea = new WorldArea(new WorldPoint(constants[9], constants[10], constants[4]), new WorldPoint(constants[11], constants[12], constants[4]));
        this.northWestArea = new WorldArea(new WorldPoint(constants[9], constants[13], constants[4]), new WorldPoint(constants[11], constants[14], constants[4]));
        this.westMidArea = new WorldArea(new WorldPoint(constants[5], constants[15], constants[4]), new WorldPoint(constants[7], constants[16], constants[4]));
        this.eastMidArea = new WorldArea(new WorldPoint(constants[17], constants[15], constants[4]), new WorldPoint(constants[18], constants[16], constants[4]));
        this.northEastArea = new WorldArea(new WorldPoint(constants[19], constants[13], constants[4]), new WorldPoint(constants[20], constants[14], constants[4]));
        this.eastArea = new WorldArea(new WorldPoint(constants[19], constants[10], constants[4]), new WorldPoint(constants[20], constants[12], constants[4]));
        this.southEastArea = new WorldArea(new WorldPoint(constants[17], constants[6], constants[4]), new WorldPoint(constants[18], constants[8], constants[4]));
        this.config = config;
    }

    public boolean run()
    {
        if (!this.isInHomeArea(Players.getLocal().getWorldLocation())) {
            return constants[4] != 0;
        }

        if (!this.getGear().isFullyEquipped()) {
            if (Inventory.isFull() && (Inventory.contains(strings[constants[4]]) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD))) && isNonPositive(this.getGear().get(EquipmentInventorySlot.SHIELD))) {
                Inventory.getFirst(strings[constants[21]]).interact(strings[constants[22]]);
            }

            this.getGear().swap();
        }

        NPC boss = NPCs.getNearest((p) -> (isEqual(p.getId(), constants[51]) && this.isInHomeArea(p.getWorldLocation())) & constants[21] != 0);
        NPC dip = NPCs.getNearest((p) -> (isEqual(p.getId(), constants[49]) && isEqual(p.getAnimation(), constants[50])) & constants[21] != 0);
        if (!Inventory.contains(strings[constants[23]]) && isNull(boss) && isNull(dip) && Combat.getHealthPercent() < 40.0) {
            SquireMoonsOfPeril.status = strings[constants[24]];
            TileObject healingObject = TileObjects.getNearest((o) -> {
                if (o.getName().contains(strings[constants[47]]) && o.hasAction(strings[constants[48]])) {
                    return constants[21] != 0;
                } else {
                    return constants[4] != 0;
                }
            });
            if (isNotNull(healingObject)) {
                healingObject.interact(strings[constants[25]]);
                return constants[4] != 0;
            }
        }

        NPC eye = NPCs.getNearest((p) -> (isEqual(p.getId(), constants[46]) && this.isInHomeArea(p.getWorldLocation())) & constants[21] != 0);
        if (isNotNull(eye)) {
            WorldArea eyeArea = this.findArea(eye.getWorldLocation());
            if (isNotNull(eyeArea) && !eyeArea.contains(Players.getLocal().getWorldLocation())) {
                SquireMoonsOfPeril.status = strings[constants[26]];
                Movement.setDestination(eye.getWorldLocation());
                return constants[4] != 0;
            }

            if (isNotNull(eyeArea) && eyeArea.contains(Players.getLocal().getWorldLocation())) {
                NPC pod = NPCs.getNearest(constants[27]);
                if (isNotNull(pod)) {
                    SquireMoonsOfPeril.status = strings[constants[28]];
                    if (CombatUtil.shouldBoostAttack() && Inventory.contains((i) -> i.getName().contains(strings[constants[45]]))) {
                        Inventory.getFirst((i) -> i.getName().contains(strings[constants[44]])).interact(strings[constants[29]]);
                        return constants[4] != 0;
                    } else {
                        pod.interact(strings[constants[30]]);
                        return "   ".length() != " ".length();
                    }
                }
            }
        }

        if (isNotNull(boss)) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
                return "   ".length() != " ".length();
            }

            TileObject arenaObject = TileObjects.getNearest((o) -> {
                if (!o.getName().contains(strings[constants[42]]) || !o.hasAction(strings[constants[43]])) {
                    return constants[4] != 0;
                } else {
                    return this.isInHomeArea(o.getWorldLocation());
                }
            });
            if (isNotNull(arenaObject)) {
                SquireMoonsOfPeril.status = strings[constants[31]];
                arenaObject.interact(strings[constants[32]]);
                return "   ".length() != " ".length();
            }

            if (isNull(arenaObject)) {
                WorldPoint anchorPoint = new WorldPoint(constants[33], constants[34], constants[4]);
                if (isGreater(Players.getLocal().getWorldLocation().distanceTo(anchorPoint), constants[24])) {
                    WorldArea safeArea = new WorldArea(constants[5], constants[6], constants[24], constants[23], constants[4]);
                    SquireMoonsOfPeril.status = strings[constants[35]];
                    Movement.setDestination(safeArea.getRandom());
                    return "   ".length() != " ".length();
                }
            }
        }

        if (isNotNull(dip)) {
            Set<WorldPoint> blueMoonPoints = this.getGraphicsPoints(constants[36]);
            Set<WorldPoint> orbPoints = this.getGraphicsPoints(constants[37]);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(constants[26]).toWorldPointList().stream().filter((p) -> (Reachable.isWalkable(p) && !blueMoonPoints.contains(p)) & constants[21] != 0).min(Comparator.comparingInt((p) -> p.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);

            if (!blueMoonPoints.isEmpty() && isNotNull(safeTile)) {
                // Wait a couple of passes before stepping to the safe tile
                if (isLess(this.waitCount, constants[22])) {
                    this.waitCount += constants[21];
                    Time.sleepTicks(constants[21]);

                    Time.sleep(300L);
                }

                if (isAtLeast(this.waitCount, constants[22])) {
                    SquireMoonsOfPeril.status = strings[constants[38]];
                    Movement.setDestination(safeTile);
                    this.waitCount = constants[4];
                    return constants[4] != 0;
                }
            }

            if (blueMoonPoints.isEmpty() || orbPoints.isEmpty()) {
                this.waitCount = constants[4];
                SquireMoonsOfPeril.status = strings[constants[39]];
                dip.interact(strings[constants[40]]);
                return constants[21] != 0;
            }
        }

        if (isNull(dip)) {
            Set<WorldPoint> blueMoonPoints = this.getGraphicsPoints(constants[36]);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(constants[26]).toWorldPointList().stream().filter((p) -> (Reachable.isWalkable(p) && !blueMoonPoints.contains(p)) & constants[21] != 0).min(Comparator.comparingInt((p) -> p.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);
            if (!blueMoonPoints.isEmpty() && isNotNull(safeTile)) {
                SquireMoonsOfPeril.status = strings[constants[41]];
                Movement.setDestination(safeTile);
                this.waitCount = constants[4];
                return constants[4] != 0;
            }
        }

        return constants[21] != 0;
    }

    protected boolean isInHomeArea(WorldPoint point)
    {
        return this.homeArea.contains(point);
    }

    // World locations of all graphics objects with the given id
    private Set<WorldPoint> getGraphicsPoints(int id)
    {
        Set<WorldPoint> points = new HashSet<>();
        Static.getClient().getGraphicsObjects().forEach((o) -> {
            if (isEqual(o.getId(), id)) {
                points.add(WorldPoint.fromLocal(Static.getClient(), o.getLocation()));
            }
        });
        return points;
    }

    private static String decryptBlock(String input, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);
            byte[] decryptedInput = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedInput, StandardCharsets.UTF_8);
        } catch (Exception E) {
            E.printStackTrace();
            return null;
        }
    }

    private static boolean isAtLeast(int object, int object2)
    {
        return object >= object2;
    }

    private static boolean isEqual(int object, int object2)
    {
        return object == object2;
    }

    private static boolean isNonPositive(int object)
    {
        return object <= 0;
    }

    private static void initStrings()
    {
        strings = new String[constants[52]];
        strings[constants[4]] = decryptBlock("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[22]] = decryptBlock("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = xorDecode("", "");
        strings[constants[25]] = decryptDes("", "");
        strings[constants[26]] = decryptBlock("", "");
        strings[constants[28]] = decryptDes("", "");
        strings[constants[29]] = decryptBlock("", "");
        strings[constants[30]] = xorDecode("", "");
        strings[constants[31]] = decryptDes("", "");
        strings[constants[32]] = decryptDes("", "");
        strings[constants[35]] = decryptDes("", "");
        strings[constants[38]] = decryptDes("", "");
        strings[constants[39]] = decryptDes("", "");
        strings[constants[40]] = xorDecode("", "");
        strings[constants[41]] = decryptBlock("", "");
        strings[constants[42]] = decryptBlock("", "");
        strings[constants[43]] = decryptDes("", "");
        strings[constants[44]] = decryptBlock("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[47]] = decryptDes("", "");
        strings[constants[48]] = xorDecode("", "");
    }

    private static boolean isLess(int object, int object2)
    {
        return object < object2;
    }

    static
    {
        initConstants();
        initStrings();
    }
}
