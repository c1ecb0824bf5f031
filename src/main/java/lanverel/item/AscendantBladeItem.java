/*
 * Keeps the blade's progress in an NBT compound held in the stack's field_49628 component. Static
 * getters each read one key and return 0 when it is absent. incrementKills is the only method here
 * that writes: it copies the compound, bumps the kill count, applies the 10, 50 and 100 kill
 * milestones and stores the copy back. The glint and the tooltip are both derived from these
 * stored values.
 */
package lanverel.item;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class AscendantBladeItem extends class_1792 {

	// Base attack damage and attack speed defaults
	private static final float BASE_DAMAGE = 8.0f;
	private static final float ATTACK_SPEED = -2.4f;

	// NBT tag name used to store kill count in item's custom data
	private static final String KILLS_KEY = "AscendantKills";
	private static final String DAMAGE_BONUS_KEY = "DamageBonus";
	private static final String SPEED_BONUS_KEY = "SpeedBonus";
	private static final String CRIT_CHANCE_KEY = "CritChance";
	private static final String LIFESTEAL_KEY = "Lifesteal";
	/**
	 * Raised by one in incrementKills at each 50th and each 100th kill respectively.
	 */
	private static final String ONKILL_BOON_TIER_KEY = "OnKillBoonTier";
	private static final String CLEAVE_LEVEL_KEY = "CleaveLevel";

	private static final Random RANDOM = new Random();

	public AscendantBladeItem(class_1792.class_1793 settings) {
		// Configure as a sword on the netherite tool material with the base damage and attack speed
		super(settings.method_66333(class_9886.field_52590, BASE_DAMAGE, ATTACK_SPEED));
	}

	// Show enchanted glint if the item has kill progress
	public boolean method_7886(class_1799 stack) {
		// Because the glint follows the stored kill count, a fresh blade has none until its first
		// recorded kill.
		return getKillCount(stack) > 0;
	}

	// Default stack is a fresh blade
	public class_1799 method_7854() {
		return new class_1799(this);
	}

	// Read kill count from the item's custom data component
	public static int getKillCount(class_1799 stack) {
		// method_58695 yields the field_49628 component, or field_49302 when the stack has none,
		// and method_57463 turns it into a compound; every getter below reads the same way.
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		// The lookup returns an Optional, so a missing key gives 0 and a fresh stack reads as no
		// kills.
		return nbt.method_10550(KILLS_KEY).orElse(0);
	}

	public static float getDamageBonus(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		// Float keys use method_10583 and fall back to 0f, so a stack without the key reports no
		// bonus.
		return nbt.method_10583(DAMAGE_BONUS_KEY).orElse(0f);
	}

	public static float getSpeedBonus(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		return nbt.method_10583(SPEED_BONUS_KEY).orElse(0f);
	}

	public static float getCritChance(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		return nbt.method_10583(CRIT_CHANCE_KEY).orElse(0f);
	}

	public static int getLifesteal(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		return nbt.method_10550(LIFESTEAL_KEY).orElse(0);
	}

	public static int getOnKillBoonTier(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		return nbt.method_10550(ONKILL_BOON_TIER_KEY).orElse(0);
	}

	public static int getCleaveLevel(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		return nbt.method_10550(CLEAVE_LEVEL_KEY).orElse(0);
	}

	public static void incrementKills(class_1799 stack, class_1657 player) {
		// Read existing NBT, modify the kill counter, and write it back
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57463();
		// Every edit below goes to this copy and reaches the stack only through the method_57379
		// call at the end.
		nbt = nbt.method_10553(); // defensive copy

	int currentKills = nbt.method_10550(KILLS_KEY).orElse(0);
		// The milestone checks below are independent, so kill 100 passes all three: repair, boon
		// tier up and cleave level up, with three chat messages.
		int newKills = currentKills + 1;
		nbt.method_10569(KILLS_KEY, newKills);

		if (newKills % 10 == 0) {
			// Durability is set on the stack directly, separately from the nbt compound written at
			// the end.
			stack.method_7974(0);
			// Self-heal notice
			player.method_7353(class_2561.method_43470("Ascendant Blade mends itself through battle! (Durability restored)")
				.method_27692(class_124.field_1075), false);
		}
		if (newKills % 50 == 0) {
			// The tier counts the 50-kill milestones reached: starting from 0, it becomes 1 at
			// kill 50 and 3 at kill 150.
			int tier = nbt.method_10550(ONKILL_BOON_TIER_KEY).orElse(0);
			tier += 1;
			nbt.method_10569(ONKILL_BOON_TIER_KEY, tier);
			player.method_7353(class_2561.method_43470("On-kill boon empowered! Tier " + tier)
				.method_27695(class_124.field_1076, class_124.field_1067), false);
		}
		if (newKills % 100 == 0) {
			// This rises at each 100th kill, so 200 kills give level 2. The tooltip and the cleave
			// attack only test whether it is above 0.
			int cleave = nbt.method_10550(CLEAVE_LEVEL_KEY).orElse(0);
			cleave += 1;
			nbt.method_10569(CLEAVE_LEVEL_KEY, cleave);
			player.method_7353(class_2561.method_43470("Cleave awakened! Nearby foes are struck for half damage.")
				.method_27695(class_124.field_1061, class_124.field_1067), false);
		}

		// Write the updated data back to the stack
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	// Tooltip dinamico
	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		// Descrizione base dell'item
		textConsumer.accept(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip")
			.method_27695(class_124.field_1080, class_124.field_1056));
		int kills = getKillCount(stack);
		textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.kills", kills)
			.method_27692(class_124.field_1064));
		int boonTier = getOnKillBoonTier(stack);
		// The boon line appears only after the first 50-kill milestone and takes the tier as its
		// argument.
		if (boonTier > 0) {
			textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.onkill", boonTier)
				.method_27692(class_124.field_1075));
		}
		int cleave = getCleaveLevel(stack);
		if (cleave > 0) {
			textConsumer.accept(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.cleave.enabled")
				.method_27692(class_124.field_1061));
		} else {
			textConsumer.accept(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.cleave.locked")
				.method_27692(class_124.field_1063));
		}
		// Integer division drops to the last step passed, then one step is added. With 47 kills
		// the next targets are 50, 50 and 100. With exactly 50 kills they are 60, 100 and 100,
		// because a milestone already reached points to the next one.
		int nextRepairAt = ((kills / 10) + 1) * 10;
		int nextBoonAt = ((kills / 50) + 1) * 50;
		int nextCleaveAt = ((kills / 100) + 1) * 100;
		textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.next.repair", nextRepairAt)
			.method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.next.boon", nextBoonAt)
			.method_27692(class_124.field_1080));
		// The repair and boon targets are always listed, but the cleave target is dropped once
		// cleave is unlocked.
		if (cleave == 0) {
			textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.next.cleave", nextCleaveAt)
				.method_27692(class_124.field_1080));
		}
		// When type.method_8035() holds, one more line repeats the kill count under the advanced
		// key.
		if (type.method_8035()) {
			textConsumer.accept(class_2561.method_43469("item.ascendant-blade-uj65drcx.lanverel.tooltip.advanced", kills)
				.method_27692(class_124.field_1064));
		}
	}

}
