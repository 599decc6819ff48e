// Stand-in for the game client's API: an animation by its id.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Animation
{
	private final int id;
}
