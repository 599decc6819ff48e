/*
 * Steps the player through the cave toward the next moon's arena, choosing one action per `run`
 * call from three varbits (9860, 9859, 9858) and the area the player is standing in. Each of the
 * three varbit combinations selects its own block of area checks. Within a block, a named object
 * near a target tile is either clicked or walked toward. `run` copies the configured food minimums
 * into static fields, which the static `hasSupplies` then reads, so `run` has to have been called
 * at least once for those limits to apply. When supplies are missing outside the moon or reward
 * areas, control passes to `PrepSupplies.selectAction`. All literals come from the two static
 * tables filled at class load.
 */
package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Cave nav")
public class CaveNavTask extends Task
{
	/**
	 * Written on every `run` call from the config and read by `hasSupplies`. Before the first
	 * `run` they stay 0, and the `ge` checks against them then always pass, whatever the item
	 * count.
	 */
	public static int minEclipseMoonFood;
	public static int minBlueMoonFood;
	public static int minBloodMoonFood;
	public static int minFood;

	/**
	 * Each area is built as (x, y, width, height, plane). For example, `innerArea` covers x 1342
	 * to 1409 and y 9662 to 9745 on plane 0. `northArea` is the only area on plane 1, matching the
	 * plane of the walk target built from entries 0x16/0x17.
	 */
	final WorldArea innerArea = new WorldArea(1342, 9662, 68, 84, 0);
	final WorldArea outerArea = new WorldArea(1473, 9663, 60, 63, 0);
	final WorldArea northArea = new WorldArea(1414, 9611, 50, 46, 1);
	final WorldArea southArea = new WorldArea(1342, 9533, 53, 66, 0);
	/**
	 * Both exit points are walked to when the player is more than 9 tiles away (entry 0x1c), and
	 * the ladder is searched for once within 9 tiles.
	 */
	final WorldPoint southExitPoint = new WorldPoint(1386, 9590, 0);
	final WorldPoint exitPoint = new WorldPoint(1509, 9675, 0);
	private final SquireMoonsOfPerilConfig config;

	private static int[] intConstants;
	private static String[] stringConstants;

	// The string table is decoded with values from the int table, so the ints come first
	static
	{
		initIntConstants();
		initStringConstants();
	}

	@Inject
	public CaveNavTask(SquireMoonsOfPerilConfig config)
	{
		this.config = config;
	}

