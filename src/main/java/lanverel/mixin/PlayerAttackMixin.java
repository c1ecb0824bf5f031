package lanverel.mixin;

import lanverel.item.AscendantBladeItem;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Attack modifier mixin.
 * Buffs the player's attack damage with the damage bonus stored on the blade,
 * rolls for bonus critical damage and applies Cleave after the attack.
 */
@Mixin(class_1657.class)
public class PlayerAttackMixin {

	private static final Random RANDOM = new Random();

	/**
	 * Runs before the attack itself, so the raised base value is in place when that attack
	 * computes its damage.
	 */
	@Inject(method = "attack", at = @At("HEAD"))
	private void ascendant_blade$enhanceAttack(class_1297 target, CallbackInfo ci) {
		class_1657 player = (class_1657)(Object)this;
		class_1799 mainHand = player.method_5998(class_1268.field_5808);

		if (!(mainHand.method_7909() instanceof AscendantBladeItem)) {
			return; // Not holding the blade, skip
		}

			// Non-living targets get no bonus and no crit roll.
			if (!(target instanceof class_1309 livingTarget)) {
			return;
		}

			if (player.method_37908().field_9236) {
			return;
		}

			class_3218 world = (class_3218) player.method_37908();

		// Damage bonus: temporarily raise the attack damage base value
		float damageBonus = AscendantBladeItem.getDamageBonus(mainHand);
		if (damageBonus > 0) {
			class_1324 attackDamage = player.method_5996(class_5134.field_23721);
			if (attackDamage != null) {
				// The original value is captured first, so the scheduled task puts back exactly
				// what was there before the raise.
				double baseDamage = attackDamage.method_6201();
				attackDamage.method_6192(baseDamage + damageBonus);
				// Restore the original base value through a server task
				world.method_8503().execute(() -> attackDamage.method_6192(baseDamage));
			}
		}

		// Critical hit check - chance-based bonus damage
		float critChance = AscendantBladeItem.getCritChance(mainHand);
		// critChance is a percentage. nextFloat() * 100 lies in [0, 100), so 25 gives a 25% chance
		// and 100 or more always crits.
		if (critChance > 0 && RANDOM.nextFloat() * 100.0f < critChance) {
			// The extra hit is 1.5 times the damage bonus, at least 1: a bonus of 4 deals 6, and
			// no bonus deals 1. It is a separate damage call made before the normal hit, so the
			// hurt window it opens is put back as it was, leaving the normal hit its full damage.
			int hurtWindow = livingTarget.field_6008;
			livingTarget.method_64397(world, player.method_48923().method_48802(player),
				Math.max(1.0f, damageBonus * 1.5f));
			livingTarget.field_6008 = hurtWindow;
			// Emit crit particles
			world.method_65096(class_2398.field_11208,
				target.method_23317(), target.method_23318() + target.method_17682() / 2.0f, target.method_23321(),
				10, 0.5, 0.5, 0.5, 0.3);
		}
	}

		/**
		 * After the normal attack resolves, apply Cleave behavior if unlocked.
		 * This implementation is simple: select one nearby living entity (not the player, not the primary target)
		 * and deal half of the attack damage once.
		 */
		@Inject(method = "attack", at = @At("TAIL"))
		private void ascendant_blade$cleave(class_1297 target, CallbackInfo ci) {
			class_1657 player = (class_1657)(Object)this;
			if (player.method_37908().field_9236) {
				return;
			}
			class_1799 mainHand = player.method_5998(class_1268.field_5808);
			if (!(mainHand.method_7909() instanceof AscendantBladeItem)) {
				return;
			}
			if (!(target instanceof class_1309)) {
				return;
			}
			// Runs after the attack has resolved. It needs the same checks as the HEAD hook plus
			// an unlocked cleave level.
			int cleave = AscendantBladeItem.getCleaveLevel(mainHand);
			if (cleave <= 0) {
				return; // locked
			}

			class_3218 world = (class_3218) player.method_37908();
			// Base damage is the attribute's value, weapon modifiers included
			class_1324 attr = player.method_5996(class_5134.field_23721);
			// Without the attribute the base is 1, which gives the minimum cleave damage of 1.
			float base = attr != null ? (float) attr.method_6194() : 1.0f;
			// Half the attack damage, at least 1: a damage of 8 deals 4.
			float cleaveDamage = Math.max(1.0f, base * 0.5f);

			// Living entities within 3 blocks of the target's box, excluding the player and the target
			List<class_1309> nearby = world.method_8390(class_1309.class,
				target.method_5829().method_1014(3.0),
				e -> e.method_5805() && e != player && e != target);
			if (nearby.isEmpty()) {
				return;
			}
			// Only the single entity nearest the target is hit, whatever the cleave level.
			class_1309 secondary = nearby.stream().min(Comparator.comparingDouble(e -> e.method_5858(target))).orElse(null);
			if (secondary == null) {
				return;
			}
			// Apply direct damage instead of a second swing.
			secondary.method_64397(world, player.method_48923().method_48802(player), cleaveDamage);
			world.method_65096(class_2398.field_11227, secondary.method_23317(), secondary.method_23323(0.5), secondary.method_23321(), 1, 0, 0, 0, 0);
		}
}
