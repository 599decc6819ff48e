// Stand-in for the game client's API: every object of the stand-in world is a GameObject.
package net.runelite.api;

import java.util.List;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class GameObject implements TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final Renderable renderable;
	private final List<String> actions;

	public GameObject(int id, String name, WorldPoint worldLocation, Renderable renderable, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.renderable = renderable;
		this.actions = List.of(actions);
	}

	@Override
	public boolean hasAction(String action)
	{
		return action != null && actions.contains(action);
	}

	@Override
	public void interact(String action)
	{
		Static.getClient().log("interact " + this + " with " + action);
	}

	@Override
	public void interact(int menuIndex)
	{
		Static.getClient().log("interact " + this + " with option " + menuIndex);
	}

	@Override
	public String toString()
	{
		return "object " + id;
	}
}
