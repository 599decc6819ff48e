// Stand-in for the game client's API: the offensive prayers.
package net.runelite.api;

public enum Prayer
{
	ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES, CHIVALRY, PIETY, EAGLE_EYE, MYSTIC_MIGHT, RIGOUR, AUGURY
}
