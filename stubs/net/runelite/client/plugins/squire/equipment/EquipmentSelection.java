// Stand-in for the maker's equipment library, which is not to be had here: the value of a gear
// setting, the setup the user chose for it.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

public class EquipmentSelection
{
	private final EquipmentSetup chosen;

	public EquipmentSelection()
	{
		this(null);
	}

	public EquipmentSelection(EquipmentSetup chosen)
	{
		this.chosen = chosen;
	}

	// The setup the user chose, or an empty one where none was chosen
	public <T> T selected(Class<T> type)
	{
		return type.cast(chosen != null ? chosen : new EquipmentSetup(Map.of()));
	}
}
