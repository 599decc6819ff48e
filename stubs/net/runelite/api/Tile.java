// Stand-in for the game client's API: a tile of the loaded scene.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public class Tile
{
	private final WorldPoint worldLocation;
}
