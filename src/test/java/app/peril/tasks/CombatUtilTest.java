/*
 * Checks CombatUtil on a harness client: shouldBoostAttack at herblore 44, 45, 69 and 70 with real
 * attack 99, and randomBetween's range with its bounds given in either order.
 */
package app.peril.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;

import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.Skill;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatUtilTest
{
	private final Client client = new PluginHarness().client;

	@BeforeEach
	void setAttackLevel()
	{
		// Set before each test, so every case starts from real attack 99.
		client.getRealLevels().put(Skill.ATTACK, 99);
	}

	/**
	 * Only herblore and boosted attack change between calls; the rest of the client stays as it
	 * is.
	 */
	private boolean shouldBoostAt(int herblore, int boostedAttack)
	{
		client.getRealLevels().put(Skill.HERBLORE, herblore);
		client.getBoostedLevels().put(Skill.ATTACK, boostedAttack);
		return CombatUtil.shouldBoostAttack();
	}

	@Test
	void belowHerblore45TheBoostIsATenthPlusThree()
	{
		// 99 + (9 + 3) - 4 = 107
		assertTrue(shouldBoostAt(44, 107));
		// At 108, one above that limit, no boost is wanted.
		assertFalse(shouldBoostAt(44, 108));
	}

	@Test
	void fromHerblore45To69TheBoostIsAFifteenthPartPlusFive()
	{
		// 99 + (14 + 5) - 4 = 114
		assertTrue(shouldBoostAt(45, 114));
		// Herblore 69 is still in this band, where 114 is the limit, so 115 is past it.
		assertFalse(shouldBoostAt(69, 115));
	}

	@Test
	void fromHerblore70TheVarbitDecides()
	{
		client.getVarbits().put(8431, 5);
		// Varbit 8431 at 5 asks for a boost even at boosted attack 150.
		assertTrue(shouldBoostAt(70, 150));

		// Past 5 there is no expected boost: only a drained attack asks for one
		client.getVarbits().put(8431, 6);
		// 95 is real attack 99 less 4, the highest boosted level that still asks.
		assertTrue(shouldBoostAt(70, 95));
		assertFalse(shouldBoostAt(70, 96));
	}

	@Test
	void randomBetweenStaysWithinItsBoundsEitherWayRound()
	{
		// Equal bounds can return only that value.
		assertEquals(7, CombatUtil.randomBetween(7, 7));
		Set<Integer> seen = new HashSet<>();
		// Over 500 rounds all five values from 5 to 9 appear in practice, so a bound missed at
		// either end fails the set check.
		for (int i = 0; i < 500; i++)
		{
			seen.add(CombatUtil.randomBetween(9, 5));
			seen.add(CombatUtil.randomBetween(5, 9));
			assertTrue(Set.of(3, 4).contains(CombatUtil.randomBetween(4, 3)));
		}
		assertEquals(Set.of(5, 6, 7, 8, 9), seen);
	}
}
