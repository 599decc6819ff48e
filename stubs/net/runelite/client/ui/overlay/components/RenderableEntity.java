// Stand-in for the game client's API: the type the lines of a panel share.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface RenderableEntity
{
	// Draws one line with its text baseline at y, within the given width
	void render(Graphics2D graphics, int x, int y, int width);
}
