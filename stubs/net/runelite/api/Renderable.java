// Stand-in for the game client's API: what an object draws as.
package net.runelite.api;

public interface Renderable
{
}
