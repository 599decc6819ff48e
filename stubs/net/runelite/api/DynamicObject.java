// Stand-in for the game client's API: an animated model.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class DynamicObject implements Renderable
{
	private final Animation animation;
}
