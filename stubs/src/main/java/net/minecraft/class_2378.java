// Stand-in for Minecraft's class_2378: a registry of entries by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();

	/** An id can be registered once, as in the game. */
	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		if (registry.entries.putIfAbsent(id, entry) != null)
			throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		return entry;
	}

	/** The entry under id, or null. */
	public T method_10223(class_2960 id) {
		return this.entries.get(id);
	}

	/** The id of entry, or null. */
	public class_2960 method_10221(T entry) {
		for (Map.Entry<class_2960, T> registered : this.entries.entrySet())
			if (registered.getValue() == entry)
				return registered.getKey();
		return null;
	}
}
