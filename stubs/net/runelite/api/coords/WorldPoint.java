// Stand-in for the game client's API: a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// The larger of the two axis distances; another plane is out of reach
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	// The square of points within the given number of tiles of this one
	public WorldArea createWorldArea(int distance)
	{
		return new WorldArea(x - distance, y - distance, 2 * distance + 1, 2 * distance + 1, plane);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + local.getX(), client.getBaseY() + local.getY(), client.getPlane());
	}
}
