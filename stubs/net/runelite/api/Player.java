// Stand-in for the game client's API: the local player.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
@AllArgsConstructor
public class Player
{
	private WorldPoint worldLocation;
}
