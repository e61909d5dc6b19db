// Stand-in for Minecraft's class_1277 (a simple inventory): only what the mod and this stand-in call.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1277 implements class_1263 {
	private final class_1799[] stacks;
	private final List<class_1265> listeners = new ArrayList<>();

	public class_1277(int size) {
		this.stacks = new class_1799[size];
		Arrays.fill(this.stacks, class_1799.field_8037);
	}

	public void method_5489(class_1265 listener) {
		this.listeners.add(listener);
	}

	@Override
	public int method_5439() {
		return this.stacks.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : class_1799.field_8037;
	}

	/** A slot out of range fails, as in the game. */
	@Override
	public void method_5447(int slot, class_1799 stack) {
		this.stacks[slot] = stack;
		method_5431();
	}

	@Override
	public void method_5431() {
		for (class_1265 listener : this.listeners)
			listener.method_5453(this);
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}
}
