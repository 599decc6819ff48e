/*
 * Runs one step of supply preparation on each run call. Nothing happens while the player stands in
 * one of the three moon areas or the reward area, or while CaveNavTask.hasSupplies() returns true;
 * otherwise selectAction either combines held ingredients and then gathers, or fetches more. The
 * fetch and gather routines find which region (east, north, south or west) holds the player, then
 * walk to a fixed point, click a nearby object or use inventory items on each other, setting the
 * shared status text on SquireMoonsOfPeril first. All state is static: points, areas, and an
 * attempt counter with a timestamp that cap throttled clicks at three per window. The static
 * initializer must fill the integer table first, because the string table's size and slots and
 * every point and area are read from it.
 */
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * The task holds no per-instance state except the injected config; every other field is static, so
 * all instances share positions, areas and the click throttle.
 */
@TaskDesc(name = "Prep supplies")
public class PrepSupplies
extends Task {
    /**
     * Supplied through Guice constructor injection; only run reads it.
     */
    private final SquireMoonsOfPerilConfig config;
    static int potionCount;
    /**
     * Both points lie inside westArea, and the west branches walk toward them until within 8
     * tiles.
     */
    static WorldPoint depositPoint;
    static WorldPoint supplyPoint;
    /**
     * Counts throttled clicks in the current window. It is reset to 0 when a window starts or a
     * walk begins, and a click is only sent while it is below 3.
     */
    static int attemptCount;
    /**
     * Wall-clock time in milliseconds at which the current click window ends; once the time
     * reaches it, the next throttled check resets attemptCount and opens a new window.
     */
    static long nextActionTime;
    /**
     * Region areas: whichever one holds the player decides which branch fetchSupplies and
     * gatherNearbyObjects take, tested in the order east, north, south, west.
     */
    static final WorldArea northArea;
    static final WorldArea southArea;
    static final WorldArea westArea;
    static final WorldArea eastArea;
    /**
     * Areas where run does nothing; they are assigned only in the static initializer.
     */
    static WorldArea bloodMoonArea;
    static WorldArea blueMoonArea;
    static WorldArea eclipseMoonArea;
    static WorldArea rewardArea;
    /**
     * Shared numeric table. Its entries serve as string-table indices, coordinates, item ids,
     * distances, counts and the boolean values 0 and 1.
     */
    private static int[] intConstants;
    /**
     * Filled once by initStringConstants. Each slot holds whatever its decoder returned, which is
     * null if that decoder failed.
     */
    private static String[] stringConstants;

    static {
        // Order matters: initStringConstants reads its array size and every slot index from
        // intConstants, so swapping these two calls would fail on a null array.
        PrepSupplies.initIntConstants();
        PrepSupplies.initStringConstants();
        // Worked values: depositPoint is (1520, 9689, 0) and supplyPoint is (1512, 9694, 0).
        depositPoint = new WorldPoint(intConstants[95], intConstants[96], intConstants[0]);
        supplyPoint = new WorldPoint(intConstants[97], intConstants[98], intConstants[0]);
        attemptCount = intConstants[0];
        // Starting at load time means the first throttle check already finds the window expired,
        // so it resets the counter and opens a fresh window.
        nextActionTime = System.currentTimeMillis();
        // WorldArea takes x, y, width, height, plane. bloodMoonArea is (1371, 9610, 38, 44, 0), so
        // it covers x 1371 to 1408 and y 9610 to 9653; eclipseMoonArea is the same box shifted to
        // x 1471.
        bloodMoonArea = new WorldArea(intConstants[99], intConstants[100], intConstants[51], intConstants[57], intConstants[0]);
        blueMoonArea = new WorldArea(intConstants[101], intConstants[102], intConstants[54], intConstants[50], intConstants[0]);
        eclipseMoonArea = new WorldArea(intConstants[103], intConstants[100], intConstants[51], intConstants[57], intConstants[0]);
        // rewardArea is 42 by 42 from (1491, 9560), covering x 1491 to 1532 and y 9560 to 9601.
        rewardArea = new WorldArea(intConstants[104], intConstants[105], intConstants[55], intConstants[55], intConstants[0]);
        // northArea spans 53 by 66 tiles from (1342, 9533). southArea starts at the same x and
        // spans 68 by 84 tiles from y 9662.
        northArea = new WorldArea(intConstants[106], intConstants[107], intConstants[66], intConstants[80], intConstants[0]);
        southArea = new WorldArea(intConstants[106], intConstants[108], intConstants[82], intConstants[109], intConstants[0]);
        westArea = new WorldArea(intConstants[110], intConstants[102], intConstants[74], intConstants[77], intConstants[0]);
        // eastArea is the only area on plane 1; its branches use the plane-1 point (1456, 9648, 1)
        // to match.
        eastArea = new WorldArea(intConstants[111], intConstants[112], intConstants[63], intConstants[59], intConstants[1]);
    }

    @Inject
    public PrepSupplies(SquireMoonsOfPerilConfig squireMoonsOfPerilConfig) {
        this.config = squireMoonsOfPerilConfig;
    }

    @Override
    public boolean run() {
        // potionCount is refreshed from config on every call, before any early return.
        potionCount = this.config.makeXPotions();
        // Each early exit and the final return evaluate intConstants[0] != 0, so run returns false
        // on every path.
        if (PrepSupplies.isInMoonOrRewardArea()) {
            return intConstants[0] != 0;
        }
        if (CaveNavTask.hasSupplies()) {
            return intConstants[0] != 0;
        }
        // Reached only outside the moon and reward areas and when hasSupplies() is false.
        PrepSupplies.selectAction();
        return intConstants[0] != 0;
    }

    public static void selectAction() {
        // Takes the combine path only when a first-ingredient item is held and the item named by
        // string slot 0 is not.
        if (Inventory.contains(item -> PrepSupplies.isFirstIngredient(item))) {
            if (!Inventory.contains(stringConstants[intConstants[0]])) {
                // With the first ingredient but no second-ingredient item, the call returns
                // without any action.
                if (Inventory.contains(item -> PrepSupplies.isSecondIngredient(item))) {
                    // combineItems and gatherNearbyObjects both run in the same call, so one step
                    // can send a combine action and then a gather action or walk.
                    PrepSupplies.combineItems();
                    PrepSupplies.gatherNearbyObjects();
                    return;
                }
                return;
            }
        }
        // Reached when no first-ingredient item is held, or when the slot-0 item is already held.
        PrepSupplies.fetchSupplies();
    }

    public static boolean isInMoonOrRewardArea() {
        // Nested ternaries yield true as soon as the player is in blood, blue or eclipse area, and
        // otherwise only if in rewardArea. Example: a player at (1430, 9670, 0) lies in
        // blueMoonArea (x 1419 to 1459, y 9663 to 9699), so the result is true.
        return !bloodMoonArea.contains(Players.getLocal().getWorldLocation()) ? !blueMoonArea.contains(Players.getLocal().getWorldLocation()) ? !eclipseMoonArea.contains(Players.getLocal().getWorldLocation()) ? rewardArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[1] != 0 : intConstants[0] != 0 : intConstants[1] != 0 : intConstants[1] != 0 : intConstants[1] != 0;
    }

    /**
     * Each call sends at most one action. The first matching branch sets the status, walks or
     * interacts, and returns; the west branch can also end with no action.
     */
    private static void fetchSupplies() {
        TileObject tileObject = TileObjects.getNearest(object -> PrepSupplies.isFetchObjectNearPlayer(object));
        // Checked before any region: a matching object within 5 tiles of the player is clicked
        // only while run energy is below 70. At 69 energy it is used; at 70 the code moves on to
        // the region checks.
        if (PrepSupplies.isNotNull(tileObject) && PrepSupplies.isLess(Movement.getRunEnergy(), intConstants[8])) {
            SquireMoonsOfPeril.status = stringConstants[intConstants[9]];
            tileObject.interact(stringConstants[intConstants[10]]);
            return;
        }
        // Inside eastArea this branch always returns: it either walks toward the point or clicks
        // the object found near it.
        if (eastArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint worldPoint = new WorldPoint(intConstants[11], intConstants[12], intConstants[1]);
            // WorldPoint.distanceTo returns Integer.MAX_VALUE across planes, so only plane-1
            // objects can fall within 5 tiles of this plane-1 point.
            TileObject tileObject2 = TileObjects.getNearest(object -> PrepSupplies.isFetchObjectNearEastPoint(worldPoint, object));
            // No matching object within range of the point yet, so the code walks there and looks
            // again on a later call.
            if (PrepSupplies.isNull(tileObject2)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[13]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject2)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[14]];
                tileObject2.interact(stringConstants[intConstants[15]]);
                return;
            }
        }
        if (northArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint worldPoint = new WorldPoint(intConstants[16], intConstants[17], intConstants[0]);
            TileObject tileObject3 = TileObjects.getNearest(object -> PrepSupplies.isFetchObjectNearNorthPoint(worldPoint, object));
            if (PrepSupplies.isNull(tileObject3)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[18]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject3)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[19]];
                tileObject3.interact(stringConstants[intConstants[20]]);
                return;
            }
        }
        if (southArea.contains(Players.getLocal().getWorldLocation())) {
            // The south filter accepts objects up to 7 tiles from its point, while the east and
            // north filters accept up to 5.
            WorldPoint worldPoint = new WorldPoint(intConstants[21], intConstants[22], intConstants[0]);
            TileObject tileObject4 = TileObjects.getNearest(object -> PrepSupplies.isFetchObjectNearSouthPoint(worldPoint, object));
            if (PrepSupplies.isNull(tileObject4)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[23]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject4)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[24]];
                tileObject4.interact(stringConstants[intConstants[25]]);
                return;
            }
        }
        if (westArea.contains(Players.getLocal().getWorldLocation())) {
            // Frees inventory space first: with fewer than 6 free slots, the first listed item
            // found is acted on and the call ends, one item per call.
            if (PrepSupplies.isLess(Inventory.getFreeSlots(), intConstants[6])) {
                if (Inventory.contains(stringConstants[intConstants[26]])) {
                    Inventory.getFirst(stringConstants[intConstants[27]]).interact(stringConstants[intConstants[28]]);
                    return;
                }
                if (Inventory.contains(stringConstants[intConstants[29]])) {
                    Inventory.getFirst(stringConstants[intConstants[30]]).interact(stringConstants[intConstants[31]]);
                    return;
                }
                if (Inventory.contains(stringConstants[intConstants[32]])) {
                    Inventory.getFirst(stringConstants[intConstants[33]]).interact(stringConstants[intConstants[34]]);
                    return;
                }
            }
            // Missing one of the two required items: go to the supply point for them
            if (!Inventory.contains(intConstants[35]) || !Inventory.contains(intConstants[36])) {
                // Distances here use the larger of the x and y gaps, so 8 tiles means within an
                // 8-tile square around supplyPoint.
                if (PrepSupplies.isGreater(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[37]];
                    Movement.walkTo(supplyPoint);
                    return;
                }
                if (PrepSupplies.isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[38]];
                    TileObject tileObject5 = TileObjects.getNearest(stringConstants[intConstants[39]]);
                    if (PrepSupplies.isNotNull(tileObject5)) {
                        // interact(int) picks the object's action by index (3 here) rather than by
                        // name.
                        tileObject5.interact(intConstants[3]);
                        return;
                    }
                }
            }
            // This runs after the block above, so holding only one of the two ids leads here only
            // if the object near supplyPoint was not found.
            if (Inventory.contains(intConstants[35]) && Inventory.contains(intConstants[36])) {
                if (!Inventory.contains(stringConstants[intConstants[40]])) {
                    // Visits the station at (1517, 9691, 0) when one named item is missing, or
                    // when another is held with fewer than 2 copies. With exactly 2 copies the
                    // code skips to the combine step below.
                    if (!Inventory.contains(stringConstants[intConstants[41]]) || (Inventory.contains(stringConstants[intConstants[42]]) && PrepSupplies.isLess(Inventory.getCount(stringConstants[intConstants[43]]), intConstants[2]))) {
                        WorldPoint worldPoint = new WorldPoint(intConstants[44], intConstants[45], intConstants[0]);
                        // While farther than 10 tiles away, each call starts the window over: the
                        // counter goes to 0 and the deadline is set CombatUtil.randomBetween(6500,
                        // 7500) milliseconds ahead.
                        if (PrepSupplies.isGreater(Players.getLocal().getWorldLocation().distanceTo(worldPoint), intConstants[13])) {
                            attemptCount = intConstants[0];
                            nextActionTime = System.currentTimeMillis() + CombatUtil.randomBetween(intConstants[46], intConstants[47]);
                            SquireMoonsOfPeril.status = stringConstants[intConstants[48]];
                            Movement.walkTo(worldPoint);
                            return;
                        }
                        if (PrepSupplies.isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(worldPoint), intConstants[13])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[49]];
                            // Throttle trace: with a 7000 ms window, three clicks drive
                            // attemptCount to 3, later calls skip the click until the time reaches
                            // nextActionTime, and then the counter resets and a new window opens.
                            if (System.currentTimeMillis() >= nextActionTime) {
                                attemptCount = intConstants[0];
                                nextActionTime = System.currentTimeMillis() + CombatUtil.randomBetween(intConstants[46], intConstants[47]);
                            }
                            TileObject tileObject6 = TileObjects.getNearest(stringConstants[intConstants[50]]);
                            // When the click is skipped (no object found, or three clicks already
                            // sent), execution falls through to the combine check below.
                            if (PrepSupplies.isNotNull(tileObject6) && PrepSupplies.isLess(attemptCount, intConstants[3])) {
                                tileObject6.interact(stringConstants[intConstants[51]]);
                                ++attemptCount;
                                return;
                            }
                        }
                    }
                    // With at least 2 of the counted item, the item with id intConstants[35] is
                    // used on the named item instead of revisiting the station.
                    if (Inventory.contains(stringConstants[intConstants[52]]) && PrepSupplies.isGreaterOrEqual(Inventory.getCount(stringConstants[intConstants[53]]), intConstants[2])) {
                        SquireMoonsOfPeril.status = stringConstants[intConstants[54]];
                        Inventory.getFirst(intConstants[35]).useOn(Inventory.getFirst(stringConstants[intConstants[55]]));
                        return;
                    }
                }
                // Also reached when the slot-31 item is already held, since this check sits
                // outside that test.
                if (Inventory.contains(stringConstants[intConstants[56]]) && !Inventory.contains(stringConstants[intConstants[57]])) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[58]];
                    // Uses the first item with id intConstants[36] on the named item; this is the
                    // last option in the west branch.
                    Inventory.getFirst(intConstants[36]).useOn(Inventory.getFirst(stringConstants[intConstants[59]]));
                    return;
                }
            }
        }
    }

    /**
     * Sends at most one use or interact action per call, tried in a fixed order of item pairs.
     */
    private static void combineItems() {
        Item item = Inventory.getFirst(stringConstants[intConstants[1]]);
        Item item2 = Inventory.getFirst(stringConstants[intConstants[2]]);
        Item item3 = Inventory.getFirst(stringConstants[intConstants[3]]);
        // Highest priority: when both the first and the third named items are present, they are
        // combined and nothing else is tried.
        if (PrepSupplies.isNotNull(item) && PrepSupplies.isNotNull(item3)) {
            item.useOn(item3);
            return;
        }
        if (PrepSupplies.isNotNull(item2)) {
            // Two or more copies of this name are combined with each other before any mixed pair.
            // Example: with two copies and item present, the copies are still used first.
            List<Item> list = Inventory.getAll(stringConstants[intConstants[4]]);
            if (PrepSupplies.isGreaterOrEqual(list.size(), intConstants[2])) {
                list.get(intConstants[0]).useOn(list.get(intConstants[1]));
                return;
            }
            // With fewer than two copies, item2 is paired with item if held, or else with item3.
            if (PrepSupplies.isNotNull(item)) {
                item.useOn(item2);
                return;
            }
            if (PrepSupplies.isNotNull(item3)) {
                item2.useOn(item3);
                return;
            }
        }
        // Reached when no pair applied, including when item2 is held but neither item nor item3
        // is; it then interacts with the first matching item.
        if (Inventory.contains(stringConstants[intConstants[5]])) {
            Inventory.getFirst(stringConstants[intConstants[6]]).interact(stringConstants[intConstants[7]]);
            return;
        }
    }

    /**
     * Same region order as fetchSupplies, but with its own object filters and status texts, and a
     * west branch built around id intConstants[72] and depositPoint.
     */
    private static void gatherNearbyObjects() {
        // As in fetchSupplies, a matching object within 5 tiles is clicked only below 70 run
        // energy.
        TileObject tileObject = TileObjects.getNearest(object -> PrepSupplies.isGatherObjectNearPlayer(object));
        if (PrepSupplies.isNotNull(tileObject) && PrepSupplies.isLess(Movement.getRunEnergy(), intConstants[8])) {
            SquireMoonsOfPeril.status = stringConstants[intConstants[60]];
            tileObject.interact(stringConstants[intConstants[61]]);
            return;
        }
        // The east point is again on plane 1, so only plane-1 objects can fall within its 5-tile
        // radius.
        if (eastArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint worldPoint = new WorldPoint(intConstants[11], intConstants[12], intConstants[1]);
            TileObject tileObject2 = TileObjects.getNearest(object -> PrepSupplies.isGatherObjectNearEastPoint(worldPoint, object));
            if (PrepSupplies.isNull(tileObject2)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[62]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject2)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[63]];
                tileObject2.interact(stringConstants[intConstants[64]]);
                return;
            }
        }
        if (northArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint worldPoint = new WorldPoint(intConstants[16], intConstants[17], intConstants[0]);
            TileObject tileObject3 = TileObjects.getNearest(object -> PrepSupplies.isGatherObjectNearNorthPoint(worldPoint, object));
            if (PrepSupplies.isNull(tileObject3)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[65]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject3)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[66]];
                tileObject3.interact(stringConstants[intConstants[67]]);
                return;
            }
        }
        if (southArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint worldPoint = new WorldPoint(intConstants[21], intConstants[22], intConstants[0]);
            // As in fetchSupplies, the south filter allows 7 tiles around its point.
            TileObject tileObject4 = TileObjects.getNearest(object -> PrepSupplies.isGatherObjectNearSouthPoint(worldPoint, object));
            if (PrepSupplies.isNull(tileObject4)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[68]];
                Movement.walkTo(worldPoint);
                return;
            }
            if (PrepSupplies.isNotNull(tileObject4)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[69]];
                tileObject4.interact(stringConstants[intConstants[70]]);
                return;
            }
        }
        if (westArea.contains(Players.getLocal().getWorldLocation())) {
            // The pickup-and-deposit loop runs only while the inventory has room; the two checks
            // below handle a full inventory.
            if (!Inventory.isFull()) {
                if (!Inventory.contains(stringConstants[intConstants[71]]) || PrepSupplies.isPositive(Inventory.getFreeSlots())) {
                    // Without an item of id intConstants[72], the player goes to supplyPoint and
                    // takes the object's action at index 1.
                    if (!Inventory.contains(intConstants[72])) {
                        if (PrepSupplies.isGreater(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[73]];
                            Movement.walkTo(supplyPoint);
                            return;
                        }
                        if (PrepSupplies.isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[74]];
                            TileObject tileObject5 = TileObjects.getNearest(stringConstants[intConstants[75]]);
                            if (PrepSupplies.isNotNull(tileObject5)) {
                                tileObject5.interact(intConstants[1]);
                                return;
                            }
                        }
                    }
                    // With that item held, the player goes to depositPoint instead and clicks the
                    // nearest object that passes isGatherSourceObject.
                    if (Inventory.contains(intConstants[72])) {
                        if (PrepSupplies.isGreater(Players.getLocal().getWorldLocation().distanceTo(depositPoint), intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[76]];
                            Movement.walkTo(depositPoint);
                            return;
                        }
                        if (PrepSupplies.isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(depositPoint), intConstants[9])) {
                            TileObject tileObject5 = TileObjects.getNearest(object -> PrepSupplies.isGatherSourceObject(object));
                            if (PrepSupplies.isNotNull(tileObject5)) {
                                // The counter is cleared here so that the throttled clicks at
                                // supplyPoint start from zero once the inventory fills.
                                attemptCount = intConstants[0];
                                SquireMoonsOfPeril.status = stringConstants[intConstants[77]];
                                tileObject5.interact(stringConstants[intConstants[78]]);
                                return;
                            }
                        }
                    }
                }
            }
            // Full inventory with the slot-65 item and more than 8 tiles from supplyPoint: only
            // the deadline is pushed ahead (the counter is kept) before walking.
            if (Inventory.isFull() && Inventory.contains(stringConstants[intConstants[79]]) && PrepSupplies.isGreater(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                nextActionTime = System.currentTimeMillis() + CombatUtil.randomBetween(intConstants[46], intConstants[47]);
                SquireMoonsOfPeril.status = stringConstants[intConstants[80]];
                Movement.walkTo(supplyPoint);
                return;
            }
            // Within 8 tiles, the same three-clicks-per-window throttle as in fetchSupplies
            // applies to the object named in slot 68.
            if (Inventory.isFull() && Inventory.contains(stringConstants[intConstants[79]]) && PrepSupplies.isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(supplyPoint), intConstants[9])) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[81]];
                if (System.currentTimeMillis() >= nextActionTime) {
                    attemptCount = intConstants[0];
                    nextActionTime = System.currentTimeMillis() + CombatUtil.randomBetween(intConstants[46], intConstants[47]);
                }
                TileObject tileObject6 = TileObjects.getNearest(stringConstants[intConstants[82]]);
                if (PrepSupplies.isNotNull(tileObject6) && PrepSupplies.isLess(attemptCount, intConstants[3])) {
                    tileObject6.interact(stringConstants[intConstants[83]]);
                    ++attemptCount;
                }
            }
        }
    }

    /**
     * Single-operator helpers used in the branch conditions; none of them has side effects.
     */
    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    /**
     * Matches by name substring plus a named action, with no distance limit; callers take the
     * nearest object that matches.
     */
    private static boolean isGatherSourceObject(TileObject tileObject) {
        boolean bl;
        if (tileObject.getName().contains(stringConstants[intConstants[8]]) && tileObject.hasAction(stringConstants[intConstants[84]])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isGatherObjectNearSouthPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        // Distances use the larger of the x and y gaps. Example: an object at (1395, 9680, 0) is
        // dx 5 and dy 3 from the south point (1390, 9677, 0), so 5 ≤ 7 and it matches.
        if (tileObject.getName().contains(stringConstants[intConstants[85]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[7])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isGatherObjectNearNorthPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        // North and east filters allow up to 5 tiles, so the same gap of 6 that passes the south
        // filter fails here.
        if (tileObject.getName().contains(stringConstants[intConstants[86]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isGatherObjectNearEastPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        if (tileObject.getName().contains(stringConstants[intConstants[87]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isGatherObjectNearPlayer(TileObject tileObject) {
        boolean bl;
        // Measured from the player's current tile, not a fixed point, so the set of candidates
        // changes as the player moves.
        if (tileObject.getName().contains(stringConstants[intConstants[88]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isFetchObjectNearSouthPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        // Fetch filters mirror the gather filters, with the same 7-tile south radius and 5-tile
        // north, east and player radii, but each reads its own name entry.
        if (tileObject.getName().contains(stringConstants[intConstants[89]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[7])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isFetchObjectNearNorthPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        if (tileObject.getName().contains(stringConstants[intConstants[90]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isFetchObjectNearEastPoint(WorldPoint worldPoint, TileObject tileObject) {
        boolean bl;
        if (tileObject.getName().contains(stringConstants[intConstants[91]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(worldPoint), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    private static boolean isFetchObjectNearPlayer(TileObject tileObject) {
        boolean bl;
        if (tileObject.getName().contains(stringConstants[intConstants[92]]) && PrepSupplies.isLessOrEqual(tileObject.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[5])) {
            bl = intConstants[1] != 0;
        } else {
            bl = intConstants[0] != 0;
        }
        return bl;
    }

    /**
     * A substring test, so any item whose name includes the entry counts, and several differently
     * named items can match.
     */
    private static boolean isSecondIngredient(Item item) {
        return item.getName().contains(stringConstants[intConstants[93]]);
    }

    private static boolean isFirstIngredient(Item item) {
        return item.getName().contains(stringConstants[intConstants[94]]);
    }

    // DES decryption of a Base64 string, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String string, String string2) {
        try {
            // Arrays.copyOf with length 8 keeps the first 8 bytes of the digest, the key length
            // DES requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The mode value 2 equals Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String string, String string2) {
        try {
            // Unlike decryptDes, the full digest is the key, with no truncation.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decryptXor(String string, String string2) {
        // The Base64 bytes are read as UTF-8 text before the XOR, so the XOR works on chars rather
        // than raw bytes.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants[0];
        while (PrepSupplies.isLess(n3, n2)) {
            char c = cArray2[n3];
            // The key repeats by position modulo its length. With a 3-char key, the char at index
            // 4 is XORed with key char 4 % 3 = 1.
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Unlike the two cipher decoders, decryptXor catches nothing, so an exception from it escapes
     * the static initializer.
     */
    private static void initStringConstants() {
        // Sized by intConstants[113], which is 82. Slots are addressed through the int table, so
        // the write through intConstants[9] fills slot 8; traced entry by entry, each slot from 0
        // to 81 is written exactly once.
        stringConstants = new String[intConstants[113]];
        PrepSupplies.stringConstants[intConstants[0]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[1]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[2]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[3]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[4]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[5]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[6]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[7]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[9]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[10]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[13]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[14]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[15]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[18]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[19]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[20]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[23]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[24]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[25]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[26]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[27]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[28]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[29]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[30]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[31]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[32]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[33]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[34]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[37]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[38]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[39]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[40]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[41]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[42]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[43]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[48]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[49]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[50]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[51]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[52]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[53]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[54]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[55]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[56]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[57]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[58]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[59]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[60]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[61]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[62]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[63]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[64]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[65]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[66]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[67]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[68]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[69]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[70]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[71]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[73]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[74]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[75]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[76]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[77]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[78]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[79]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[80]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[81]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[82]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[83]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[8]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[84]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[85]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[86]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[87]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[88]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[89]] = PrepSupplies.decryptXor("", "");
        PrepSupplies.stringConstants[intConstants[90]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[91]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[92]] = PrepSupplies.decryptDes("", "");
        PrepSupplies.stringConstants[intConstants[93]] = PrepSupplies.decryptCipher("", "");
        PrepSupplies.stringConstants[intConstants[94]] = PrepSupplies.decryptDes("", "");
    }

    // Indices into the string table, item ids, coordinates and area sizes
    private static void initIntConstants() {
        // The 114 entries are all set, one each. Index and value often differ (intConstants[8] is
        // 70 while intConstants[9] is 8), so any lookup must read the table rather than assume the
        // index.
        intConstants = new int[114];
        PrepSupplies.intConstants[0] = 0;
        PrepSupplies.intConstants[1] = 1;
        PrepSupplies.intConstants[2] = 2;
        PrepSupplies.intConstants[3] = 3;
        PrepSupplies.intConstants[4] = 4;
        PrepSupplies.intConstants[5] = 5;
        PrepSupplies.intConstants[6] = 6;
        PrepSupplies.intConstants[7] = 7;
        PrepSupplies.intConstants[8] = 70;
        PrepSupplies.intConstants[9] = 8;
        PrepSupplies.intConstants[10] = 9;
        PrepSupplies.intConstants[11] = 1456;
        PrepSupplies.intConstants[12] = 9648;
        PrepSupplies.intConstants[13] = 10;
        PrepSupplies.intConstants[14] = 11;
        PrepSupplies.intConstants[15] = 12;
        PrepSupplies.intConstants[16] = 1348;
        PrepSupplies.intConstants[17] = 9591;
        PrepSupplies.intConstants[18] = 13;
        PrepSupplies.intConstants[19] = 14;
        PrepSupplies.intConstants[20] = 15;
        PrepSupplies.intConstants[21] = 1390;
        PrepSupplies.intConstants[22] = 9677;
        PrepSupplies.intConstants[23] = 16;
        PrepSupplies.intConstants[24] = 17;
        PrepSupplies.intConstants[25] = 18;
        PrepSupplies.intConstants[26] = 19;
        PrepSupplies.intConstants[27] = 20;
        PrepSupplies.intConstants[28] = 21;
        PrepSupplies.intConstants[29] = 22;
        PrepSupplies.intConstants[30] = 23;
        PrepSupplies.intConstants[31] = 24;
        PrepSupplies.intConstants[32] = 25;
        PrepSupplies.intConstants[33] = 26;
        PrepSupplies.intConstants[34] = 27;
        PrepSupplies.intConstants[35] = 233;
        PrepSupplies.intConstants[36] = 227;
        PrepSupplies.intConstants[37] = 28;
        PrepSupplies.intConstants[38] = 29;
        PrepSupplies.intConstants[39] = 30;
        PrepSupplies.intConstants[40] = 31;
        PrepSupplies.intConstants[41] = 32;
        PrepSupplies.intConstants[42] = 33;
        PrepSupplies.intConstants[43] = 34;
        PrepSupplies.intConstants[44] = 1517;
        PrepSupplies.intConstants[45] = 9691;
        PrepSupplies.intConstants[46] = 6500;
        PrepSupplies.intConstants[47] = 7500;
        PrepSupplies.intConstants[48] = 35;
        PrepSupplies.intConstants[49] = 36;
        PrepSupplies.intConstants[50] = 37;
        PrepSupplies.intConstants[51] = 38;
        PrepSupplies.intConstants[52] = 39;
        PrepSupplies.intConstants[53] = 40;
        PrepSupplies.intConstants[54] = 41;
        PrepSupplies.intConstants[55] = 42;
        PrepSupplies.intConstants[56] = 43;
        PrepSupplies.intConstants[57] = 44;
        PrepSupplies.intConstants[58] = 45;
        PrepSupplies.intConstants[59] = 46;
        PrepSupplies.intConstants[60] = 47;
        PrepSupplies.intConstants[61] = 48;
        PrepSupplies.intConstants[62] = 49;
        PrepSupplies.intConstants[63] = 50;
        PrepSupplies.intConstants[64] = 51;
        PrepSupplies.intConstants[65] = 52;
        PrepSupplies.intConstants[66] = 53;
        PrepSupplies.intConstants[67] = 54;
        PrepSupplies.intConstants[68] = 55;
        PrepSupplies.intConstants[69] = 56;
        PrepSupplies.intConstants[70] = 57;
        PrepSupplies.intConstants[71] = 58;
        PrepSupplies.intConstants[72] = 305;
        PrepSupplies.intConstants[73] = 59;
        PrepSupplies.intConstants[74] = 60;
        PrepSupplies.intConstants[75] = 61;
        PrepSupplies.intConstants[76] = 62;
        PrepSupplies.intConstants[77] = 63;
        PrepSupplies.intConstants[78] = 64;
        PrepSupplies.intConstants[79] = 65;
        PrepSupplies.intConstants[80] = 66;
        PrepSupplies.intConstants[81] = 67;
        PrepSupplies.intConstants[82] = 68;
        PrepSupplies.intConstants[83] = 69;
        PrepSupplies.intConstants[84] = 71;
        PrepSupplies.intConstants[85] = 72;
        PrepSupplies.intConstants[86] = 73;
        PrepSupplies.intConstants[87] = 74;
        PrepSupplies.intConstants[88] = 75;
        PrepSupplies.intConstants[89] = 76;
        PrepSupplies.intConstants[90] = 77;
        PrepSupplies.intConstants[91] = 78;
        PrepSupplies.intConstants[92] = 79;
        PrepSupplies.intConstants[93] = 80;
        PrepSupplies.intConstants[94] = 81;
        PrepSupplies.intConstants[95] = 1520;
        PrepSupplies.intConstants[96] = 9689;
        PrepSupplies.intConstants[97] = 1512;
        PrepSupplies.intConstants[98] = 9694;
        PrepSupplies.intConstants[99] = 1371;
        PrepSupplies.intConstants[100] = 9610;
        PrepSupplies.intConstants[101] = 1419;
        PrepSupplies.intConstants[102] = 9663;
        PrepSupplies.intConstants[103] = 1471;
        PrepSupplies.intConstants[104] = 1491;
        PrepSupplies.intConstants[105] = 9560;
        PrepSupplies.intConstants[106] = 1342;
        PrepSupplies.intConstants[107] = 9533;
        PrepSupplies.intConstants[108] = 9662;
        PrepSupplies.intConstants[109] = 84;
        PrepSupplies.intConstants[110] = 1473;
        PrepSupplies.intConstants[111] = 1414;
        PrepSupplies.intConstants[112] = 9611;
        PrepSupplies.intConstants[113] = 82;
    }
}
