/*
 * Registers a client tooltip callback that adds lines for stacks of AscendantBladeItem with at
 * least one recorded kill, on top of the lines the item's own tooltip method supplies. Whether the
 * detail block or a single hint line is added depends on class_437.method_25442() at the moment
 * the tooltip is built.
 */
package lanverel;

import lanverel.item.AscendantBladeItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AscendantBladeClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Tooltip dettagliato lato client
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			if (stack.method_7909() instanceof AscendantBladeItem) {
				int killCount = AscendantBladeItem.getKillCount(stack);
			// Blades with zero kills get nothing from this callback, so even the hint line only
			// appears after the first recorded kill.
			if (killCount > 0) {
				boolean showDetails = class_437.method_25442();
				if (showDetails) {
					lines.add(class_2561.method_43473());
					// The detail lines are translation keys with no arguments, so they show fixed
					// text from the language file rather than the bonus values stored on the
					// stack.
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.details")
						.method_27695(class_124.field_1078, class_124.field_1073));
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.details.damage")
						.method_27692(class_124.field_1061));
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.details.speed")
						.method_27692(class_124.field_1054));
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.details.crit")
						.method_27692(class_124.field_1065));
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.details.lifesteal")
						.method_27692(class_124.field_1060));
				} else {
					// Added in place of the detail block whenever method_25442() is false.
					lines.add(class_2561.method_43471("item.ascendant-blade-uj65drcx.lanverel.tooltip.hold_shift")
						.method_27695(class_124.field_1054, class_124.field_1056));
				}
			}
			}
		});

		// This entrypoint is suitable for setting up client-specific logic, such as rendering.
		AscendantBlade.LOGGER.info("Ascendant Blade Mod Client Initializer loaded.");
	}
}
