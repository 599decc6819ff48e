// Stand-in for the game client's API: the tiles of the loaded scene.
package net.unethicalite.api.scene;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Tiles
{
	// Every tile of the scene on the current plane
	public static List<Tile> getAll()
	{
		Client client = Static.getClient();
		List<Tile> tiles = new ArrayList<>();
		for (int x = 0; x < LocalPoint.SCENE_SIZE; x++)
		{
			for (int y = 0; y < LocalPoint.SCENE_SIZE; y++)
			{
				tiles.add(new Tile(new WorldPoint(client.getBaseX() + x, client.getBaseY() + y, client.getPlane())));
			}
		}
		return tiles;
	}
}
