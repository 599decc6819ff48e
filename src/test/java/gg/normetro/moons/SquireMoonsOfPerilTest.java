package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class SquireMoonsOfPerilTest
{
	private final PluginHarness harness = new PluginHarness();

	@Test
	void aTickRunsTheBossTasksAfterThePrayerFlickingThatAnswersTrue() throws Exception
	{
		harness.at(1396, 9631, 0).client.setPrayerPoints(50);
		harness.client.getOffensivePrayers().add(Prayer.PIETY);
		harness.client.getNpcs().add(new NPC(13015, new WorldPoint(1391, 9629, 0)));

		assertEquals(List.of("flick [PIETY]", "destination " + new WorldPoint(1391, 9629, 0)), harness.tick());
	}

	@Test
	void aTaskThatThrowsLeavesTheNextOnesRunning() throws Exception
	{
		// The supply and cave tasks throw on the hidden item names; the waiting room still equips
		harness.at(1440, 9655, 0).set("blueMoonGear", new EquipmentSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4587))));
		harness.client.getInventory().add(new Item(4587, "Dragon scimitar"));

		assertEquals(List.of("prayers off", "interact item 4587 with Wear"), harness.tick());
	}

	@Test
	void shutDownRemovesBothOverlays()
	{
		assertEquals(2, harness.overlayManager.getOverlays().size());
		harness.plugin.shutDown();
		assertTrue(harness.overlayManager.getOverlays().isEmpty());
	}

	@Test
	void eachMoonVarbitThatTurnsToOneCountsOnce() throws Exception
	{
		harness.client.getVarbits().put(9860, 1);
		harness.tick();
		harness.tick();
		assertEquals(1, SquireMoonsOfPeril.totalCount);

		harness.client.getVarbits().put(9859, 1);
		harness.client.getVarbits().put(9858, 1);
		harness.tick();
		assertEquals(3, SquireMoonsOfPeril.totalCount);

		// A moon already defeated at start-up is not counted
		harness.plugin.startUp();
		harness.tick();
		assertEquals(0, SquireMoonsOfPeril.totalCount);
	}
}
