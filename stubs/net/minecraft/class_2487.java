// Minecraft stand-in: NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	/**
	 * Holds only numbers; Minecraft's compound holds any tag type.
	 */
	public final Map<String, Number> values = new HashMap<>();

	public Optional<Integer> method_10550(String key) {
		return Optional.ofNullable(values.get(key)).map(Number::intValue);
	}

	public Optional<Float> method_10583(String key) {
		return Optional.ofNullable(values.get(key)).map(Number::floatValue);
	}

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}
}
