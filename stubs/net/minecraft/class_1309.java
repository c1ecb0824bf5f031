// Minecraft stand-in: LivingEntity, where a hit within the hurt window deals only what exceeds the last one.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
	public float health = 20, maxHealth = 20, lastDamage;
	public class_1799 mainHand = new class_1799(null);
	public final List<class_1293> effects = new ArrayList<>();
	final Map<class_5134, class_1324> attributes = new EnumMap<>(class_5134.class);

	public class_1309(class_3218 world) {
		super(world);
	}

	public boolean method_29504() {
		return health <= 0;
	}

	@Override
	public boolean method_5805() {
		return !method_29504();
	}

	public class_1799 method_5998(class_1268 hand) {
		return mainHand;
	}

	public void method_6025(float amount) {
		health = Math.min(maxHealth, health + amount);
	}

	public void method_6092(class_1293 effect) {
		effects.add(effect);
	}

	/**
	 * Health can drop below zero here, with no armour or death handling; Minecraft clamps health
	 * at zero.
	 */
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (method_29504()) {
			return false;
		}
		if (field_6008 > 10) {
			if (amount <= lastDamage) {
				return false;
			}
			health -= amount - lastDamage;
		} else {
			field_6008 = 20;
			health -= amount;
		}
		lastDamage = amount;
		return true;
	}

	public class_1324 method_5996(class_5134 attribute) {
		return attributes.get(attribute);
	}
}
