package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import app.peril.tasks.MoonsOverlay;

import gg.normetro.moons.overlay.MoonsInfoBox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class OverlaysTest
{
	private final PluginHarness harness = new PluginHarness().at(1488, 9632, 0);

	private Overlay overlay(Class<? extends Overlay> type)
	{
		return harness.overlayManager.getOverlays().stream().filter(type::isInstance).findFirst().orElseThrow();
	}

	private BufferedImage drawOutlines(NPC... npcs)
	{
		harness.client.getNpcs().addAll(List.of(npcs));
		BufferedImage image = new BufferedImage(harness.client.getCanvasWidth(), harness.client.getCanvasHeight(), BufferedImage.TYPE_INT_ARGB);
		overlay(MoonsOverlay.class).render(image.createGraphics());
		return image;
	}

	@Test
	void eachTrackedNpcInViewIsOutlined()
	{
		NPC[] npcs = {new NPC(13012, new WorldPoint(1490, 9632, 0)), new NPC(13020, new WorldPoint(1484, 9628, 0)), new NPC(13011, new WorldPoint(1486, 9635, 0))};
		BufferedImage image = drawOutlines(npcs);
		for (NPC npc : npcs)
		{
			Rectangle tile = Perspective.getCanvasTilePoly(harness.client, npc.getLocalLocation()).getBounds();
			assertEquals(npc.getId() != 13011, image.getRGB(tile.x, tile.y) == Color.GREEN.getRGB(), npc::toString);
		}
	}

	@Test
	void aTrackedNpcOutOfViewLeavesTheOthersOutlined()
	{
		NPC inView = new NPC(13012, new WorldPoint(1490, 9632, 0));
		BufferedImage image = drawOutlines(new NPC(13015, new WorldPoint(1520, 9632, 0)), inView);
		Rectangle tile = Perspective.getCanvasTilePoly(harness.client, inView.getLocalLocation()).getBounds();
		assertEquals(Color.GREEN.getRGB(), image.getRGB(tile.x, tile.y));
	}

	@Test
	void theInfoBoxShowsRuntimeStatusCaveStatusAndMoonsWithTheirRate()
	{
		SquireMoonsOfPeril.status = "Fighting";
		SquireMoonsOfPeril.navStatus = "Climbing";
		SquireMoonsOfPeril.totalCount = 2;
		SquireMoonsOfPeril.startTime = System.currentTimeMillis() - 7_200_000;
		Graphics2D graphics = mock(Graphics2D.class, RETURNS_DEEP_STUBS);
		overlay(MoonsInfoBox.class).render(graphics);

		ArgumentCaptor<String> texts = ArgumentCaptor.forClass(String.class);
		verify(graphics, atLeastOnce()).drawString(texts.capture(), anyInt(), anyInt());
		List<String> right = IntStream.range(0, 4).mapToObj(line -> texts.getAllValues().get(2 + 2 * line)).toList();
		assertTrue(right.get(0).matches("0:00:0\\d"), right::toString);
		assertEquals(List.of("Fighting", "Climbing"), right.subList(1, 3));
		// The count, then its rate an hour: two in two hours
		assertEquals(1.0, Double.parseDouble(right.get(3).substring(1)), 0.01, right::toString);
		assertTrue(right.get(3).startsWith("2"));
	}

	@Test
	void theInfoBoxDrawsNothingWhenThePaintIsHidden()
	{
		harness.set("disablePaint", true);
		Graphics2D graphics = mock(Graphics2D.class);
		assertNull(overlay(MoonsInfoBox.class).render(graphics));
		verifyNoInteractions(graphics);
	}
}
