package lanverel;

import lanverel.item.AscendantBladeItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. The item is registered in the static block, so it exists as soon as this class
 * loads, before onInitialize runs.
 */
public class AscendantBlade implements ModInitializer {

	public static final String MOD_ID = "ascendant-blade-uj65drcx";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Registra l'item con settings che contengono la item key e una factory lambda
	public static class_1792 AscendantBlade_ITEM;

	static {
		// The key combines MOD_ID with the item path. The client's translation keys use the same
		// id and path, so both must change together.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "lanverel"));
		AscendantBlade_ITEM = registerItem(itemKey, AscendantBladeItem::new, new class_1792.class_1793()
			.method_63686(itemKey)
			.method_7889(1));
	}

	/**
	 * This only adds the already registered item to a creative tab. Registration does not depend
	 * on this method.
	 */
	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.

		LOGGER.info("Initializing Ascendant Blade Mod!");

		// Aggiunge l'item al tab Combat creativo
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
			.register(entries -> entries.method_45421(AscendantBlade_ITEM));
	}

	/**
	 * The key goes into the settings before the factory runs, so the item is built with its own
	 * key. The same key registers it, and the registered instance is returned.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		T item = factory.apply(settings.method_63686(key));
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
