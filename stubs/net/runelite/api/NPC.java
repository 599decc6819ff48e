// Stand-in for the game client's API: a non-player character of the world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC
{
	private final int id;
	private WorldPoint worldLocation;
	private int animation = -1;
	private boolean moving;

	public NPC(int id, WorldPoint worldLocation)
	{
		this.id = id;
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " with " + action);
	}

	@Override
	public String toString()
	{
		return "NPC " + id;
	}
}
