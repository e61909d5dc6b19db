// Stand-in for Minecraft's class_1799 (an item stack): item, count and data components, and a
// codec to and from NBT; only what the mod and its start call.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	/**
	 * Reads and writes {id, count, components: {"minecraft:custom_data": ...}}, the item found by
	 * its id in the item registry. A compound with no known item gives no stack.
	 */
	@SuppressWarnings("unchecked")
	public static final Codec<class_1799> field_24671 = new Codec<>() {
		@Override
		public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
			if (!(input instanceof class_2487 tag) || !(tag.method_10580("id") instanceof class_2519 id))
				return new DataResult<>(Optional.empty());
			class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id.value()));
			if (item == null)
				return new DataResult<>(Optional.empty());
			class_1799 stack = new class_1799(item, tag.method_10580("count") instanceof class_2497 count ? count.value() : 1);
			if (tag.method_10580("components") instanceof class_2487 components
					&& components.method_10580("minecraft:custom_data") instanceof class_2487 data)
				stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
			return new DataResult<>(Optional.of(stack));
		}

		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 input) {
			class_2960 id = input.method_7960() ? null : class_7923.field_41178.method_10221(input.item);
			if (id == null)
				return new DataResult<>(Optional.empty());
			class_2487 tag = new class_2487();
			tag.method_10566("id", new class_2519(id.toString()));
			tag.method_10566("count", new class_2497(input.count));
			class_9279 data = input.method_58694(class_9334.field_49628);
			if (data != null) {
				class_2487 components = new class_2487();
				components.method_10566("minecraft:custom_data", data.method_57461());
				tag.method_10566("components", components);
			}
			return new DataResult<>(Optional.of((T) tag));
		}
	};

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return this.item;
	}

	public boolean method_7960() {
		return this.item == null || this.count <= 0;
	}

	public int method_7947() {
		return this.count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7934(int amount) {
		this.count -= amount;
	}

	/** How many fit in one stack. */
	public int method_7914() {
		return this.item.method_7882();
	}

	public boolean method_7946() {
		return method_7914() > 1;
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : copyWithCount(this.count);
	}

	/** Takes up to amount off this stack into a new one. */
	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, this.count);
		class_1799 part = copyWithCount(taken);
		method_7934(taken);
		return part;
	}

	private class_1799 copyWithCount(int count) {
		class_1799 copy = new class_1799(this.item, count);
		copy.components.putAll(this.components);
		return copy;
	}

	/** Same item and the same data components. */
	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.item == b.item && a.components.equals(b.components);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<T> type) {
		return (T) this.components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) this.components.put(type, value);
	}
}
