package app.peril.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Blood moon")
public class BloodMoonTask extends Task {

	private final SquireMoonsOfPerilConfig config;
	private long hitCount; // counts how often the nearest tile object showed animation 10966

	@Inject
	public BloodMoonTask(SquireMoonsOfPerilConfig config) {
		this.config = config;
	}

	List<WorldPoint> zone1 = Arrays.asList(
		new WorldPoint(1396, 9631, 0),
		new WorldPoint(1395, 9630, 0),
		new WorldPoint(1396, 9630, 0),
		new WorldPoint(1395, 9631, 0)
	);

	List<WorldPoint> zone2 = Arrays.asList(
		new WorldPoint(1394, 9629, 0),
		new WorldPoint(1393, 9628, 0),
		new WorldPoint(1394, 9628, 0),
		new WorldPoint(1393, 9629, 0)
	);

	List<WorldPoint> zone3 = Arrays.asList(
		new WorldPoint(1391, 9629, 0),
		new WorldPoint(1390, 9628, 0),
		new WorldPoint(1391, 9628, 0),
		new WorldPoint(1390, 9629, 0)
	);

	List<WorldPoint> zone4 = Arrays.asList(
		new WorldPoint(1389, 9631, 0),
		new WorldPoint(1388, 9630, 0),
		new WorldPoint(1389, 9630, 0),
		new WorldPoint(1388, 9631, 0)
	);

	List<WorldPoint> zone5 = Arrays.asList(
		new WorldPoint(1389, 9634, 0),
		new WorldPoint(1388, 9633, 0),
		new WorldPoint(1389, 9633, 0),
		new WorldPoint(1388, 9634, 0)
	);

	List<WorldPoint> zone6 = Arrays.asList(
		new WorldPoint(1391, 9636, 0),
		new WorldPoint(1390, 9635, 0),
		new WorldPoint(1391, 9635, 0),
		new WorldPoint(1390, 9636, 0)
	);

	List<WorldPoint> zone7 = Arrays.asList(
		new WorldPoint(1394, 9636, 0),
		new WorldPoint(1393, 9635, 0),
		new WorldPoint(1394, 9635, 0),
		new WorldPoint(1393, 9636, 0)
	);

	List<WorldPoint> zone8 = Arrays.asList(
		new WorldPoint(1396, 9634, 0),
		new WorldPoint(1395, 9633, 0),
		new WorldPoint(1396, 9633, 0),
		new WorldPoint(1395, 9634, 0)
	);

	WorldArea area = new WorldArea(1371, 9610, 38, 44, 0);

	protected boolean inArea(WorldPoint worldPoint) {
		return area.contains(worldPoint);
	}

	public EquipmentSetup getGear() {
		return config.bloodMoonGear().selected(EquipmentSetup.class);
	}

	@Override
	public boolean run() {
		if (!inArea(Players.getLocal().getWorldLocation())) {
			return false;
		}

		if (!getGear().isFullyEquipped()) {
			if (Inventory.isFull() && Inventory.contains(intArray[0])) {
				if (Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null) {
					if (getGear().get(EquipmentInventorySlot.SHIELD) <= 0) {
						Inventory.getFirst(intArray[1]).interact(intArray[2]);
					}
				}
			}

			getGear().swap();
		}

		NPC bloodMoon = NPCs.getNearest(npc -> npc.getId() == 13021 &&
			inArea(npc.getWorldLocation()));
		NPC reboundingGhost = NPCs.getNearest(npc -> npc.getId() == 13015 &&
			inArea(npc.getWorldLocation()));
		TileObject redTile = TileObjects.getNearest(51046);

		if (!Inventory.contains(intArray[3])
			&& (bloodMoon == null)
			&& (redTile == null)
			&& (Combat.getHealthPercent() < 40)) {
			SquireMoonsOfPeril.status = intArray[4];
			TileObject trolls = TileObjects.getNearest(
				trollset -> trollset.getName().contains(intArray[18])
					&& trollset.hasAction(intArray[19]));
			if (trolls != null) {
				trolls.interact(intArray[5]);
				return false;
			}
		}

		if (bloodMoon == null && reboundingGhost != null) {
			boolean p2InZone = inAnyZone(reboundingGhost.getWorldLocation());
			if (!p2InZone) {
				SquireMoonsOfPeril.status = intArray[6];
				Movement.setDestination(reboundingGhost.getWorldLocation());
				return false;
			}
			if (p2InZone) {
				NPC bloodReaver = NPCs.getNearest(13011);
				if (bloodReaver != null) {
					SquireMoonsOfPeril.status = intArray[7];

					if (CombatUtil.shouldBoostAttack() && Inventory.contains(boost -> boost.getName().contains(intArray[17]))) {
						Inventory.getFirst(boost -> boost.getName().contains(intArray[16])).interact(intArray[8]);
						return false;
					}

					if (Equipment.contains(22324) && Combat.getAttackStyle() != Combat.AttackStyle.THIRD) {
						Combat.setAttackStyle(Combat.AttackStyle.THIRD);
						return false;
					}

					bloodReaver.interact(intArray[9]);
					return true;
				}
			}
		}

		if ((bloodMoon == null) && (redTile != null)) {
			Set<WorldPoint> rockPoints = getObjectPoints();

			// Nearest walkable point within six tiles that holds none of these objects
			WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6)
				.toWorldPointList()
				.stream()
				.filter(point -> (Reachable.isWalkable(point)) && (!rockPoints.contains(point)))
				.min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);

