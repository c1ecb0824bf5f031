/*
 * Exercises the Ascendant Blade mod against stub game classes. Loader.start() runs once to load
 * the mods, and each test then gets a new world and player holding the first stack the mods add to
 * the class_7706.field_40202 tab. Blade state is planted with data(), and kills are made through
 * player.method_7324. Results are read back from the blade's getters, health values, chat
 * messages, sounds, particle counts and tooltips.
 */
package lanverel;

import static lanverel.item.AscendantBladeItem.getCleaveLevel;
import static lanverel.item.AscendantBladeItem.getKillCount;
import static lanverel.item.AscendantBladeItem.getOnKillBoonTier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AscendantBladeTest {
	static final String REPAIRED = "Ascendant Blade mends itself through battle! (Durability restored)";
	/**
	 * These instance fields are rebuilt for each test, so kills, wear and component data never
	 * carry over from one test to the next; class_437.shiftDown is static and has to be reset by
	 * hand.
	 */
	final class_3218 world = new class_3218();
	final class_1657 player = new class_1657(world);
	final class_1799 blade = player.mainHand = ItemGroupEvents.entries(class_7706.field_40202).get(0);

	@BeforeAll
	static void load() throws Exception {
		Loader.start();
	}

	/**
	 * Falls back to class_9279.field_49302 when the blade has no compound yet. method_57463 hands
	 * back a copy, so the changed copy must be written back with method_57379 or the new value is
	 * lost; method_57456 copies it again, so later edits to nbt do not reach the blade.
	 */
	void data(String key, Number value) {
		class_2487 nbt = blade.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		nbt.values.put(key, value);
		blade.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * The constructor adds the mob to world.entities, which is what lets cleave find it. With the
	 * player's 9 damage (base 1 plus the blade's 8), a mob with health 1 dies in one hit and one
	 * with health 100 survives.
	 */
	class_1309 mob(double x, float health) {
		class_1309 mob = new class_1309(world);
		mob.x = x;
		mob.health = health;
		return mob;
	}

	List<String> tooltip(boolean advanced) {
		return blade.getTooltip(new class_1836(advanced)).stream().map(class_2561::getString).toList();
	}

	@Test
	void registersTheBladeInTheCombatTab() {
		class_1792 item = class_7923.field_41178.get(class_2960.method_60655("ascendant-blade-uj65drcx", "lanverel"));
		assertSame(AscendantBlade.AscendantBlade_ITEM, item);
		assertSame(item, blade.method_7909());
		assertEquals(1, item.settings.maxCount);
		assertEquals(List.of(class_9886.field_52590, 8f, -2.4f), List.of(item.settings.material, item.settings.attackDamage, item.settings.attackSpeed));
	}

	@Test
	void countsOnlyKillsWithTheBlade() {
		player.method_7324(mob(0, 100));
		assertEquals(0, getKillCount(blade));
		player.method_7324(mob(0, 1));
		assertEquals(1, getKillCount(blade));
		assertEquals(List.of(class_3417.field_14709), world.sounds);
		// A plain item has attackDamage 0, so this hit deals only the base 1 and still kills the
		// 1-health mob, yet it records no kill, sound or message.
		player.mainHand = new class_1799(new class_1792(new class_1792.class_1793()));
		player.method_7324(mob(0, 1));
		assertEquals(1, getKillCount(blade));
		assertEquals(1, world.sounds.size());
		assertTrue(player.messages.isEmpty());
	}

	@Test
	void milestonesRepairRaiseTheBoonAndCleave() {
		data("AscendantKills", 9);
		blade.damage = 30;
		player.method_7324(mob(0, 1));
		// Repaired by the kill, then worn by one by the hit that made it.
		assertEquals(1, blade.damage);
		// Each step sets the count one below a milestone so that a single kill reaches it: 10, 50
		// and 100 each repair, 50 raises the boon to tier 1, and 100 raises it to tier 2 and
		// unlocks cleave, with the messages in that order.
		data("AscendantKills", 49);
		player.method_7324(mob(0, 1));
		assertEquals(List.of(1, 0), List.of(getOnKillBoonTier(blade), getCleaveLevel(blade)));
		data("AscendantKills", 99);
		player.method_7324(mob(0, 1));
		assertEquals(List.of(2, 1), List.of(getOnKillBoonTier(blade), getCleaveLevel(blade)));
		assertEquals(List.of(REPAIRED, REPAIRED, "On-kill boon empowered! Tier 1", REPAIRED, "On-kill boon empowered! Tier 2",
			"Cleave awakened! Nearby foes are struck for half damage."), player.messages.stream().map(class_2561::getString).toList());
	}

	@Test
	void lifestealHealsTwoPerLevel() {
		data("Lifesteal", 3);
		// Three levels heal 6, taking health from 10 to 16.
		player.health = 10;
		player.method_7324(mob(0, 1));
		assertEquals(16, player.health);
		assertEquals(3, world.particles.get(class_2398.field_11201));
	}

	@Test
	void boonGivesOneEffectAtItsTier() {
		// Tier 2 gives amplifier 1, one below the tier, with a duration of 200.
		data("OnKillBoonTier", 2);
		player.method_7324(mob(0, 1));
		assertEquals(1, player.effects.size());
		assertEquals(List.of(200, 1), List.of(player.effects.get(0).duration(), player.effects.get(0).amplifier()));
	}

	@Test
	void damageBonusLastsUntilTheServerTicks() {
		data("DamageBonus", 4f);
		class_1309 target = mob(0, 100);
		// The target loses 13, which is the base 1 raised by the bonus of 4 to 5, plus the blade's
		// 8. So the base already stood at 5 when the hit read the attribute.
		player.method_7324(target);
		assertEquals(100 - 9 - 4, target.health);
		class_1324 attackDamage = player.method_5996(class_5134.field_23721);
		assertEquals(5, attackDamage.method_6201());
		world.method_8503().tick();
		assertEquals(1, attackDamage.method_6201());
	}

	@Test
	void critAddsAnExtraHitOnlyWhenRolled() {
		data("DamageBonus", 4f);
		data("CritChance", 100f);
		class_1309 critted = mob(0, 100);
		// With a certain crit the mob loses 19: the raised 13 plus 6 more from the extra hit.
		player.method_7324(critted);
		assertEquals(100 - 6 - 13, critted.health);
		assertEquals(10, world.particles.get(class_2398.field_11208));
		// Ticking restores the base before the second case, where a chance of 0 must leave the
		// loss at 13 and the particle count at 10.
		world.method_8503().tick();
		data("CritChance", 0f);
		class_1309 plain = mob(0, 100);
		player.method_7324(plain);
		assertEquals(100 - 13, plain.health);
		assertEquals(10, world.particles.get(class_2398.field_11208));
	}

	@Test
	void cleaveHitsOnlyTheNearestOtherMob() {
		data("CleaveLevel", 1);
		data("DamageBonus", 4f);
		class_1309 target = mob(0, 100);
		player.method_7324(target);
		// The player and the target are the only entities at this point, and neither is struck by
		// cleave.
		assertNull(world.particles.get(class_2398.field_11227));
		// The ten ticks let the second hit on target land in full, as its total loss of 26 shows;
		// inside the hurt window, a second 13 would add nothing.
		for (int tick = 0; tick < 10; tick++) {
			world.method_8503().tick();
		}
		class_1309 near = mob(2, 100), farther = mob(3, 100), away = mob(10, 100);
		player.method_7324(target);
		// Cleave deals half the hit's 13: the raised base of 5 plus the blade's 8.
		assertEquals(List.of(100 - 13 * 2f, 93.5f, 100f, 100f), List.of(target.health, near.health, farther.health, away.health));
	}

	@Test
	void tooltipShowsProgressAndNextMilestones() {
		// The next repair falls on the next multiple of 10, here 40, and once exactly 40 is
		// reached it moves on to 50.
		data("AscendantKills", 37);
		assertEquals(List.of("Ascendant Blade", "A blade that grows stronger with every kill", "Kills: 37", "Cleave: locked",
			"Next repair at 40 kills", "Next boon tier at 50 kills", "Cleave unlocks at 100 kills", "Hold Shift for details"), tooltip(false));
		data("AscendantKills", 40);
		assertTrue(tooltip(false).contains("Next repair at 50 kills"));
		data("OnKillBoonTier", 1);
		data("CleaveLevel", 1);
		List<String> lines = tooltip(true);
		assertTrue(lines.containsAll(List.of("On-kill boon: Tier 1", "Cleave: enabled", "Kill counter: 40")));
		assertFalse(lines.contains("Cleave unlocks at 100 kills"));
	}

	@Test
	void clientTooltipHintsAfterTheFirstKillAndDetailsWithShift() {
		assertEquals("Cleave unlocks at 100 kills", tooltip(false).get(6));
		assertEquals(7, tooltip(false).size());
		// The Shift hint appears only once the kill count is above zero.
		data("AscendantKills", 1);
		assertEquals("Hold Shift for details", tooltip(false).get(7));
		// shiftDown is static and shared by every test, so the finally block clears it even when
		// an assertion fails.
		class_437.shiftDown = true;
		try {
			// Holding Shift puts a blank line and a heading at index 7, where the hint stood, and
			// grows the tooltip to 13 lines.
			assertEquals(List.of("", "Blade details"), tooltip(false).subList(7, 9));
			assertEquals(13, tooltip(false).size());
		} finally {
			class_437.shiftDown = false;
		}
	}

	@Test
	void glintsFromTheFirstKill() {
		assertFalse(blade.hasGlint());
		player.method_7324(mob(0, 1));
		assertTrue(blade.hasGlint());
	}
}
