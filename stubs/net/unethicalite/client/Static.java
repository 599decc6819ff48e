// Stand-in for the game client's API: the host hands its client in by static injection.
package net.unethicalite.client;

import com.google.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
