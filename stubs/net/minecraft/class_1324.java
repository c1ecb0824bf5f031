// Minecraft stand-in: EntityAttributeInstance, whose value adds its modifiers to its base.
package net.minecraft;

import java.util.function.DoubleSupplier;

public class class_1324 {
	double base;
	final DoubleSupplier modifiers;

	public class_1324(double base, DoubleSupplier modifiers) {
		this.base = base;
		this.modifiers = modifiers;
	}

	public double method_6194() {
		return base + modifiers.getAsDouble();
	}

	public double method_6201() {
		return base;
	}

	public void method_6192(double base) {
		this.base = base;
	}
}
