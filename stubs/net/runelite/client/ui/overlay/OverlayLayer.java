// Stand-in for the game client's API: what an overlay is drawn over.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
