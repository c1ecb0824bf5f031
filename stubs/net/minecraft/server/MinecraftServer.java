// Minecraft stand-in: MinecraftServer, whose queued tasks run and whose world's hurt windows close when the host ticks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.class_3218;

public class MinecraftServer implements Executor {
	final Queue<Runnable> tasks = new ArrayDeque<>();
	final class_3218 world;

	public MinecraftServer(class_3218 world) {
		this.world = world;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
		world.entities.forEach(e -> e.field_6008 = Math.max(0, e.field_6008 - 1));
	}
}
