// Stand-in for the game client's API: look-ups over the NPCs of the world.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Players.nearest(Static.getClient().getNpcs().stream().filter(filter), NPC::getWorldLocation);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
	}

	public static List<NPC> getAll(int... ids)
	{
		return Static.getClient().getNpcs().stream().filter(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId())).collect(Collectors.toList());
	}
}
