// Stand-in for the game client's API: a box that draws its lines top to bottom.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent
{
	private static final Color BACKGROUND = new Color(30, 30, 30, 200);

	@Getter
	private final List<RenderableEntity> children = new ArrayList<>();
	// The insets: left, top, right and bottom
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	private Dimension preferredSize = new Dimension(130, 0);

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = preferredSize.width;
		int height = Math.max(preferredSize.height, border.y + border.height + children.size() * metrics.getHeight());
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, width, height);
		int y = border.y + metrics.getAscent();
		for (RenderableEntity child : children)
		{
			child.render(graphics, border.x, y, width - border.x - border.width);
			y += metrics.getHeight();
		}
		return new Dimension(width, height);
	}
}
