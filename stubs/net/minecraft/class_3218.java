// Minecraft stand-in: ServerWorld, holding its entities and the sounds and particles played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 {
	public boolean field_9236;
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_3417> sounds = new ArrayList<>();
	public final Map<class_2398, Integer> particles = new HashMap<>();
	final MinecraftServer server = new MinecraftServer(this);

	/**
	 * Only records the sound; Minecraft plays it to nearby players, using position, volume and
	 * pitch.
	 */
	public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
		sounds.add(sound);
	}

	public void method_65096(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.merge(particle, count, Integer::sum);
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().intersects(box) && test.test(e)).toList();
	}

	public MinecraftServer method_8503() {
		return server;
	}
}
