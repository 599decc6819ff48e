// Stand-in for the game client's API: the event the client posts every tick (about 600 ms).
package net.runelite.api.events;

public class GameTick
{
}
