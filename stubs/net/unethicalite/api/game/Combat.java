// Stand-in for the game client's API: the player's health and attack style.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public enum AttackStyle
	{
		FIRST, SECOND, THIRD, FOURTH
	}

	public static double getHealthPercent()
	{
		return 100.0 * Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS);
	}

	public static AttackStyle getAttackStyle()
	{
		return Static.getClient().getAttackStyle();
	}

	public static void setAttackStyle(AttackStyle style)
	{
		Static.getClient().setAttackStyle(style);
		Static.getClient().log("style " + style);
	}
}
