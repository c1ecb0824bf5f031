// Minecraft stand-in: Text, literal or translated through the en_us lang files of the mods on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.Loader;

public class class_2561 {
	static Map<String, String> lang;
	final String key;
	final Object[] args;
	public final List<class_124> formatting = new ArrayList<>();

	class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, null);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public class_2561 method_27695(class_124... formatting) {
		Collections.addAll(this.formatting, formatting);
		return this;
	}

	public class_2561 method_27692(class_124 formatting) {
		return method_27695(formatting);
	}

	public String getString() {
		// Keys translate only through the mods' en_us files, never the game's own, and arguments
		// go through String.format, whereas Minecraft substitutes only %s, %n$s and %% forms.
		return args == null ? key : String.format(lang().getOrDefault(key, key), args);
	}

	@SuppressWarnings("unchecked")
	static synchronized Map<String, String> lang() {
		if (lang == null) {
			lang = new HashMap<>();
			try {
				for (JsonObject mod : Loader.mods()) {
					InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
					if (in != null) {
						lang.putAll(read(in));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return lang;
	}

	static Map read(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, Map.class);
		}
	}
}
