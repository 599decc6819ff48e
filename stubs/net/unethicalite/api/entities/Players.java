// Stand-in for the game client's API: the players of the world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Stream;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	// The candidate at the least distance from the local player, or null
	static <T> T nearest(Stream<T> candidates, Function<T, WorldPoint> location)
	{
		WorldPoint here = getLocal().getWorldLocation();
		return candidates.min(Comparator.comparingInt(candidate -> location.apply(candidate).distanceTo(here))).orElse(null);
	}
}
