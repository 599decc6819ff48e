// Stand-in for the game client's API: walking and running. A walk is logged, not played out:
// there is no path-finding here.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("destination " + destination);
	}

	public static void walkTo(WorldPoint target)
	{
		Static.getClient().log("walk " + target);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.log("run " + (client.isRunEnabled() ? "on" : "off"));
	}
}
