// Stand-in for Minecraft's class_2487: an NBT compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Maps string keys to NBT elements in insertion order; copies deep-copy each value, so nested
 * lists and compounds aren't shared.
 */
public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public class_2520 method_10566(String key, class_2520 value) {
		return this.entries.put(key, value);
	}

	public class_2520 method_10580(String key) {
		return this.entries.get(key);
	}

	/** The list under key, if that is a list. */
	public Optional<class_2499> method_10554(String key) {
		return this.entries.get(key) instanceof class_2499 list ? Optional.of(list) : Optional.empty();
	}

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		this.entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
		return copy;
	}

	@Override
	public class_2520 method_10707() {
		return method_10553();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2487 compound && this.entries.equals(compound.entries);
	}

	@Override
	public int hashCode() {
		return this.entries.hashCode();
	}

	@Override
	public String toString() {
		return this.entries.entrySet().stream().map(entry -> entry.getKey() + ":" + entry.getValue())
				.collect(Collectors.joining(",", "{", "}"));
	}
}
