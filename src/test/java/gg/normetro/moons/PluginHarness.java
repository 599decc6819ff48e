package gg.normetro.moons;

import com.google.inject.Injector;

import gg.normetro.moons.example.MoonsExample;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;

// Loads and starts the plug-in as the example does, on a world the test sets
public class PluginHarness
{
	public final Client client = new Client();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireMoonsOfPeril plugin = new SquireMoonsOfPeril();
	public final Injector injector = MoonsExample.load(client, configManager, overlayManager, plugin);

	public PluginHarness()
	{
		plugin.startUp();
	}

	public PluginHarness at(int x, int y, int plane)
	{
		MoonsExample.placePlayer(client, new WorldPoint(x, y, plane));
		return this;
	}

	public void set(String key, Object value)
	{
		configManager.setConfiguration(SquireMoonsOfPerilConfig.GROUP, key, value);
	}

	// Posts one GameTick and answers what the plug-in asked the game to do on it
	public List<String> tick() throws Exception
	{
		client.getLog().clear();
		MoonsExample.post(plugin, new GameTick());
		return client.getLog();
	}
}
