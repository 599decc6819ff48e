package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import lombok.Data;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@Singleton
public class MoonsOverlay extends Overlay
{
	private static final String[] messages = { decrypt("", "") };

	private static final Logger log = LoggerFactory.getLogger(MoonsOverlay.class);

	private final SquireMoonsOfPeril plugin;

	@Inject
	private MoonsOverlay(final SquireMoonsOfPeril plugin)
	{
		this.plugin = plugin;

		this.setPosition(OverlayPosition.DYNAMIC);
		this.setLayer(OverlayLayer.ABOVE_SCENE);
	}
	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Outline the tiles of the tracked NPCs
		List<NPC> allEggs = NPCs.getAll(13020, 13015, 13012);
		if (!allEggs.isEmpty()) {
			for (int x = 0; x < allEggs.size(); x++) {
				Color color = new Color(255, 0, 0, 25);
				Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), allEggs.get(x).getLocalLocation());
				if (poly == null) {
					System.out.println(messages[0]);
					continue;
				}
				OverlayUtil.renderPolygon(graphics, poly, Color.GREEN, new BasicStroke(1));
			}
		}

		return null;
	}

	// DES-decrypts a Base64 text with a key taken from the first 8 bytes of the digest of the key text
	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secret);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
