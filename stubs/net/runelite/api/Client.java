// Stand-in for the game client's API: the one object that holds the game world as the host
// (here the example and the tests) sets it, and logs what the code asks the game to do.
// Nothing is played out: an interaction or a walk is only written to the log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Combat;

@Getter
@Setter
public class Client
{
	private Player localPlayer = new Player(new WorldPoint(0, 0, 0));
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private int runEnergy = 100;
	private boolean runEnabled;
	private Combat.AttackStyle attackStyle = Combat.AttackStyle.FIRST;
	private int prayerPoints;
	private final List<Prayer> offensivePrayers = new ArrayList<>();
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final List<Widget> widgets = new ArrayList<>();
	private final Set<WorldPoint> unwalkable = new HashSet<>();
	private int baseX;
	private int baseY;
	private int plane;
	private int canvasWidth = 800;
	private int canvasHeight = 600;
	private final List<String> log = new ArrayList<>();

	public void log(String entry)
	{
		log.add(entry);
	}

	// A skill's level is 1 until set; its boosted level is the real one until set
	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}
}
