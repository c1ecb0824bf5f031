// Example host run: loads the mod, has a player kill N mobs (10 when none is given) with the blade and prints the results.
package net.minecraft;

import lanverel.item.AscendantBladeItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Loader;

public class Example {
	public static void main(String[] args) throws Exception {
		Loader.start();
		int kills = args.length > 0 ? Integer.parseInt(args[0]) : 10;
		class_3218 world = new class_3218();
		class_1657 player = new class_1657(world);
		player.mainHand = ItemGroupEvents.entries(class_7706.field_40202).get(0);
		for (int i = 0; i < kills; i++) {
			class_1309 mob = new class_1309(world);
			mob.x = 10 * (i + 1);
			while (!mob.method_29504()) {
				player.method_7324(mob);
				world.method_8503().tick();
			}
		}
		player.messages.forEach(m -> System.out.println("chat: " + m.getString()));
		System.out.println("kills: " + AscendantBladeItem.getKillCount(player.mainHand));
		for (boolean shift : new boolean[] {false, true}) {
			class_437.shiftDown = shift;
			System.out.println(shift ? "tooltip, shift held:" : "tooltip:");
			player.mainHand.getTooltip(new class_1836(false)).forEach(line -> System.out.println("  " + line.getString()));
		}
	}
}
