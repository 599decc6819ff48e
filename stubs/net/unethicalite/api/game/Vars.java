// Stand-in for the game client's API: the varbits of the game state.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	// 0 for a varbit never set
	public static int getBit(int id)
	{
		return Static.getClient().getVarbits().getOrDefault(id, 0);
	}
}
