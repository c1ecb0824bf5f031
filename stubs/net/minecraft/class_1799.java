// Minecraft stand-in: ItemStack, holding its components, damage, tooltip and glint.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public class class_1799 {
	final class_1792 item;
	final Map<Object, Object> components = new HashMap<>();
	public int damage;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return item;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(Object type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}

	public void method_57379(Object type, Object value) {
		components.put(type, value);
	}

	public void method_7974(int damage) {
		this.damage = damage;
	}

	public boolean hasGlint() {
		return item.method_7886(this);
	}

	/**
	 * Builds only the name, the item's own lines and the listeners' lines; Minecraft also adds
	 * enchantment, attribute and advanced-mode lines.
	 */
	public List<class_2561> getTooltip(class_1836 type) {
		class_2960 id = item.settings.key.id();
		List<class_2561> lines = new ArrayList<>(List.of(class_2561.method_43471("item." + id.namespace() + "." + id.path())));
		item.method_67187(this, null, null, lines::add, type);
		ItemTooltipCallback.EVENT.listeners.forEach(l -> l.getTooltip(this, null, type, lines));
		return lines;
	}
}
