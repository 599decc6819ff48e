// Stand-in for the game client's API: look-ups over the objects of the world.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Players.nearest(Static.getClient().getTileObjects().stream().filter(filter), TileObject::getWorldLocation);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
	}

	// Names match exactly
	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().getTileObjects().stream().filter(object -> IntStream.of(ids).anyMatch(id -> id == object.getId())).collect(Collectors.toList());
	}
}