			// Walk to a safe space
			if (!rockPoints.isEmpty() && (safeTile != null)) {
				SquireMoonsOfPeril.status = intArray[10];
				Movement.setDestination(safeTile);
				return false;
			}
		}

		if ((bloodMoon != null) && (reboundingGhost != null)) {
			boolean p2InZone = inAnyZone(reboundingGhost.getWorldLocation());

			if (!p2InZone) {
				SquireMoonsOfPeril.status = intArray[11];
				Movement.setDestination(reboundingGhost.getWorldLocation());
				return false;
			}

			if (p2InZone) {
				NPC mobAttackingUs = NPCs.getNearest(13021);

				TileObject redTileAttacking = TileObjects.getNearest(51046);
				if (redTileAttacking != null) {
					if (getAnimationId(redTileAttacking) == 10966) {
						hitCount++;
					}

					// After three sightings, move onto the nearest such tile and reset the counter
					if (hitCount >= 3) {
						redTileAttacking = TileObjects.getNearest(51046);
						if (redTileAttacking != null) {
							SquireMoonsOfPeril.status = intArray[12];
							Movement.setDestination(redTileAttacking.getWorldLocation());
							Time.sleepTicks(1);
							hitCount = 0;
							return true;
						}
					}
				}

				if (mobAttackingUs != null) {
					if (Equipment.contains(intArray[13])) {
						if (Players.getLocal().getWorldLocation().distanceTo(mobAttackingUs.getWorldLocation()) > 1) {
							List<Tile> adjacentTiles = Tiles.getAll()
								.stream()
								.filter(tile -> tile.getWorldLocation().distanceTo(mobAttackingUs.getWorldLocation()) < 30)
								.collect(Collectors.toList());

							// Only tiles in the player's zone right next to the target
							adjacentTiles = adjacentTiles
								.stream()
								.filter(tile -> (inAnyZone(tile.getWorldLocation()))
									&& (tile.getWorldLocation().distanceTo(mobAttackingUs.getWorldLocation()) <= 1))
								.collect(Collectors.toList());

							if (!adjacentTiles.isEmpty()) {
								Movement.setDestination(adjacentTiles.get(0).getWorldLocation());
								return false;
							}
						}
					}

					SquireMoonsOfPeril.status = intArray[14];
					mobAttackingUs.interact(intArray[15]);
					return true;
				}
			}
		}


		return true;
	}

	public static int getAnimationId(TileObject object) {
		GameObject gameObject = ((GameObject) object);
		if (gameObject != null && gameObject.getRenderable() instanceof DynamicObject) {
			Animation animation = ((DynamicObject) gameObject.getRenderable()).getAnimation();
			if (animation != null) {
				return animation.getId();
			}
		}

		return -1;
	}

	private Set<WorldPoint> getObjectPoints() {
		Set<WorldPoint> rockPoints = new HashSet<>();
		TileObjects.getAll(51046).forEach(rock -> rockPoints.add(rock.getWorldLocation()));
		return rockPoints;
	}

	private boolean inAnyZone(WorldPoint npc) {
		List<List<WorldPoint>> zones = Arrays.asList(
			zone1, zone2, zone3, zone4, zone5, zone6, zone7, zone8
		);

		for (List<WorldPoint> zone : zones) {
			if (zone.contains(npc) && zone.contains(Players.getLocal().getWorldLocation())) {
				return true;
			}
		}
		return false;
	}

	static {
		initStrings();
	}

	private static String decryptDesTruncated(String ciphertext, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDesDigestKey(String ciphertext, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String ciphertext, String key) {
		ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder plaintext = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : ciphertext.toCharArray()) {
			char a = (char) (c ^ keyChars[keyIndex++ % keyChars.length]);
			plaintext.append(a);
		}
		return String.valueOf(plaintext);
	}

	private static String[] intArray;

	private static void initStrings() {
		intArray = new String[20];
		intArray[0] = decryptDesTruncated("", "");
		intArray[1] = decryptDesTruncated("", "");
		intArray[2] = decryptDesTruncated("", "");
		intArray[3] = decryptDesTruncated("", "");
		intArray[4] = decryptDesTruncated("", "");
		intArray[5] = decodeXor("", "");
		intArray[6] = decryptDesTruncated("", "");
		intArray[7] = decodeXor("", "");
		intArray[8] = decryptDesTruncated("", "");
		intArray[9] = decryptDesDigestKey("", "");
		intArray[10] = decodeXor("", "");
		intArray[11] = decodeXor("", "");
		intArray[12] = decryptDesTruncated("", "");
		intArray[13] = decodeXor("", "");
		intArray[14] = decodeXor("", "");
		intArray[15] = decodeXor("", "");
		intArray[16] = decodeXor("", "");
		intArray[17] = decryptDesTruncated("", "");
		intArray[18] = decodeXor("", "");
		intArray[19] = decryptDesTruncated("", "");
	}
}
