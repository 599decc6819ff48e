/*
 * Static helpers for combat decisions: current hitpoints as a percentage of the base level,
 * whether the Attack boost has fallen far enough to re-boost, and a uniform random integer between
 * two bounds given in either order.
 */
package app.peril.tasks;

import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class CombatUtil
{

	public static final ThreadLocalRandom random;

	static {
		random = ThreadLocalRandom.current();
	}

	public static double hitpointPercent()
	{
		// Boosted level divided by base level, scaled to percent; for example 45 of 90 gives 50.0.
		return ((double) Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS)) * 100;
	}

	// The expected boost depends on the Herblore level
	public static boolean shouldBoostAttack()
	{
		int boost = 0;
		int herbLevel = Skills.getLevel(Skill.HERBLORE);
		int attackLevel = Skills.getLevel(Skill.ATTACK);
		if (herbLevel < 45)
		{
			// For example, Attack 80 gives (int) 8.0 + 3 = 11.
			boost = (int) (attackLevel * 0.10) + 3;
		}
		else if (herbLevel >= 45 && herbLevel < 70)
		{
			boost = (int) (attackLevel * 0.15) + 5;
		}
		if (herbLevel >= 70 && Vars.getBit(8431) <= 5)
		{
			return true;
		}

		// True once the boosted level is 4 or more below the full boost; with base 80 and boost 11
		// that means boosted 87 or lower. At Herblore 70+ with the varbit above 5, boost stays 0,
		// so only a drain of 4 below base returns true.
		return Skills.getBoostedLevel(Skill.ATTACK) <= Skills.getLevel(Skill.ATTACK) + boost - 4;
	}

	public static int randomBetween(int a, int b)
	{
		int n = b - a;

		if (n == 0)
		{
			return a;
		}
		if (Math.abs(n) == 1)
		{
			return random.nextBoolean() ? a : b;
		}

		if (n < 0)
		{
			int t = a;
			a = b;
			b = t;
		}

		// The bounds are inclusive; after the swap a is the smaller one, so nextInt gets b - a + 1
		// values.
		return a + random.nextInt(b - a + 1);
	}
}
