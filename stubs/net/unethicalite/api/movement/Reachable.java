// Stand-in for the game client's API: which tiles can be stood on.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().getUnwalkable().contains(point);
	}
}