	/**
	 * Chooses which item rules to check by the same varbit combinations `run` uses, and returns
	 * false as soon as one rule fails. With all three varbits 0, it fails if the inventory is not
	 * full or holds item name 47. With 9860 = 1 and 9859 = 0, it fails if fewer than
	 * `minBlueMoonFood` of name 48 are held, or if name 49 is held. With 9860 = 1, 9859 = 1 and
	 * 9858 = 0, it applies the same pair of rules to names 50 and 51 with `minBloodMoonFood`. Any
	 * other combination skips every check and returns true.
	 */
	public static boolean hasSupplies()
	{
		// The inner check on varbit 9858 means this first rule set only applies when all three
		// varbits read 0.
		if ((isZero(Vars.getBit(intConstants[0x15]))) && (isZero(Vars.getBit(intConstants[0x21]))))
		{
			if (isZero(Vars.getBit(intConstants[0x3a])))
			{
				if ((!isNonZero(Inventory.isFull() ? intConstants[0x1] : intConstants[0x0]))) return intConstants[0x0] != 0;
				if (isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[0x4f]]}) ? intConstants[0x1] : intConstants[0x0])) return intConstants[0x0] != 0;
			}
		}
		if ((isEqual(Vars.getBit(intConstants[0x15]), intConstants[0x1])) && (isZero(Vars.getBit(intConstants[0x21]))))
		{
			// Example: with `minBlueMoonFood` = 4 and three matching items held, `ge(3, 4)` is
			// false and the method returns false.
			if ((!ge(Inventory.getCount(new String[]{stringConstants[intConstants[0x50]]}), minBlueMoonFood))) return intConstants[0x0] != 0;
			if (isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[0x51]]}) ? intConstants[0x1] : intConstants[0x0])) return intConstants[0x0] != 0;
		}
		if ((isEqual(Vars.getBit(intConstants[0x15]), intConstants[0x1])) && (isEqual(Vars.getBit(intConstants[0x21]), intConstants[0x1])) && (isZero(Vars.getBit(intConstants[0x3a]))))
		{
			if ((!ge(Inventory.getCount(new String[]{stringConstants[intConstants[0xe]]}), minBloodMoonFood))) return intConstants[0x0] != 0;
			if (isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[0x52]]}) ? intConstants[0x1] : intConstants[0x0])) return intConstants[0x0] != 0;
		}
		return intConstants[0x1] != 0;
	}

	@Override
	public boolean run()
	{
		// These must be refreshed before any call to `hasSupplies` below, since that static method
		// reads them.
		minFood = config.minimumFood();
		minBlueMoonFood = config.minimumBlueMoonFood();
		minBloodMoonFood = config.minimumBloodMoonFood();
		minEclipseMoonFood = config.minimumEclipseMoonFood();
		// The three top-level blocks need different varbit values, so at most one of them acts per
		// call. If a varbit holds something other than 0 or 1, or 9858 is nonzero while the other
		// two are 1, no block matches and the method returns false at the end.
		if (isZero(Vars.getBit(intConstants[0x15])))
		{
			// Supplies are only restocked outside the moon or reward areas. If supplies are
			// missing inside those areas, this branch is skipped, the branch below also fails,
			// and, because varbit 9860 is 0, the later blocks do not match either, so the call
			// ends with false.
			if ((isZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0])) && (isZero(PrepSupplies.isInMoonOrRewardArea() ? intConstants[0x1] : intConstants[0x0])))
			{
				PrepSupplies.selectAction();
				return intConstants[0x0] != 0;
			}
			if (isNonZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0]))
			{
				// From the north area, the method walks to (1456, 9648) on plane 1 until an object
				// whose name contains string 65 is within 5 tiles of that point, then interacts
				// with it.
				if ((isNonZero(northArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0])))
				{
					final WorldPoint point = new WorldPoint(intConstants[0x16], intConstants[0x17], intConstants[0x1]);
					// The filter tests the name and the distance to the fixed point, not to the
					// player. `getNearest` then picks the closest of the objects that pass.
					TileObject portal = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x5d]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(point), intConstants[0x1d]));

					if (isNull(portal))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x0]];
						Movement.walkTo(point);
						return intConstants[0x0] != 0;
					} else if (isNotNull(portal))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x1]];
						portal.interact(stringConstants[intConstants[0x18]]);
						return intConstants[0x0] != 0;
					}

				}
				// Three cases in order. If a totem (string 64) is within 5 tiles and run energy is
				// under 70, the totem is clicked. Otherwise, while more than 9 tiles from
				// `exitPoint`, the player walks there. Once within 9 tiles, the nearest ladder
				// (string 7) is used.
				if ((isNonZero(outerArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0])))
				{
					TileObject magicTotems = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x5c]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

					// Example: at energy 50 with a totem 3 tiles away, this branch fires and
					// returns true. At energy 80, it is skipped and the walk branch below decides.
					if ((isNotNull(magicTotems)) && (lt(Movement.getRunEnergy(), intConstants[0x19])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x1a]];
						magicTotems.interact(stringConstants[intConstants[0x1b]]);
						return intConstants[0x1] != 0;
					} else if (gt(Players.getLocal().getWorldLocation().distanceTo(exitPoint), intConstants[0x1c])
							&& (!lt(Movement.getRunEnergy(), intConstants[0x19]) || !isNotNull(magicTotems) || isNotNull(magicTotems) && gt(Players.getLocal().getWorldLocation().distanceTo(magicTotems.getWorldLocation()), intConstants[0x1d])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x1d]];
						Movement.walkTo(exitPoint);
						return intConstants[0x1] != 0;
					} else if ((le(Players.getLocal().getWorldLocation().distanceTo(exitPoint), intConstants[0x1c])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x1e]];
						TileObject ladder = TileObjects.getNearest(new String[]{stringConstants[intConstants[0x1f]]});
						// If no ladder is found within 9 tiles of the exit, nothing is done and
						// the call falls through to the final return false.
						if (isNotNull(ladder))
						{
							ladder.interact(stringConstants[intConstants[0x20]]);
							return intConstants[0x1] != 0;
						}
					}
				}

			}
		}


		// In this block the area checks run in the order north, south, outer, inner, and the first
		// one that contains the player decides the action.
		if (isEqual(Vars.getBit(intConstants[0x15]), intConstants[0x1]) && isZero(Vars.getBit(intConstants[0x21])))
		{
			// Repeats the restock hand-off of the first block with the same condition.
			if ((isZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0])) && (isZero(PrepSupplies.isInMoonOrRewardArea() ? intConstants[0x1] : intConstants[0x0])))
			{
				PrepSupplies.selectAction();
				return intConstants[0x0] != 0;
			}
			if (isNonZero(northArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				final WorldPoint point = new WorldPoint(intConstants[0x16], intConstants[0x17], intConstants[0x1]);
				TileObject portal = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0xb]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(point), intConstants[0x1d]));

				if (isNull(portal))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x1c]];
					Movement.walkTo(point);
					return intConstants[0x0] != 0;
				} else if (isNotNull(portal))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x22]];
					portal.interact(stringConstants[intConstants[0x23]]);
					return intConstants[0x0] != 0;
				}

			}
			// In the south area, a rope (string 62) within 5 tiles is clicked only when run energy
			// is under 70. Otherwise the player walks to (1348, 9591) until rocks named by string
			// 61 are within 5 tiles of that point, and then uses them.
			if (isNonZero(southArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				TileObject rope = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x5b]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

				if (isNotNull(rope) && lt(Movement.getRunEnergy(), intConstants[0x19]))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x24]];
					rope.interact(stringConstants[intConstants[0x25]]);
					return intConstants[0x1] != 0;
				}
				// Declared after the rope check, so a rope click returns before any walking
				// starts.
				final WorldPoint destination = new WorldPoint(intConstants[0x26], intConstants[0x27], intConstants[0x0]);
				TileObject rocks = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x5a]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(destination), intConstants[0x1d]));

				if (isNull(rocks))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x28]];
					Movement.walkTo(destination);
					return intConstants[0x0] != 0;
				} else if (isNotNull(rocks))
				{

					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x29]];
					rocks.interact(stringConstants[intConstants[0x2a]]);
					return intConstants[0x0] != 0;
				}
			}
			// Follows the same pattern as the south area: a totem (string 60) at low energy, else
			// a walk to (1522, 9719) until a ledge (string 59) is within 5 tiles of it.
			if (isNonZero(outerArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				TileObject magicTotems = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0xa]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

				if (isNotNull(magicTotems) && lt(Movement.getRunEnergy(), intConstants[0x19]))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x2b]];
					magicTotems.interact(stringConstants[intConstants[0x2c]]);
					return intConstants[0x1] != 0;
				}
				final WorldPoint destination = new WorldPoint(intConstants[0x2d], intConstants[0x2e], intConstants[0x0]);
				TileObject ledge = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x59]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(destination), intConstants[0x1d]));

				if (isNull(ledge))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x2f]];
					Movement.walkTo(destination);
					return intConstants[0x0] != 0;
				} else if (isNotNull(ledge))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x30]];
					ledge.interact(stringConstants[intConstants[0x31]]);
					return intConstants[0x0] != 0;
				}
			}
			// Unlike the other areas in this block, the inner area only acts when `hasSupplies` is
			// true. Without supplies the call falls through and returns false.
			if (isNonZero(innerArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				if (isNonZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0]))
				{
					TileObject portal = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x58]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

					if (isNotNull(portal) && lt(Movement.getRunEnergy(), intConstants[0x19]))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x32]];
						portal.interact(stringConstants[intConstants[0x33]]);
						return intConstants[0x1] != 0;
					}

					final WorldPoint destination = new WorldPoint(intConstants[0x34], intConstants[0x35], intConstants[0x0]);
					// Example: energy 90 and 15 tiles from (1403, 9704): 15 > 9 and energy is not
					// under 70, so the player walks and the call returns true. At 6 tiles, the
					// ladder branch runs instead.
					if (gt(Players.getLocal().getWorldLocation().distanceTo(destination), intConstants[0x1c])
							&& (!lt(Movement.getRunEnergy(), intConstants[0x19]) || !isNotNull(portal) || isNotNull(portal) && gt(Players.getLocal().getWorldLocation().distanceTo(portal.getWorldLocation()), intConstants[0x1d])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x36]];
						Movement.walkTo(destination);
						return intConstants[0x1] != 0;
					} else if ((le(Players.getLocal().getWorldLocation().distanceTo(destination), intConstants[0x1c])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x37]];
						TileObject ladder = TileObjects.getNearest(new String[]{stringConstants[intConstants[0x38]]});
						if (isNotNull(ladder))
						{
							ladder.interact(stringConstants[intConstants[0x39]]);
							return intConstants[0x1] != 0;
						}
					}
				}


			}
		}

		// This block needs 9858 to be 0 and checks the areas in the order north, inner, outer,
		// south, so one area can lead to a different next step here than in the block above.
		if (isEqual(Vars.getBit(intConstants[0x15]), intConstants[0x1]) && (isEqual(Vars.getBit(intConstants[0x21]), intConstants[0x1])) && (isZero(Vars.getBit(intConstants[0x3a]))))
		{
			if ((isZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0])) && (isZero(PrepSupplies.isInMoonOrRewardArea() ? intConstants[0x1] : intConstants[0x0])))
			{
				PrepSupplies.selectAction();
				return intConstants[0x0] != 0;
			}
			// Uses the same north-area walk target as the other blocks, but matches a different
			// portal name (string 57).
			if (isNonZero(northArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				final WorldPoint point = new WorldPoint(intConstants[0x16], intConstants[0x17], intConstants[0x1]);
				TileObject portal = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x57]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(point), intConstants[0x1d]));

				if (isNull(portal))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x3b]];
					Movement.walkTo(point);
					return intConstants[0x0] != 0;
				} else if (isNotNull(portal))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x3c]];
					portal.interact(stringConstants[intConstants[0x3d]]);
					return intConstants[0x0] != 0;
				}

			}
			if (isNonZero(innerArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				TileObject rope = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x56]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

				if (isNotNull(rope) && lt(Movement.getRunEnergy(), intConstants[0x19]))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x3e]];
					rope.interact(stringConstants[intConstants[0x3f]]);
					return intConstants[0x1] != 0;
				}
				final WorldPoint destination = new WorldPoint(intConstants[0x40], intConstants[0x41], intConstants[0x0]);
				// The rocks search uses a 7-tile radius (entry 0x1f) around (1373, 9669), where
				// the other lookups use 5.
				TileObject rocks = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x55]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(destination), intConstants[0x1f]));

				if (isNull(rocks))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x42]];
					Movement.walkTo(destination);
					return intConstants[0x0] != 0;
				} else if (isNotNull(rocks))
				{

					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x43]];
					rocks.interact(stringConstants[intConstants[0x44]]);
					return intConstants[0x0] != 0;
				}
			}
			if (isNonZero(outerArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				TileObject chain = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x54]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

				if (isNotNull(chain) && lt(Movement.getRunEnergy(), intConstants[0x19]))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x45]];
					chain.interact(stringConstants[intConstants[0x46]]);
					return intConstants[0x1] != 0;
				}
				// Reuses the outer-area destination (1522, 9719) from the block above, but the
				// object searched for there is named by string 53.
				final WorldPoint destination = new WorldPoint(intConstants[0x2d], intConstants[0x2e], intConstants[0x0]);
				TileObject teleport = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x2]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(destination), intConstants[0x1d]));

				if (isNull(teleport))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x47]];
					Movement.walkTo(destination);
					return intConstants[0x0] != 0;
				} else if (isNotNull(teleport))
				{
					SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x48]];
					teleport.interact(stringConstants[intConstants[0x49]]);
					return intConstants[0x0] != 0;
				}
			}
			// Mirrors the inner-area exit of the block above, using `southExitPoint` and its
			// 9-tile ladder radius. It likewise acts only when `hasSupplies` is true.
			if (isNonZero(southArea.contains(Players.getLocal().getWorldLocation()) ? intConstants[0x1] : intConstants[0x0]))
			{
				if (isNonZero(hasSupplies() ? intConstants[0x1] : intConstants[0x0]))
				{
					TileObject portal = TileObjects.getNearest(object -> isNonZero(object.getName().contains(stringConstants[intConstants[0x53]]) ? intConstants[0x1] : intConstants[0x0]) && le(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), intConstants[0x1d]));

					if ((isNotNull(portal)) && (lt(Movement.getRunEnergy(), intConstants[0x19])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x4a]];
						portal.interact(stringConstants[intConstants[0x4b]]);
						return intConstants[0x1] != 0;
					}

					if (gt(Players.getLocal().getWorldLocation().distanceTo(southExitPoint), intConstants[0x1c])
							&& (!lt(Movement.getRunEnergy(), intConstants[0x19]) || !isNotNull(portal) || isNotNull(portal) && gt(Players.getLocal().getWorldLocation().distanceTo(portal.getWorldLocation()), intConstants[0x1d])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x4c]];
						Movement.walkTo(southExitPoint);
						return intConstants[0x1] != 0;
					} else if ((le(Players.getLocal().getWorldLocation().distanceTo(southExitPoint), intConstants[0x1c])))
					{
						SquireMoonsOfPeril.navStatus = stringConstants[intConstants[0x4d]];
						TileObject ladder = TileObjects.getNearest(new String[]{stringConstants[intConstants[0x4e]]});
						if (isNotNull(ladder))
						{
							ladder.interact(stringConstants[intConstants[0xf]]);
							return intConstants[0x1] != 0;
						}
					}
				}


			}
		}
		// Reached when no block, area or branch produced an action, including the ladder-not-found
		// cases.
		return intConstants[0x0] != 0;
	}

	/**
	 * Allocates 66 slots (entry 0x3) and fills each slot through an index read from
	 * `intConstants`. For example, `stringConstants[intConstants[0x18]]` writes slot 2. This
	 * indirection is why `intConstants` must already be filled before this method runs. A slot
	 * holds null when `aesDecrypt` or `desDecrypt` fails.
	 */
	private static void initStringConstants() {
		stringConstants = new String[intConstants[0x3]];
		stringConstants[intConstants[0x0]] = xorDecode("", "");
		stringConstants[intConstants[0x1]] = xorDecode("", "");
		stringConstants[intConstants[0x18]] = aesDecrypt("", "");
		stringConstants[intConstants[0x1a]] = xorDecode("", "");
		stringConstants[intConstants[0x1b]] = aesDecrypt("", "");
		stringConstants[intConstants[0x1d]] = desDecrypt("", "");
		stringConstants[intConstants[0x1e]] = desDecrypt("", "");
		stringConstants[intConstants[0x1f]] = desDecrypt("", "");
		stringConstants[intConstants[0x20]] = xorDecode("", "");
		stringConstants[intConstants[0x1c]] = desDecrypt("", "");
		stringConstants[intConstants[0x22]] = aesDecrypt("", "");
		stringConstants[intConstants[0x23]] = aesDecrypt("", "");
		stringConstants[intConstants[0x24]] = aesDecrypt("", "");
		stringConstants[intConstants[0x25]] = aesDecrypt("", "");
		stringConstants[intConstants[0x28]] = desDecrypt("", "");
		stringConstants[intConstants[0x29]] = xorDecode("", "");
		stringConstants[intConstants[0x2a]] = desDecrypt("", "");
		stringConstants[intConstants[0x2b]] = xorDecode("", "");
		stringConstants[intConstants[0x2c]] = desDecrypt("", "");
		stringConstants[intConstants[0x2f]] = xorDecode("", "");
		stringConstants[intConstants[0x30]] = desDecrypt("", "");
		stringConstants[intConstants[0x31]] = aesDecrypt("", "");
		stringConstants[intConstants[0x32]] = desDecrypt("", "");
		stringConstants[intConstants[0x33]] = desDecrypt("", "");
		stringConstants[intConstants[0x36]] = xorDecode("", "");
		stringConstants[intConstants[0x37]] = xorDecode("", "");
		stringConstants[intConstants[0x38]] = xorDecode("", "");
		stringConstants[intConstants[0x39]] = desDecrypt("", "");
		stringConstants[intConstants[0x3b]] = xorDecode("", "");
		stringConstants[intConstants[0x3c]] = xorDecode("", "");
		stringConstants[intConstants[0x3d]] = xorDecode("", "");
		stringConstants[intConstants[0x3e]] = xorDecode("", "");
		stringConstants[intConstants[0x3f]] = aesDecrypt("", "");
		stringConstants[intConstants[0x42]] = aesDecrypt("", "");
		stringConstants[intConstants[0x43]] = desDecrypt("", "");
		stringConstants[intConstants[0x44]] = xorDecode("", "");
		stringConstants[intConstants[0x45]] = xorDecode("", "");
		stringConstants[intConstants[0x46]] = desDecrypt("", "");
		stringConstants[intConstants[0x47]] = desDecrypt("", "");
		stringConstants[intConstants[0x48]] = desDecrypt("", "");
		stringConstants[intConstants[0x49]] = desDecrypt("", "");
		stringConstants[intConstants[0x4a]] = aesDecrypt("", "");
		stringConstants[intConstants[0x4b]] = aesDecrypt("", "");
		stringConstants[intConstants[0x4c]] = xorDecode("", "");
		stringConstants[intConstants[0x4d]] = xorDecode("", "");
		stringConstants[intConstants[0x4e]] = xorDecode("", "");
		stringConstants[intConstants[0xf]] = xorDecode("", "");
		stringConstants[intConstants[0x4f]] = xorDecode("", "");
		stringConstants[intConstants[0x50]] = aesDecrypt("", "");
		stringConstants[intConstants[0x51]] = aesDecrypt("", "");
		stringConstants[intConstants[0xe]] = aesDecrypt("", "");
		stringConstants[intConstants[0x52]] = xorDecode("", "");
		stringConstants[intConstants[0x53]] = xorDecode("", "");
		stringConstants[intConstants[0x2]] = desDecrypt("", "");
		stringConstants[intConstants[0x54]] = aesDecrypt("", "");
		stringConstants[intConstants[0x55]] = xorDecode("", "");
		stringConstants[intConstants[0x56]] = aesDecrypt("", "");
		stringConstants[intConstants[0x57]] = aesDecrypt("", "");
		stringConstants[intConstants[0x58]] = aesDecrypt("", "");
		stringConstants[intConstants[0x59]] = desDecrypt("", "");
		stringConstants[intConstants[0xa]] = xorDecode("", "");
		stringConstants[intConstants[0x5a]] = aesDecrypt("", "");
		stringConstants[intConstants[0x5b]] = xorDecode("", "");
		stringConstants[intConstants[0xb]] = aesDecrypt("", "");
		stringConstants[intConstants[0x5c]] = desDecrypt("", "");
		stringConstants[intConstants[0x5d]] = desDecrypt("", "");
	}

	/**
	 * Holds 94 entries (0x5e). Entries 0x0 and 0x1 double as the false/true values returned by
	 * `run` and `hasSupplies` (via `!= 0`) and as plane numbers. Other entries serve as
	 * string-slot numbers, tile coordinates, varbit ids, distances, the run-energy threshold of 70
	 * and the cipher mode, so changing one entry can affect several unrelated uses.
	 */
	private static void initIntConstants() {
		intConstants = new int[0x5e];
		intConstants[0x0] = 0;
		intConstants[0x1] = 1;
		intConstants[0x2] = 53;
		intConstants[0x3] = 66;
		intConstants[0x4] = 0;
		intConstants[0x5] = 9662;
		intConstants[0x6] = 68;
		intConstants[0x7] = 84;
		intConstants[0x8] = 1473;
		intConstants[0x9] = 9663;
		intConstants[0xa] = 60;
		intConstants[0xb] = 63;
		intConstants[0xc] = 1414;
		intConstants[0xd] = 9611;
		intConstants[0xe] = 50;
		intConstants[0xf] = 46;
		intConstants[0x10] = 1;
		intConstants[0x11] = 1386;
		intConstants[0x12] = 9590;
		intConstants[0x13] = 1509;
		intConstants[0x14] = 9675;
		intConstants[0x15] = 9860;
		intConstants[0x16] = 1456;
		intConstants[0x17] = 9648;
		intConstants[0x18] = 2;
		// Run energy threshold: climbing shortcuts is only chosen when energy is below this value.
		intConstants[0x19] = 70;
		intConstants[0x1a] = 3;
		intConstants[0x1b] = 4;
		intConstants[0x1c] = 9;
		intConstants[0x1d] = 5;
		intConstants[0x1e] = 6;
		intConstants[0x1f] = 7;
		intConstants[0x20] = 8;
		intConstants[0x21] = 9859;
		intConstants[0x22] = 10;
		intConstants[0x23] = 11;
		intConstants[0x24] = 12;
		intConstants[0x25] = 13;
		intConstants[0x26] = 1348;
		intConstants[0x27] = 9591;
		intConstants[0x28] = 14;
		intConstants[0x29] = 15;
		intConstants[0x2a] = 16;
		intConstants[0x2b] = 17;
		intConstants[0x2c] = 18;
		intConstants[0x2d] = 1522;
		intConstants[0x2e] = 9719;
		intConstants[0x2f] = 19;
		intConstants[0x30] = 20;
		intConstants[0x31] = 21;
		intConstants[0x32] = 22;
		intConstants[0x33] = 23;
		intConstants[0x34] = 1403;
		intConstants[0x35] = 9704;
		intConstants[0x36] = 24;
		intConstants[0x37] = 25;
		intConstants[0x38] = 26;
		intConstants[0x39] = 27;
		intConstants[0x3a] = 9858;
		intConstants[0x3b] = 28;
		intConstants[0x3c] = 29;
		intConstants[0x3d] = 30;
		intConstants[0x3e] = 31;
		intConstants[0x3f] = 32;
		intConstants[0x40] = 1373;
		intConstants[0x41] = 9669;
		intConstants[0x42] = 33;
		intConstants[0x43] = 34;
		intConstants[0x44] = 35;
		intConstants[0x45] = 36;
		intConstants[0x46] = 37;
		intConstants[0x47] = 38;
		intConstants[0x48] = 39;
		intConstants[0x49] = 40;
		intConstants[0x4a] = 41;
		intConstants[0x4b] = 42;
		intConstants[0x4c] = 43;
		intConstants[0x4d] = 44;
		intConstants[0x4e] = 45;
		intConstants[0x4f] = 47;
		intConstants[0x50] = 48;
		intConstants[0x51] = 49;
		intConstants[0x52] = 51;
		intConstants[0x53] = 52;
		intConstants[0x54] = 54;
		intConstants[0x55] = 55;
		intConstants[0x56] = 56;
		intConstants[0x57] = 57;
		intConstants[0x58] = 58;
		intConstants[0x59] = 59;
		intConstants[0x5a] = 61;
		intConstants[0x5b] = 62;
		intConstants[0x5c] = 64;
		intConstants[0x5d] = 65;
	}

	/**
	 * Base64-decodes the input, reads the bytes as UTF-8, then XORs each char with the key char at
	 * `keyIndex % key length`, cycling through the key. Example: with a 3-char key, the char at
	 * index 4 is XORed with key char 1. `keyIndex` and `index` advance together, so the key
	 * position always follows the char position.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0x0];
		char[] encodedChars = encoded.toCharArray();
		int length = encodedChars.length;
		int index = intConstants[0x0];
		while (lt(index, length)) {
			char encodedChar = encodedChars[index];
			builder.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Derives the secret key by hashing the key string with `MessageDigest` and decrypts the
	 * Base64-decoded input in mode 2, which equals `Cipher.DECRYPT_MODE`. Any exception from the
	 * digest lookup, cipher lookup, key or decryption is printed and turned into a null result, so
	 * callers receive null rather than an exception.
	 */
	private static String aesDecrypt(String encrypted, String key) {
		try {
			javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
			cipher.init(intConstants[0x18], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String desDecrypt(String encrypted, String key) {
		try {
			// A DES key needs 8 bytes, so the digest is cut to its first 8 bytes (entry 0x20). Any
			// extra digest bytes are dropped, and a shorter digest would be zero-padded by
			// `Arrays.copyOf`.
			javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0x20]), "DES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
			cipher.init(intConstants[0x18], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}



	/**
	 * These one-line predicates wrap `==`, `!=` and the ordered comparisons. The conditions above
	 * use them everywhere in place of the plain operators, with `boolean` results first mapped to
	 * 1 or 0 through the ternaries.
	 */
	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	/**
	 * `ge`, `le`, `gt` and `lt` keep their argument order: the first argument is the left side of
	 * the comparison, so `lt(energy, 70)` means energy < 70.
	 */
	private static boolean ge(int a, int b) {
		return a >= b;
	}

	private static boolean le(int a, int b) {
		return a <= b;
	}

	private static boolean gt(int a, int b) {
		return a > b;
	}

	private static boolean lt(int a, int b) {
		return a < b;
	}
}
