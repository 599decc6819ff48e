// Stand-in for the game client's API: an item in the inventory or worn.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Item
{
	private final int id;
	private final String name;

	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " with " + action);
	}

	public void interact(int menuIndex)
	{
		Static.getClient().log("interact " + this + " with option " + menuIndex);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + id;
	}
}
