// Minecraft stand-in: MinecraftServer, whose queued tasks run when the host ticks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
	final Queue<Runnable> tasks = new ArrayDeque<>();

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
	}
}
