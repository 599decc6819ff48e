/*
 * Checks the boss-fight tasks through the plug-in harness. Each test places NPCs, graphics
 * objects, tile objects or worn items, moves the player with harness.at, and compares the actions
 * logged by one or more ticks. The helpers add straight to the harness client's lists, so earlier
 * steps in a test stay in place unless they are moved or removed. Expected entries are the exact
 * logged strings, so changing an action's wording or order fails these checks.
 */
package app.peril.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.util.List;
import java.util.Map;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class BossTasksTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh harness.
	 */
	private final PluginHarness harness = new PluginHarness();

	/**
	 * Formats a walk target the way the log writes it, always on plane 0.
	 */
	private static String destination(int x, int y)
	{
		return "destination " + new WorldPoint(x, y, 0);
	}

	/**
	 * Returns the NPC so a test can later move it or change its animation or its moving flag.
	 */
	private NPC npcAt(int id, int x, int y)
	{
		NPC npc = new NPC(id, new WorldPoint(x, y, 0));
		harness.client.getNpcs().add(npc);
		return npc;
	}

	private void graphicsAt(int id, int x, int y)
	{
		// Converted against the current scene base, so the player must already be placed with
		// these coordinates inside the scene.
		harness.client.getGraphicsObjects().add(new GraphicsObject(id, LocalPoint.fromWorld(harness.client, new WorldPoint(x, y, 0))));
	}

	// Leaves only the given tiles walkable around the player
	private void walkableOnly(WorldPoint... points)
	{
		// Marks the area built from the player's location as unwalkable, then frees only the given
		// points, so a search for a free tile there can find only those.
		harness.client.getUnwalkable().addAll(harness.client.getLocalPlayer().getWorldLocation().createWorldArea(6).toWorldPointList());
		List.of(points).forEach(harness.client.getUnwalkable()::remove);
	}

	private void wear(int id)
	{
		// Always the weapon slot, replacing whatever was worn there.
		harness.client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(id, "Weapon"));
	}

	@Test
	void eachBossSwapsToTheGearItsSettingChose() throws Exception
	{
		// One scimitar serves all three gear settings, since each asks for it in the weapon slot.
		harness.client.getInventory().add(new Item(4587, "Dragon scimitar"));
		for (String gear : new String[]{"blueMoonGear", "eclipseGear", "bloodMoonGear"})
		{
			harness.set(gear, new EquipmentSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4587))));
		}
		// The scimitar is never moved into equipment, so each arena asks to wear it again.
		for (int[] arena : new int[][]{{1430, 9670}, {1480, 9620}, {1380, 9620}})
		{
			assertEquals(List.of("interact item 4587 with Wear"), harness.at(arena[0], arena[1], 0).tick());
		}
	}

	@Test
	void withTheBlueMoonUpRunIsTurnedOnThenTheSafeSpotWalkedTo() throws Exception
	{
		npcAt(13027, 1440, 9690);
		// Run is turned on first, and the walk comes only on the next tick.
		assertEquals(List.of("run on"), harness.at(1430, 9670, 0).tick());
		List<String> log = harness.tick();
		assertEquals(1, log.size());
		// The safe spot can be any tile with x 1438 to 1441 and y 9676 to 9678, so only that range
		// is checked.
		assertTrue(log.get(0).matches("destination WorldPoint\\(x=14(38|39|40|41), y=96(76|77|78), plane=0\\)"), log::toString);
	}

	@Test
	void theEyesAreaIsWalkedToThenItsPodAttackedUnlessAttackWantsABoost() throws Exception
	{
		NPC eye = npcAt(13015, 1438, 9676);
		npcAt(13013, 1440, 9680);
		// Standing away from the eye, the first tick walks onto its tile.
		assertEquals(List.of(destination(1438, 9676)), harness.at(1430, 9670, 0).tick());

		harness.client.getInventory().add(new Item(2436, "Super attack(4)"));
		// With no boost wanted, the potion is ignored and the pod 13013 is attacked.
		assertEquals(List.of("interact NPC 13013 with "), harness.at(1439, 9677, 0).tick());

		// The boost's potion is looked up by its hidden name, which throws
		harness.client.getRealLevels().put(Skill.ATTACK, 99);
		// The throw is caught by the plug-in's per-task try, so the tick logs nothing rather than
		// failing the test.
		assertEquals(List.of(), harness.tick());

		// An eye outside the eight sub-areas is passed over for the moon
		eye.setWorldLocation(new WorldPoint(1450, 9690, 0));
		npcAt(13027, 1440, 9690);
		// With the eye out of every sub-area, the moon being up leads back to turning run on.
		assertEquals(List.of("run on"), harness.tick());
	}

	@Test
	void inTheDipTheBlueMoonGraphicsAreSteppedOffOnTheSecondPassOrTheDipAttacked() throws Exception
	{
		// This animation puts the moon in the dip; 13025 is the NPC attacked at the end.
		npcAt(13025, 1445, 9675).setAnimation(11031);
		harness.at(1440, 9670, 0);
		graphicsAt(2770, 1450, 9690);
		graphicsAt(2771, 1440, 9670);
		graphicsAt(2771, 1441, 9670);
		// (1441, 9670) is free but carries a 2771 graphic, so (1442, 9670) is the nearest free
		// tile without one, ahead of (1445, 9670).
		walkableOnly(new WorldPoint(1441, 9670, 0), new WorldPoint(1442, 9670, 0), new WorldPoint(1445, 9670, 0));

		// The first pass logs nothing; the step off comes on the second.
		assertEquals(List.of(), harness.tick());
		assertEquals(List.of(destination(1442, 9670)), harness.tick());

		harness.client.getGraphicsObjects().removeIf(graphics -> graphics.getId() == 2771);
		// With the 2771 graphics gone, the dip is attacked, logged with an empty action.
		assertEquals(List.of("interact NPC 13025 with "), harness.tick());
	}

	@Test
	void theSunAnimitesAreaIsWalkedToThenTheAnimiteAttackedInTheSecondStyle() throws Exception
	{
		npcAt(13015, 1484, 9633);
		npcAt(13012, 1486, 9636);
		// From (1488, 9620) the first move is to the 13015 NPC's tile.
		assertEquals(List.of(destination(1484, 9633)), harness.at(1488, 9620, 0).tick());

		harness.at(1485, 9634, 0);
		wear(22324);
		// Wearing item 22324 switches to the second style first, and the attack follows on the
		// next tick.
		assertEquals(List.of("style SECOND"), harness.tick());
		assertEquals(List.of("interact NPC 13012 with null"), harness.tick());
	}

	@Test
	void theMovingCloneIsSteppedOffByItsEdgeAndTheStandingOnesCornersTakenUp() throws Exception
	{
		// Placed at (0, 0) and moved before each tick; setMoving(true) is what selects stepping
		// off.
		NPC clone = npcAt(13020, 0, 0);
		clone.setMoving(true);
		harness.at(1486, 9631, 0);
		// Each row is the clone's tile and then the expected destination: a clone at (1487, 9628)
		// sends the player to (1486, 9628).
		int[][] edges = {{1487, 9628, 1486, 9628}, {1484, 9631, 1484, 9632}, {1488, 9635, 1489, 9635}, {1491, 9630, 1491, 9629}};
		for (int[] edge : edges)
		{
			clone.setWorldLocation(new WorldPoint(edge[0], edge[1], 0));
			assertEquals(List.of(destination(edge[2], edge[3])), harness.tick());
		}

		clone.setMoving(false);
		// Same layout for a standing clone: at (1491, 9635) the player goes to (1492, 9635).
		int[][] corners = {{1491, 9635, 1492, 9635}, {1484, 9635, 1485, 9637}, {1484, 9628, 1483, 9629}};
		for (int[] corner : corners)
		{
			clone.setWorldLocation(new WorldPoint(corner[0], corner[1], 0));
			assertEquals(List.of(destination(corner[2], corner[3])), harness.tick());
		}
	}

	@Test
	void atTheKillPointTheAnimitesLocationIsQueuedAndWalkedTo() throws Exception
	{
		// The queue is static and kept between tests in the same JVM, so it is emptied first.
		SquireMoonsOfPeril.destinationQueue.clear();
		npcAt(13012, 1490, 9636);
		assertEquals(List.of(destination(1490, 9636)), harness.at(1488, 9632, 0).tick());
		// Empty after the tick, so anything queued was taken off within that same tick.
		assertTrue(SquireMoonsOfPeril.destinationQueue.isEmpty());
	}

	@Test
	void theGhostsZoneIsWalkedToThenTheReaverFoughtInTheThirdStyle() throws Exception
	{
		NPC ghost = npcAt(13015, 1391, 9629);
		npcAt(13011, 1400, 9640);
		// From (1396, 9631) the first move is to the ghost's tile.
		assertEquals(List.of(destination(1391, 9629)), harness.at(1396, 9631, 0).tick());

		ghost.setWorldLocation(new WorldPoint(1395, 9630, 0));
		// With the ghost moved to (1395, 9630), the reaver 13011 is attacked with a null action.
		assertEquals(List.of("interact NPC 13011 with null"), harness.tick());
		wear(22324);
		// Wearing 22324 then logs a switch to the third style instead.
		assertEquals(List.of("style THIRD"), harness.tick());
	}

	@Test
	void redTilesAreSteppedOffToTheNearestWalkableTileWithoutOne() throws Exception
	{
		harness.at(1390, 9620, 0);
		// Two red tiles, at x 1390 and 1391, the first under the player.
		for (int x = 1390; x <= 1391; x++)
		{
			harness.client.getTileObjects().add(new GameObject(51046, "", new WorldPoint(x, 9620, 0), null));
		}
		walkableOnly(new WorldPoint(1391, 9620, 0), new WorldPoint(1392, 9620, 0), new WorldPoint(1395, 9620, 0));
		// (1391, 9620) is free but red, so (1392, 9620) is the nearest free tile without one,
		// ahead of (1395, 9620).
		assertEquals(List.of(destination(1392, 9620)), harness.tick());
	}

	@Test
	void theMoonIsAttackedUntilTheThirdSightingOfItsAttackOnARedTile() throws Exception
	{
		npcAt(13021, 1400, 9640);
		npcAt(13015, 1395, 9630);
		// The red tile's dynamic object plays animation 10966, which the task counts as sightings.
		harness.client.getTileObjects().add(new GameObject(51046, "", new WorldPoint(1393, 9628, 0), new DynamicObject(new Animation(10966))));
		harness.at(1396, 9631, 0);

		// The first two sightings keep attacking the moon, the third walks onto the red tile, and
		// the next tick attacks again.
		assertEquals(List.of("interact NPC 13021 with "), harness.tick());
		assertEquals(List.of("interact NPC 13021 with "), harness.tick());
		assertEquals(List.of(destination(1393, 9628)), harness.tick());
		assertEquals(List.of("interact NPC 13021 with "), harness.tick());
	}
}
