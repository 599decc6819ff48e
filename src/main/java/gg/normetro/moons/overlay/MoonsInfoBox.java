/*
 * Builds a bottom-left RuneLite overlay panel that shows a run's elapsed time, two status texts
 * taken from the plugin, and a running total with its hourly rate. Labels and number format
 * patterns come from a static string table filled once at class load and indexed through a static
 * int table. Each render adds a title and four lines to the panel, sets its border and preferred
 * size, then hands drawing to OverlayPanel. formatAmount and countPerHour turn counts into compact
 * text and hourly rates, measured from the plugin's start instant.
 */
package gg.normetro.moons.overlay;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MoonsInfoBox extends OverlayPanel
{
	private static String[] lookupStrings;
	private static int[] constants;
	/**
	 * Read from the int table while an instance is built, which works because the static
	 * initializer has already run by then.
	 */
	private final int baseValue = constants[0];
	private final SquireMoonsOfPeril plugin;

	/**
	 * Order matters here: initStrings reads the int table for its array size and every slot index,
	 * so initConstants must run first.
	 */
	static
	{
		initConstants();
		initStrings();
	}

	/**
	 * Turns a count into an hourly rate with countPerHour, then into short text with formatAmount.
	 */
	private String formatCountPerHour(int i)
	{
		return formatAmount(countPerHour(i));
	}

	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decodeXorString(String encoded, String key)
	{
		// The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars rather
		// than raw bytes.
		encoded = new String(
				Base64.getDecoder()
						.decode(
								encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIdx = constants[1];
		char[] cs = encoded.toCharArray();
		int length = cs.length;
		int i = constants[1];
		while (isLessThan(i, length))
		{
			int c = (int) cs[i];
			// The key index wraps with modulo, so the key repeats over input longer than itself.
			sb.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
			"".length();
			keyIdx++;
			i++;
			"".length();
			if ("   ".length() != "   ".length())
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	/**
	 * Rounds by formatting with a pattern from the string table and parsing the text back, so the
	 * result keeps only the precision that pattern allows.
	 */
	private static double roundDecimals(double d)
	{
		return Double.parseDouble(
				new DecimalFormat(lookupStrings[constants[6]]).format(d));
	}

	private static boolean isLessThan(int i, int i1)
	{
		return i < i1;
	}

	/**
	 * Scales a count over l milliseconds to a per-hour figure, since an hour is 3.6e6 ms; for
	 * example, 50 over 1,800,000 ms gives 50 * 3.6e6 / 1.8e6 = 100.
	 */
	public static double perHourRate(double d, long l)
	{
		return roundDecimals(d * 3.6e6 / l);
	}

	private static void initConstants()
	{
		constants = new int[15];
		constants[0] = -(~0x20ec & 0x74fe) & (~0 & 0x67dbf);
		constants[1] = (0xe9 ^ 0x9f ^ (0x6b ^ 0x3b)) & (0x72 ^ 0x4b ^ (0x11 ^ 0xe) ^ -" ".length());
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0xb2 ^ 0x9c ^ (0x10 ^ 0x3a);
		constants[6] = 0xd ^ 0x2b ^ (0xbe ^ 0x92);
		constants[7] = 0x91 ^ 0xa3 ^ (0x3e ^ 9);
		constants[8] = 0x72 ^ 0x6d ^ (0x31 ^ 0x28);
		constants[9] = 0x8e ^ 0xba ^ (0x1d ^ 0x2e);
		constants[10] = 0x8e ^ 0xa9 ^ (0x65 ^ 0x4a);
		constants[11] = 0xa6 ^ 0xa3 ^ (0x8f ^ 0x83);
		constants[12] = -(~0x526 & 0x273f) & (~0x4460 & 0x677a);
		constants[13] = 0xb7 ^ 0xa3;
		constants[14] = 0 ^ 0xb;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returning null draws nothing while paint is turned off.
		if (plugin.isPaintDisabled()) { return null; }
		// Two clocks are in use: the rate uses the plugin's static start time in millis, while the
		// shown runtime uses the getStarted instant.
		long elapsed = System.currentTimeMillis() - SquireMoonsOfPeril.startTime;
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.setBorder(new Rectangle(constants[6], constants[6], constants[6], constants[6]));
		panelComponent.getChildren()
				.add(
						TitleComponent.builder()
								.color(ColorScheme.BRAND_ORANGE)
								.text(lookupStrings[constants[7]])
								.build());
		panelComponent.getChildren()
				.add(
						LineComponent.builder()
								.left(lookupStrings[constants[8]])
								.right(Time.format(duration))
								.build());
		panelComponent.getChildren()
				.add(
						LineComponent.builder()
								.left(lookupStrings[constants[9]])
								.right(SquireMoonsOfPeril.status)
								.build());
		panelComponent.getChildren()
				.add(
						LineComponent.builder()
								.left(lookupStrings[constants[10]])
								.right(SquireMoonsOfPeril.navStatus)
								.build());
		// The total and its rate are joined with empty strings, so both appear together as one
		// right-hand text.
		panelComponent.getChildren()
				.add(
						LineComponent.builder()
								.left(lookupStrings[constants[11]])
								.right(
										SquireMoonsOfPeril.totalCount +
												"" +
												perHourRate(SquireMoonsOfPeril.totalCount, elapsed) +
												"")
								.build());
		panelComponent.setPreferredSize(new Dimension(constants[12] + constants[13], constants[1]));
		return super.render(graphics);
	}

	/**
	 * Guice calls this private constructor, so instances come from the injector.
	 */
	@Inject
	private MoonsInfoBox(final SquireMoonsOfPeril plugin)
	{
		this.plugin = plugin;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	private static void initStrings()
	{
		lookupStrings = new String[constants[14]];
		lookupStrings[constants[1]] = decodeXorString("", "");
		lookupStrings[constants[2]] = decodeXorString("", "");
		lookupStrings[constants[3]] = decryptDes("", "");
		lookupStrings[constants[4]] = decodeXorString("", "");
		lookupStrings[constants[5]] = decryptDes("", "");
		lookupStrings[constants[7]] = decryptDes("", "");
		lookupStrings[constants[8]] = decryptDes("", "");
		lookupStrings[constants[9]] = decodeXorString("", "");
		lookupStrings[constants[10]] = decryptDes("", "");
		lookupStrings[constants[11]] = decodeXorString("", "");
		lookupStrings[constants[6]] = decodeXorString("", "");
	}

	/**
	 * Picks one of five format patterns by size. From a million up it divides by 1e6. From 1000 up
	 * it divides by 1000 and chooses by whether the quotient is whole. Below that it chooses by
	 * whether the amount itself is whole. For example, 2500 becomes 2.5, which is not whole, so
	 * the third pattern is used. Negative amounts fall to the last branch.
	 */
	public static String formatAmount(double amount)
	{
		if (amount >= 1e6)
		{
			double d = amount / 1e6;
			String format = lookupStrings[constants[1]];
			Object[] args = new Object[constants[2]];
			args[constants[1]] = d;
			return String.format(format, args);
		}
		else if (amount >= 1000.0)
		{
			double d = amount / 1000.0;
			// For example, 3000 divides to 3.0, which is whole, so it takes this branch.
			if (d % 1.0 == 0.0)
			{
				String format = lookupStrings[constants[2]];
				Object[] args = new Object[constants[2]];
				args[constants[1]] = d;
				return String.format(format, args);
			}
			else
			{
				String format = lookupStrings[constants[3]];
				Object[] args = new Object[constants[2]];
				args[constants[1]] = d;
				return String.format(format, args);
			}
		}
		else
		{
			if (amount % 1.0 == 0.0)
			{
				String format = lookupStrings[constants[4]];
				Object[] args = new Object[constants[2]];
				args[constants[1]] = amount;
				return String.format(format, args);
			}
			else
			{
				String format = lookupStrings[constants[5]];
				Object[] args = new Object[constants[2]];
				args[constants[1]] = amount;
				return String.format(format, args);
			}
		}
	}

	// Base64-decodes the input and decrypts it with DES, keyed by a digest of the key
	private static String decryptDes(String data, String key)
	{
		try
		{
			// Arrays.copyOf cuts the digest down, or pads it with zeros, to the length that a
			// table entry gives before the bytes become a DES key.
			SecretKeySpec keySpec =
					new SecretKeySpec(
							Arrays.copyOf(
									MessageDigest.getInstance("")
											.digest(key.getBytes(StandardCharsets.UTF_8)),
									constants[10]),
							"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(
					cipher.doFinal(
							Base64.getDecoder()
									.decode(
											data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// On any failure the trace is printed and null is returned, so that string slot holds
			// null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Divides count times milliseconds per hour by the milliseconds since getStarted; for example,
	 * 30 over 20 minutes is 30 * 3,600,000 / 1,200,000 = 90.
	 */
	public double countPerHour(final int i)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		// A zero duration returns 0.0 instead of dividing by zero.
		if (!duration.isZero())
		{
			return (double) i * Duration.ofHours(1).toMillis() / duration.toMillis();
		}
		return 0.0;
	}
}
