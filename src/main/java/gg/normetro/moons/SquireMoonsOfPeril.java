/*
 * Runs the moons tasks once per game tick and counts the moons defeated. startUp snapshots the
 * three moon varbits, registers both overlays, and asks the injector for one instance of each task
 * class, then sorts them by their TaskDesc priority, highest first. Each onGameTick first compares
 * the varbits with that snapshot, then runs every task in order. Static fields carry the status
 * text, the counts and the destination queue between tasks and overlays. shutDown removes the
 * overlays but leaves the task list and the statics as they are.
 */
package gg.normetro.moons;

import app.peril.tasks.BloodMoonTask;
import app.peril.tasks.BlueMoonTask;
import app.peril.tasks.CaveNavTask;
import app.peril.tasks.ClaimChestTask;
import app.peril.tasks.DepositAndExitTask;
import app.peril.tasks.EatFoodTask;
import app.peril.tasks.EclipseMoonTask;
import app.peril.tasks.MoonsOverlay;
import app.peril.tasks.PrayerFlickTask;
import app.peril.tasks.PrepSupplies;
import app.peril.tasks.WaitingRoomsTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Vars;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SquireMoonsOfPeril extends Plugin
{
	private static final Logger log = LoggerFactory.getLogger(SquireMoonsOfPeril.class);

	// Created in this order, which the sort by priority keeps among equals
	private static final List<Class<? extends Task>> TASKS = List.of(EatFoodTask.class, PrayerFlickTask.class, PrepSupplies.class,
		CaveNavTask.class, WaitingRoomsTask.class, BlueMoonTask.class, EclipseMoonTask.class, BloodMoonTask.class,
		ClaimChestTask.class, DepositAndExitTask.class);

	// One varbit a moon, set to 1 once it is defeated
	private static final int[] MOON_VARBITS = {9858, 9859, 9860};

	// What the tasks are doing, and the cave navigation's own status
	public static String status;
	public static String navStatus;
	// Moons defeated since start-up, and when that was
	public static int totalCount;
	/**
	 * Epoch milliseconds from System.currentTimeMillis.
	 */
	public static long startTime;
	// Points the eclipse moon task walks to in turn
	public static final Queue<WorldPoint> destinationQueue = new ConcurrentLinkedQueue<>();

	@Inject
	private Injector injector;

	@Inject
	private SquireMoonsOfPerilConfig config;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private MoonsOverlay moonsOverlay;

	@Inject
	private MoonsInfoBox moonsInfoBox;

	/**
	 * The same start moment as startTime, kept as an Instant behind a Lombok getter.
	 */
	@Getter
	private Instant started;

	private final List<Task> tasks = new ArrayList<>();

	/**
	 * Last value read for each moon varbit, at the same index as MOON_VARBITS.
	 */
	private final int[] moonVarbitsBefore = new int[MOON_VARBITS.length];

	/**
	 * Lets Guice inject the config interface, built by the config manager.
	 */
	@Provides
	SquireMoonsOfPerilConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireMoonsOfPerilConfig.class);
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		startTime = System.currentTimeMillis();
		totalCount = 0;
		// Varbits already at 1 are recorded here, so moons defeated before start-up aren't counted
		// on the first tick.
		for (int i = 0; i < MOON_VARBITS.length; i++)
		{
			moonVarbitsBefore[i] = Vars.getBit(MOON_VARBITS[i]);
		}
		overlayManager.add(moonsOverlay);
		overlayManager.add(moonsInfoBox);

		tasks.clear();
		// Clearing first keeps a second startUp from doubling the list.
		TASKS.forEach(type -> tasks.add(injector.getInstance(type)));
		// Each task class needs @TaskDesc, or getAnnotation returns null and the sort throws.
		// Priorities 5, 0 and 10 run in the order 10, 5, 0.
		tasks.sort(Comparator.comparingInt((Task task) -> task.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	@Override
	public void shutDown()
	{
		// The tasks stay in the list; the next startUp clears them.
		overlayManager.remove(moonsOverlay);
		overlayManager.remove(moonsInfoBox);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		for (int i = 0; i < MOON_VARBITS.length; i++)
		{
			int now = Vars.getBit(MOON_VARBITS[i]);
			// Only a change from 0 to 1 between two ticks counts. The reads 0, 1, 1 add one, and a
			// varbit that falls back to 0 and rises again counts again.
			if (moonVarbitsBefore[i] == 0 && now == 1)
			{
				totalCount++;
			}
			// Stored on every tick, including a fall back to 0, so the next rise is seen.
			moonVarbitsBefore[i] = now;
		}

		// Every task runs once a tick, whatever the others answer or throw
		for (Task task : tasks)
		{
			try
			{
				// The boolean result is ignored; priority only decides which task acts first
				// within the tick.
				task.run();
			}
			catch (Exception e)
			{
				// With the exception passed last, SLF4J logs its stack trace after the task's
				// @TaskDesc name.
				log.warn("Task {} failed", task.getClass().getAnnotation(TaskDesc.class).name(), e);
			}
		}
	}

	/**
	 * Reads the Hide info box setting on each call, so a change applies without a restart.
	 */
	public boolean isPaintDisabled()
	{
		return config.disablePaint();
	}
}
