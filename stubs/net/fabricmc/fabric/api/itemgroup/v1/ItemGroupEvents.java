// Fabric API stand-in: listeners that add entries to a creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7706;

public class ItemGroupEvents {
	static final Map<class_7706, Event<ModifyEntries>> EVENTS = new EnumMap<>(class_7706.class);

	public static Event<ModifyEntries> modifyEntriesEvent(class_7706 group) {
		return EVENTS.computeIfAbsent(group, g -> new Event<>());
	}

	/**
	 * Fabric API lacks this method; each call reruns every listener into new Entries, giving new
	 * stacks.
	 */
	public static List<class_1799> entries(class_7706 group) {
		Entries entries = new Entries();
		modifyEntriesEvent(group).listeners.forEach(l -> l.modifyEntries(entries));
		return entries.stacks;
	}

	public interface ModifyEntries {
		void modifyEntries(Entries entries);
	}

	public static class Entries {
		final List<class_1799> stacks = new ArrayList<>();

		public void method_45421(class_1792 item) {
			stacks.add(item.method_7854());
		}
	}
}
