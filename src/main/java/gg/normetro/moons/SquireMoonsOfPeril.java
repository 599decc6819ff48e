package gg.normetro.moons;

import com.google.inject.Inject;

import java.time.Instant;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.Plugin;

public class SquireMoonsOfPeril extends Plugin
{
	// What the tasks are doing, and the cave navigation's own status
	public static String status;
	public static String g;
	// Moons defeated since start-up, and when that was
	public static int totalCount;
	public static long startTime;
	// Points the eclipse moon task walks to in turn
	public static final Queue<WorldPoint> destinationQueue = new ConcurrentLinkedQueue<>();

	@Inject
	private SquireMoonsOfPerilConfig config;

	@Getter
	private Instant started;

	public boolean isPaintDisabled()
	{
		return config.disablePaint();
	}
}
