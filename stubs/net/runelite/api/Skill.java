// Stand-in for the game client's API: the skills the code reads.
package net.runelite.api;

public enum Skill
{
	ATTACK, HITPOINTS, HERBLORE
}
