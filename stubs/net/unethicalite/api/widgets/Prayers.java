// Stand-in for the game client's API: prayer points and the prayers switched on.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().getPrayerPoints();
	}

	// The offensive prayers the player has
	public static List<Prayer> getOffensive()
	{
		return Static.getClient().getOffensivePrayers();
	}

	// Switches the prayers on for the tick
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.getActivePrayers().addAll(prayers);
		client.log("flick " + prayers);
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.getActivePrayers().clear();
		client.log("prayers off");
	}
}
