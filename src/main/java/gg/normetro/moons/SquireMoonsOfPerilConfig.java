/*
 * Declares the plug-in's settings under one config group: the gear for each of the three moons,
 * minimum food amounts, the number of potions to make, the eating threshold, and whether the info
 * box is hidden. The config manager supplies the implementation. Each default method gives the
 * value used until a setting is stored under its key name, which is how the example and the tests
 * override single settings by key.
 */
package gg.normetro.moons;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;

@ConfigGroup(SquireMoonsOfPerilConfig.GROUP)
public interface SquireMoonsOfPerilConfig extends Config
{
	/**
	 * Code that writes settings must use this group with the key names below, or the interface
	 * won't see them.
	 */
	String GROUP = "squiremoonsofperil";

	@ConfigItem(keyName = "bloodMoonGear", name = "Blood moon gear", description = "The gear worn against the blood moon")
	default EquipmentSelection bloodMoonGear()
	{
		// The default is a new EquipmentSelection built with no setup.
		return new EquipmentSelection();
	}

	@ConfigItem(keyName = "blueMoonGear", name = "Blue moon gear", description = "The gear worn against the blue moon")
	default EquipmentSelection blueMoonGear()
	{
		return new EquipmentSelection();
	}

	@ConfigItem(keyName = "eclipseGear", name = "Eclipse moon gear", description = "The gear worn against the eclipse moon")
	default EquipmentSelection eclipseGear()
	{
		return new EquipmentSelection();
	}

	@ConfigItem(keyName = "minimumFood", name = "Minimum food", description = "The food to bring in all")
	default int minimumFood()
	{
		return 10;
	}

	/**
	 * The navigation tests set this to 0 so an empty inventory passes the supply check.
	 */
	@ConfigItem(keyName = "minimumBlueMoonFood", name = "Minimum blue moon food", description = "The food needed to go on to the blue moon")
	default int minimumBlueMoonFood()
	{
		return 5;
	}

	@ConfigItem(keyName = "minimumBloodMoonFood", name = "Minimum blood moon food", description = "The food needed to go on to the blood moon")
	default int minimumBloodMoonFood()
	{
		return 5;
	}

	@ConfigItem(keyName = "minimumEclipseMoonFood", name = "Minimum eclipse moon food", description = "The food needed to go on to the eclipse moon")
	default int minimumEclipseMoonFood()
	{
		return 5;
	}

	@ConfigItem(keyName = "makeXPotions", name = "Potions to make", description = "How many potions to make before setting out")
	default int makeXPotions()
	{
		return 2;
	}

	/**
	 * A percentage of hitpoints: with 90 hitpoints, 50 means eating below 45.
	 */
	@ConfigItem(keyName = "eatAtHpPercent", name = "Eat at HP %", description = "Eat when hitpoints fall below this percentage")
	default int eatAtHpPercent()
	{
		return 50;
	}

	@ConfigItem(keyName = "disablePaint", name = "Hide info box", description = "Hides the info box")
	default boolean disablePaint()
	{
		return false;
	}
}
