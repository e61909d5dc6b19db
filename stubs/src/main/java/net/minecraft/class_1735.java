// Stand-in for Minecraft's class_1735 (a menu slot): one slot of an inventory.
package net.minecraft;

public class class_1735 {
	private final class_1263 inventory;
	private final int index;

	/** x and y place the slot on a screen, which there is not here. */
	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.index = index;
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public class_1799 method_7677() {
		return this.inventory.method_5438(this.index);
	}

	public void method_7673(class_1799 stack) {
		method_53512(stack);
	}

	public void method_53512(class_1799 stack) {
		this.inventory.method_5447(this.index, stack);
	}

	public void method_7668() {
		this.inventory.method_5431();
	}

	/** Slots that craft count what a shift-click took here; a plain slot has nothing to count. */
	public void method_7670(class_1799 newStack, class_1799 originalStack) {
	}

	public void method_7667(class_1657 player, class_1799 stack) {
		method_7668();
	}

	/**
	 * Unlike the game, the inventory's stack limit is ignored.
	 */
	public int method_7676(class_1799 stack) {
		return stack.method_7914();
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}
}
