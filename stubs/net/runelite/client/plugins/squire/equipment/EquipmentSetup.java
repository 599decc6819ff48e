// Stand-in for the maker's equipment library, which is not to be had here: a saved set of
// worn items, slot to item id.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
	{
		this.items.putAll(items);
	}

	// The item id for the slot, or -1 where the set leaves it empty
	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isFullyEquipped()
	{
		return items.entrySet().stream().allMatch(entry -> isWorn(entry.getKey(), entry.getValue()));
	}

	// Equips each item of the set that is in the inventory and not worn
	public void swap()
	{
		items.forEach((slot, id) ->
		{
			Item item = Inventory.getFirst(id);
			if (!isWorn(slot, id) && item != null)
			{
				item.interact("Wear");
			}
		});
	}

	private static boolean isWorn(EquipmentInventorySlot slot, int id)
	{
		Item worn = Equipment.fromSlot(slot);
		return worn != null && worn.getId() == id;
	}
}
