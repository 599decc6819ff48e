// Stand-in for the game client's API: waiting, and durations as text.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	public static final long TICK_MILLIS = 600;

	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public static void sleepTicks(int ticks)
	{
		sleep(ticks * TICK_MILLIS);
	}

	// hours:minutes:seconds
	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
