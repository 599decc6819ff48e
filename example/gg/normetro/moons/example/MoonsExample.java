/*
 * Drives the plug-in without a running game. main wires the client, config and overlay manager
 * into a Guice injector through load, writes settings and player stats, and calls startUp. It then
 * moves the player through three scenes, each followed by tick, which clears the client's log,
 * posts a GameTick through post, and prints that log with the shared status. A last scene adds
 * three NPCs, and draw renders every registered overlay onto an image that is written as a PNG
 * under target. startUp needs the fields the injector set, so load must come first, and shutDown
 * comes last.
 */
package gg.normetro.moons.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.client.Static;

// Does the host's part: loads the plug-in into the stand-in client, sets a world, posts a tick
// for each and prints what the plug-in asked the game to do, then draws the overlays to a PNG.
public class MoonsExample
{
	// Builds the injector as the client does, and injects the plug-in
	public static Injector load(Client client, ConfigManager configManager, OverlayManager overlayManager, SquireMoonsOfPeril plugin)
	{
		// Guice injects the members of each toInstance object as the injector is built, so the
		// plug-in's @Inject fields are filled before createInjector returns; main never uses the
		// returned injector.
		return Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			// Static's static @Inject fields are set from these same bindings.
			binder.requestStaticInjection(Static.class);
			// Installing the plug-in as a module registers its @Provides method, which is what
			// makes the config interface injectable.
			binder.install(plugin);
			binder.bind(SquireMoonsOfPeril.class).toInstance(plugin);
		});
	}

	// Hands the event to each of the plug-in's @Subscribe methods that takes it
	public static void post(Object plugin, Object event) throws Exception
	{
		// getDeclaredMethods sees only the handlers declared on the plug-in's own class, not
		// inherited ones, and returns them in no fixed order, so several matching handlers may run
		// in any order.
		for (Method method : plugin.getClass().getDeclaredMethods())
		{
			// Expects every @Subscribe method to take a parameter. isInstance also matches
			// handlers declared for a supertype of the event.
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
			{
				// setAccessible lets private handlers run; an exception thrown inside a handler
				// reaches the caller wrapped in InvocationTargetException.
				method.setAccessible(true);
				method.invoke(plugin, event);
			}
		}
	}

	// Places the player, in a scene loaded around them
	public static void placePlayer(Client client, WorldPoint point)
	{
		client.getLocalPlayer().setWorldLocation(point);
		// The base sits 52 tiles back on both axes, so the player is inside the loaded scene: a
		// player at (1396, 9631) gives a base of (1344, 9579).
		client.setBaseX(point.getX() - 52);
		client.setBaseY(point.getY() - 52);
		client.setPlane(point.getPlane());
	}

	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		ConfigManager configManager = new ConfigManager();
		OverlayManager overlayManager = new OverlayManager();
		SquireMoonsOfPeril plugin = new SquireMoonsOfPeril();
		load(client, configManager, overlayManager, plugin);

		configManager.setConfiguration(SquireMoonsOfPerilConfig.GROUP, "eatAtHpPercent", 40);
		configManager.setConfiguration(SquireMoonsOfPerilConfig.GROUP, "blueMoonGear", new EquipmentSelection(
			new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4587, EquipmentInventorySlot.SHIELD, 12954))));
		client.getRealLevels().put(Skill.HITPOINTS, 90);
		client.setPrayerPoints(70);
		client.getOffensivePrayers().add(Prayer.PIETY);
		// startUp snapshots the moon varbits and builds the task list; any tick posted before it
		// would run no tasks.
		plugin.startUp();

		System.out.println("== Blood moon arena, the ghost in another zone");
		placePlayer(client, new WorldPoint(1396, 9631, 0));
		client.getNpcs().add(new NPC(13015, new WorldPoint(1391, 9629, 0)));
		tick(client, plugin);

		System.out.println("== First waiting room, the blue moon gear in the inventory");
		// Each scene clears the NPCs or items the scene before it added; the widget added for the
		// reward area stays through the last scene.
		client.getNpcs().clear();
		placePlayer(client, new WorldPoint(1440, 9655, 0));
		client.getInventory().addAll(List.of(new Item(4587, "Dragon scimitar"), new Item(12954, "Dragon defender")));
		tick(client, plugin);

		System.out.println("== Reward area, the exit shown");
		client.getInventory().clear();
		placePlayer(client, new WorldPoint(1513, 9590, 0));
		client.getWidgets().add(new Widget(868, 20));
		tick(client, plugin);

		// The eclipse moon's NPCs in view, and the overlays drawn as the client would
		placePlayer(client, new WorldPoint(1488, 9632, 0));
		client.getNpcs().addAll(List.of(new NPC(13012, new WorldPoint(1486, 9635, 0)),
			new NPC(13015, new WorldPoint(1491, 9630, 0)), new NPC(13020, new WorldPoint(1484, 9628, 0))));
		// The image matches the client's canvas, so overlay coordinates land where they would on
		// screen.
		BufferedImage image = new BufferedImage(client.getCanvasWidth(), client.getCanvasHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		// A new ARGB image starts fully transparent, so the background is filled for the overlays
		// to show against.
		graphics.setColor(new Color(60, 52, 44));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (Overlay overlay : overlayManager.getOverlays())
		{
			draw(overlay, graphics, client.getCanvasHeight());
		}
		graphics.dispose();
		File file = new File("target/moons-example.png");
		// Creates target if it is missing so ImageIO.write has a directory; the path is relative
		// to the working directory.
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("== Overlays drawn to " + file);

		plugin.shutDown();
	}

	private static void tick(Client client, SquireMoonsOfPeril plugin) throws Exception
	{
		// Cleared first, so the printed lines are only what this tick's tasks asked for.
		client.getLog().clear();
		post(plugin, new GameTick());
		client.getLog().forEach(entry -> System.out.println("  " + entry));
		// status is static, so this prints whatever the last task to set it wrote, possibly on an
		// earlier tick.
		System.out.println("  status: " + SquireMoonsOfPeril.status);
	}

	// A BOTTOM_LEFT overlay is measured on a scratch image first, then drawn in its corner
	private static void draw(Overlay overlay, Graphics2D graphics, int canvasHeight)
	{
		// A copy of the context, so translate doesn't shift the shared graphics for the overlays
		// drawn after this one.
		Graphics2D corner = (Graphics2D) graphics.create();
		if (overlay.getPosition() == OverlayPosition.BOTTOM_LEFT)
		{
			// The first render goes to a throwaway 1x1 image only to get the size. A null size
			// counts as zero height. Height 120 on a 503-high canvas starts the overlay at y =
			// 383.
			Dimension size = overlay.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
			corner.translate(0, canvasHeight - (size == null ? 0 : size.height));
		}
		// Overlays in other positions are drawn unshifted at the canvas origin. A BOTTOM_LEFT
		// overlay's render runs twice, so any side effect in render happens twice.
		overlay.render(corner);
		corner.dispose();
	}
}
