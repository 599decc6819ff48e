// Stand-in for the game client's API: a plain top-down view of the scene, centred on the local player.
package net.runelite.api;

import java.awt.Polygon;
import java.awt.Rectangle;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Perspective
{
	public static final int TILE_SIZE = 32;

	// The tile's outline on the canvas, or null where the tile is not in view
	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		if (local == null)
		{
			return null;
		}
		WorldPoint centre = client.getLocalPlayer().getWorldLocation();
		int left = client.getCanvasWidth() / 2 + (client.getBaseX() + local.getX() - centre.getX()) * TILE_SIZE - TILE_SIZE / 2;
		int top = client.getCanvasHeight() / 2 - (client.getBaseY() + local.getY() - centre.getY()) * TILE_SIZE - TILE_SIZE / 2;
		Rectangle tile = new Rectangle(left, top, TILE_SIZE, TILE_SIZE);
		if (!new Rectangle(client.getCanvasWidth(), client.getCanvasHeight()).contains(tile))
		{
			return null;
		}
		return new Polygon(new int[]{left, left + TILE_SIZE, left + TILE_SIZE, left}, new int[]{top, top, top + TILE_SIZE, top + TILE_SIZE}, 4);
	}
}
