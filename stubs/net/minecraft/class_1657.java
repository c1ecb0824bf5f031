// Minecraft stand-in: PlayerEntity, whose attack damage adds its held sword's and whose attack hits for it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
	public final List<class_2561> messages = new ArrayList<>();

	public class_1657(class_3218 world) {
		super(world);
		attributes.put(class_5134.field_23721, new class_1324(1, () -> sword()));
	}

	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}

	float sword() {
		class_1792 item = mainHand.method_7909();
		return item == null ? 0 : item.settings.attackDamage;
	}

	/**
	 * Skips cooldown, crits and sweeping, which Minecraft's attack can apply.
	 */
	public void method_7324(class_1297 target) {
		if (target instanceof class_1309 living) {
			living.method_64397(world, method_48923().method_48802(this), (float) method_5996(class_5134.field_23721).method_6194());
		}
		if (sword() > 0) {
			mainHand.damage++;
		}
	}
}
