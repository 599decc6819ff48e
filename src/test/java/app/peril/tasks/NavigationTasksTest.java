/*
 * Checks the cave navigation, supply prep and waiting room tasks by the actions logged at chosen
 * spots, after one or two ticks. The way taken depends on moon varbits 9860 and 9859, on run
 * energy, on food carried against the food settings, and on objects placed beside the player. Most
 * expected lists start with prayers off, logged ahead of the other actions.
 */
package app.peril.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gg.normetro.moons.PluginHarness;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class NavigationTasksTest
{
	private final PluginHarness harness = new PluginHarness();

	/**
	 * Formats a walk as logged, keeping the plane.
	 */
	private static String walk(int x, int y, int plane)
	{
		return "walk " + new WorldPoint(x, y, plane);
	}

	// The first tick hands the food settings to the supply check, which the second one answers by
	private List<String> secondTickAt(int x, int y, int plane) throws Exception
	{
		// Only the second tick's log is returned; the first tick's actions are dropped.
		harness.at(x, y, plane).tick();
		return harness.tick();
	}

	private void objectAt(int x, int y)
	{
		// Id 1 with an empty name, which the interact entries name as object 1.
		harness.client.getTileObjects().add(new GameObject(1, "", new WorldPoint(x, y, 0), null));
	}

	@Test
	void withoutSuppliesTheWalkGoesToThePointOfTheAreaThePlayerIsIn() throws Exception
	{
		// Prep supplies walks, and the cave navigation hands over to it for the same walk
		assertEquals(List.of("prayers off", walk(1456, 9648, 1), walk(1456, 9648, 1)), harness.at(1430, 9630, 1).tick());
		// From here only the entry after prayers off is checked, the walk for that area.
		assertEquals(walk(1348, 9591, 0), harness.at(1360, 9560, 0).tick().get(1));
		assertEquals(walk(1390, 9677, 0), harness.at(1360, 9700, 0).tick().get(1));
		assertEquals(walk(1512, 9694, 0), harness.at(1480, 9680, 0).tick().get(1));
		// Not in the reward area
		assertEquals(List.of("prayers off"), harness.at(1513, 9590, 0).tick());
	}

	@Test
	void beforeAnyMoonTheCavesLeadToTheNorthPortalAndTheExit() throws Exception
	{
		// Twenty-eight sharks, more than any default food minimum.
		for (int i = 0; i < 28; i++)
		{
			harness.client.getInventory().add(new Item(385, "Shark"));
		}
		assertEquals(List.of("prayers off", walk(1456, 9648, 1)), secondTickAt(1430, 9630, 1));
		// With supplies and no moon done, this area leads to (1509, 9675) instead of (1512, 9694).
		assertEquals(List.of("prayers off", walk(1509, 9675, 0)), secondTickAt(1480, 9680, 0));
	}

	@Test
	void afterTheFirstMoonEachAreaHasItsWayOrItsObstacle() throws Exception
	{
		// Varbit 9860 marks one moon done; the blue moon food minimum at 0 lets an empty inventory
		// pass.
		harness.client.getVarbits().put(9860, 1);
		harness.set("minimumBlueMoonFood", 0);
		assertEquals(List.of("prayers off", walk(1456, 9648, 1)), secondTickAt(1430, 9630, 1));
		assertEquals(List.of("prayers off", walk(1348, 9591, 0)), secondTickAt(1360, 9560, 0));
		assertEquals(List.of("prayers off", walk(1522, 9719, 0)), secondTickAt(1480, 9680, 0));
		assertEquals(List.of("prayers off", walk(1403, 9704, 0)), secondTickAt(1360, 9700, 0));

		// Short of run energy, the obstacle next to the player is used
		harness.client.setRunEnergy(50);
		objectAt(1362, 9560);
		// The object two tiles east of the player is used instead of a walk.
		assertEquals(List.of("prayers off", "interact object 1 with null"), secondTickAt(1360, 9560, 0));
		// Cleared so the first object isn't found at the next spot.
		harness.client.getTileObjects().clear();
		objectAt(1482, 9680);
		assertEquals(List.of("prayers off", "interact object 1 with null"), secondTickAt(1480, 9680, 0));
	}

	@Test
	void afterTheSecondMoonTheWayLeadsSouthToTheLadder() throws Exception
	{
		harness.client.getVarbits().put(9860, 1);
		// Varbits 9860 and 9859 mark two moons done; the blood moon food minimum at 0 lets an
		// empty inventory pass.
		harness.client.getVarbits().put(9859, 1);
		harness.set("minimumBloodMoonFood", 0);
		assertEquals(List.of("prayers off", walk(1456, 9648, 1)), secondTickAt(1430, 9630, 1));
		assertEquals(List.of("prayers off", walk(1373, 9669, 0)), secondTickAt(1360, 9700, 0));
		assertEquals(List.of("prayers off", walk(1522, 9719, 0)), secondTickAt(1480, 9680, 0));
		assertEquals(List.of("prayers off", walk(1386, 9590, 0)), secondTickAt(1360, 9560, 0));

		objectAt(1386, 9589);
		// From (1386, 9592), the object three tiles south is used, with an empty action.
		assertEquals(List.of("prayers off", "interact object 1 with "), secondTickAt(1386, 9592, 0));
	}

	@Test
	void withoutTheFoodItsSettingAsksForTheCaveNavigationHandsOverToPrepSupplies() throws Exception
	{
		harness.client.getVarbits().put(9860, 1);
		// With an empty inventory against the blue moon food default of 5, navigation hands over
		// and the walk is logged twice.
		assertEquals(List.of("prayers off", walk(1512, 9694, 0), walk(1512, 9694, 0)), secondTickAt(1480, 9680, 0));
	}

	@Test
	void theFirstWaitingRoomEquipsTheBlueMoonGearTheOthersEnterThePortal() throws Exception
	{
		// Gear is set for the blue moon only.
		harness.set("blueMoonGear", new EquipmentSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4587))));
		Item scimitar = new Item(4587, "Dragon scimitar");
		harness.client.getInventory().add(scimitar);
		assertEquals(List.of("prayers off", "interact item 4587 with Wear"), harness.at(1440, 9655, 0).tick());

		harness.client.getEquipment().put(EquipmentInventorySlot.WEAPON, scimitar);
		// Once the scimitar is worn, the first room logs nothing beyond prayers off.
		assertEquals(List.of("prayers off"), harness.tick());

		// Equipment is cleared so a room that equipped gear would ask to wear the scimitar again;
		// the check shows these rooms don't.
		harness.client.getEquipment().clear();
		objectAt(1466, 9632);
		for (int[] room : new int[][]{{1415, 9630}, {1465, 9630}})
		{
			List<String> log = harness.at(room[0], room[1], 0).tick();
			assertFalse(log.contains("interact item 4587 with Wear"));
			// Whatever comes before, each room ends by interacting with the object placed at
			// (1466, 9632).
			assertEquals("interact object 1 with null", log.get(log.size() - 1));
		}
	}
}
