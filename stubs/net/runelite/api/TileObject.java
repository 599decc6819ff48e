// Stand-in for the game client's API: an object standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface TileObject
{
	int getId();

	String getName();

	boolean hasAction(String action);

	WorldPoint getWorldLocation();

	void interact(String action);

	void interact(int menuIndex);
}
