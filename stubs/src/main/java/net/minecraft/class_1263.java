// Stand-in for Minecraft's class_1263 (an inventory): only what the mod and this stand-in call.
package net.minecraft;

import java.util.Iterator;
import java.util.stream.IntStream;

public interface class_1263 extends Iterable<class_1799> {
	/** The number of slots. */
	int method_5439();

	class_1799 method_5438(int slot);

	void method_5447(int slot, class_1799 stack);

	/** Tells the inventory that its contents changed. */
	void method_5431();

	/** Whether the player may use this inventory. */
	boolean method_5443(class_1657 player);

	@Override
	default Iterator<class_1799> iterator() {
		return IntStream.range(0, method_5439()).mapToObj(this::method_5438).iterator();
	}
}
