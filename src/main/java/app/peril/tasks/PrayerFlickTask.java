/*
 * While the local player stands in one of three fixed world areas, flicks the offensive prayers on
 * each run as long as prayer points remain. Outside those areas it turns every prayer off instead.
 * run returns true inside the areas and false outside, whether or not a flick happened.
 */
package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task
{
	WorldArea bloodMoonArea;

	WorldArea blueMoonArea;

	/**
	 * WorldArea takes x, y, width, height and plane, so this covers x 1471–1508 and y 9611–9656 on
	 * plane 0.
	 */
	WorldArea eclipseMoonArea = new WorldArea(1471, 9611, 38, 46, 0);

	private final SquireMoonsOfPerilConfig config;

	@Inject
	public PrayerFlickTask(SquireMoonsOfPerilConfig config)
	{
		this.bloodMoonArea = new WorldArea(1372, 9611, 37, 42, 0);
		this.blueMoonArea = new WorldArea(1419, 9663, 41, 37, 0);

		this.config = config;
	}

	public boolean run()
	{
		// Checked first so that leaving the areas switches prayers off before any flick.
		if (!inFlickArea(Players.getLocal().getWorldLocation()))
		{
			Prayers.disableAll();
			return false;
		}

		List<Prayer> offensive = Prayers.getOffensive();

		// With zero points the flick is skipped but run still reports true.
		if (Prayers.getPoints() > 0)
		{
			Prayers.flick(offensive);
		}

		return true;
	}

	// True when the point lies in any of the three areas
	protected boolean inFlickArea(WorldPoint playerPosition)
	{
		return eclipseMoonArea.contains(playerPosition) || bloodMoonArea.contains(playerPosition) || blueMoonArea.contains(playerPosition);
	}
}
