// Stand-in for the game client's API: the interface components that are shown.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	// The widget shown there, or null
	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidgets().stream().filter(widget -> widget.getGroup() == group && widget.getChild() == child).findFirst().orElse(null);
	}
}
