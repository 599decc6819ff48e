// Stand-in for the game client's API: the items the player wears, by slot.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.stream.IntStream;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	// Null where the slot is empty
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}

	public static boolean contains(int... ids)
	{
		return Static.getClient().getEquipment().values().stream().anyMatch(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(String... names)
	{
		return Static.getClient().getEquipment().values().stream().anyMatch(item -> Arrays.asList(names).contains(item.getName()));
	}
}
