// Stand-in for the game client's API: drawing helpers for overlays.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

public class OverlayUtil
{
	// The shape's outline in the colour, over a faint fill of it
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color, Stroke stroke)
	{
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(shape);
		graphics.setColor(color);
		graphics.setStroke(stroke);
		graphics.draw(shape);
	}
}
