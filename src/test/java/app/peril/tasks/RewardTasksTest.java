package app.peril.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gg.normetro.moons.PluginHarness;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class RewardTasksTest
{
	private final PluginHarness harness = new PluginHarness();

	private void defeatMoons(int... varbits)
	{
		for (int varbit : varbits)
		{
			harness.client.getVarbits().put(varbit, 1);
		}
	}

	@Test
	void theChestIsClaimedOnlyOnceAllThreeMoonsAreDefeated() throws Exception
	{
		String walkToChest = "walk " + new WorldPoint(1355, 9540, 0);
		defeatMoons(9860, 9859);
		assertFalse(harness.at(1380, 9590, 0).tick().contains(walkToChest));

		defeatMoons(9858);
		assertEquals(List.of("prayers off", walkToChest), harness.tick());
	}

	@Test
	void theExitWidgetIsUsedWhenShownElseTheChestNearTheExitUntilAllMoonsAreDefeated() throws Exception
	{
		harness.client.getTileObjects().add(new GameObject(1, "", new WorldPoint(1520, 9596, 0), null));
		assertEquals(List.of("prayers off"), harness.at(1513, 9590, 0).tick());

		harness.client.getTileObjects().add(new GameObject(2, "", new WorldPoint(1515, 9598, 0), null));
		assertEquals(List.of("prayers off", "interact object 2 with "), harness.tick());

		harness.client.getWidgets().add(new Widget(868, 20));
		assertEquals(List.of("prayers off", "interact widget 868/20 with "), harness.tick());

		defeatMoons(9860, 9859, 9858);
		assertEquals(List.of("prayers off"), harness.tick());
	}
}
