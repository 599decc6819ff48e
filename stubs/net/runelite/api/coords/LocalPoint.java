// Stand-in for the game client's API: a tile of the loaded scene, counted from the scene's base.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	public static final int SCENE_SIZE = 104;

	int x;
	int y;

	// Null where the point lies outside the loaded scene
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		int x = point.getX() - client.getBaseX();
		int y = point.getY() - client.getBaseY();
		if (point.getPlane() != client.getPlane() || x < 0 || y < 0 || x >= SCENE_SIZE || y >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint(x, y);
	}
}
