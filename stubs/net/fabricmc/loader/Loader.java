// Fabric Loader stand-in: the system class loader that applies the mods' mixins to the game and starts their entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class Loader extends ClassLoader {
	static IMixinTransformer transformer;
	static boolean started;

	public Loader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.api|net\\.fabricmc\\.fabric|lanverel)\\..+")) {
			return super.loadClass(name, resolve);
		}
		Class<?> loaded = findLoadedClass(name);
		if (loaded == null) {
			byte[] bytes = bytes(name);
			if (name.startsWith("net.minecraft.")) {
				bytes = mixins().transformClassBytes(name, name, bytes);
			}
			loaded = defineClass(name, bytes, 0, bytes.length);
		}
		return loaded;
	}

	static byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = getSystemClassLoader().getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(getSystemClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(new JsonParser().parse(reader).getAsJsonObject());
			}
		}
		return mods;
	}

	static synchronized IMixinTransformer mixins() {
		if (transformer == null) {
			try {
				MixinBootstrap.init();
				for (JsonObject mod : mods()) {
					// Each mod must have a mixins array of config-name strings; Fabric Loader also
					// accepts mods without one, and object entries that name a side.
					for (JsonElement config : mod.getAsJsonArray("mixins")) {
						Mixins.addConfiguration(config.getAsString());
					}
				}
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
				transformer = ((LoaderMixinService) MixinService.getService()).transformer();
			} catch (IOException | ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return transformer;
	}

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		mixins();
		for (String side : List.of("main", "client")) {
			for (JsonObject mod : mods()) {
				// Each mod must list both sides as class-name strings, and client entrypoints
				// always run; Fabric Loader also allows absent sides and object entries, and skips
				// client entrypoints on a server.
				for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
					Object entrypoint = getSystemClassLoader().loadClass(entry.getAsString()).getConstructor().newInstance();
					entrypoint.getClass().getMethod(side.equals("main") ? "onInitialize" : "onInitializeClient").invoke(entrypoint);
				}
			}
		}
	}
}
