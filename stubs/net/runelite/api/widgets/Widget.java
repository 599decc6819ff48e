// Stand-in for the game client's API: an interface component shown on screen.
package net.runelite.api.widgets;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Widget
{
	private final int group;
	private final int child;

	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " with " + action);
	}

	@Override
	public String toString()
	{
		return "widget " + group + "/" + child;
	}
}
