package lanverel.mixin;

import lanverel.item.AscendantBladeItem;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts entity death to detect kills by the Ascendant Blade.
 * When a player attacks an entity with the blade and the entity dies,
 * the kill counter increments and checks for unlock milestones.
 */
@Mixin(class_1309.class)
public class KillTrackingMixin {

	/**
	 * Own random source, used only to pick the boon effect.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * After any damage call, if the source was a player holding the Ascendant Blade
	 * and the target died as a consequence, register a kill.
	 */
	@Inject(method = "damage", at = @At("RETURN"))
	private void ascendant_blade$onDamage(class_3218 world, class_1282 source, float amount,
			CallbackInfoReturnable<Boolean> cir) {
		// A call that reports no damage dealt cannot have caused the death.
		if (!cir.getReturnValue()) {
			return;
		}

		class_1309 victim = (class_1309)(Object)this;
		// Every successful hit reaches this point, but only one that leaves the victim dead counts
		// as a kill.
		if (!victim.method_29504()) {
			return;
		}

		// Only kills by a player count, and only with the blade in the main hand at the moment of
		// the kill.
		if (source.method_5529() instanceof class_1657 player) {
			class_1799 mainHand = player.method_5998(class_1268.field_5808);
			if (!(mainHand.method_7909() instanceof AscendantBladeItem)) {
				return;
			}

				// Counts and effects change only on the server, so milestones are not applied on
				// the client as well.
				if (world.field_9236) {
					return;
				}

				// Increment kill counter and trigger milestones
				AscendantBladeItem.incrementKills(mainHand, player);

				// Apply combat effects
				applyCombatEffects(victim, player, mainHand, world);

			// Play a sound at the player's position
			world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14709, class_3419.field_15248,
				0.3f, 1.5f);
		}
	}

		/**
		 * Runs after incrementKills, so a milestone reached on this kill already applies. At kill
		 * 50 the new tier 1 boon is granted at once.
		 */
		private void applyCombatEffects(class_1309 victim, class_1657 player, class_1799 sword, class_3218 world) {
			// Lifesteal: heal the player by two points per lifesteal level
			int lifesteal = AscendantBladeItem.getLifesteal(sword);
			if (lifesteal > 0) {
				// Two points of healing per level: level 3 heals 6. The particle count equals the
				// level.
				float healAmount = lifesteal * 2.0f;
				player.method_6025(healAmount);
				world.method_65096(class_2398.field_11201, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
					lifesteal, 0.5, 0.5, 0.5, 0.1);
			}

			// On-kill boon: give a random effect, amplified by tier
			int boonTier = AscendantBladeItem.getOnKillBoonTier(sword);
			if (boonTier > 0) {
				// Tier 1 gives amplifier 0 and tier 3 gives amplifier 2. Every effect lasts 200
				// ticks.
				int amplifier = Math.max(0, boonTier - 1);
				// nextInt(5) yields 0 to 4, so each of the five effects has a 1 in 5 chance.
				int which = RANDOM.nextInt(5);
				class_1293 effect = switch (which) {
					case 0 -> new class_1293(class_1294.field_5910, 200, amplifier);
					case 1 -> new class_1293(class_1294.field_5904, 200, amplifier);
					case 2 -> new class_1293(class_1294.field_5924, 200, amplifier);
					case 3 -> new class_1293(class_1294.field_5907, 200, amplifier);
					default -> new class_1293(class_1294.field_5917, 200, amplifier);
				};
				player.method_6092(effect);
				world.method_65096(class_2398.field_11211, player.method_23317(), player.method_23323(0.5), player.method_23321(),
					8, 0.3, 0.5, 0.3, 0.15);
			}
		}
}
