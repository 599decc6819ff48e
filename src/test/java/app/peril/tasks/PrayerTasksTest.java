package app.peril.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;

import org.junit.jupiter.api.Test;

class PrayerTasksTest
{
	private final PluginHarness harness = new PluginHarness();

	@Test
	void eatingAnswersTrueOnlyBelowTheEatAtHpSetting()
	{
		harness.set("eatAtHpPercent", 50);
		harness.client.getRealLevels().put(Skill.HITPOINTS, 10);
		EatFoodTask task = harness.injector.getInstance(EatFoodTask.class);

		harness.client.getBoostedLevels().put(Skill.HITPOINTS, 4);
		assertTrue(task.run());
		harness.client.getBoostedLevels().put(Skill.HITPOINTS, 5);
		assertFalse(task.run());
		harness.client.getBoostedLevels().put(Skill.HITPOINTS, 9);
		assertFalse(task.run());
	}

	@Test
	void offensivePrayersAreFlickedInEachArenaAndSwitchedOffOutside() throws Exception
	{
		harness.client.getOffensivePrayers().add(Prayer.PIETY);
		harness.client.setPrayerPoints(30);
		for (int[] arena : new int[][]{{1480, 9620}, {1380, 9620}, {1430, 9670}})
		{
			assertEquals(List.of("flick [PIETY]"), harness.at(arena[0], arena[1], 0).tick());
		}

		harness.client.setPrayerPoints(0);
		assertEquals(List.of(), harness.tick());

		harness.client.getActivePrayers().add(Prayer.PIETY);
		assertEquals(List.of("prayers off"), harness.at(1513, 9590, 0).tick());
		assertTrue(harness.client.getActivePrayers().isEmpty());
	}
}
