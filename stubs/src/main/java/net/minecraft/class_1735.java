// Stand-in for Minecraft's class_1735 (a menu slot): one slot of an inventory.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int index;
	/** Where the slot is drawn. */
	public final int field_7873, field_7872;
	/** The slot's index in its menu. */
	public int field_7874;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.field_7871 = inventory;
		this.index = index;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public class_1799 method_7677() {
		return this.field_7871.method_5438(this.index);
	}

	public void method_7673(class_1799 stack) {
		method_53512(stack);
	}

	public void method_53512(class_1799 stack) {
		this.field_7871.method_5447(this.index, stack);
	}

	public void method_7668() {
		this.field_7871.method_5431();
	}

	/** Slots that craft count what a shift-click took here; a plain slot has nothing to count. */
	public void method_7670(class_1799 newStack, class_1799 originalStack) {
	}

	public void method_7667(class_1657 player, class_1799 stack) {
		method_7668();
	}

	public int method_7676(class_1799 stack) {
		return stack.method_7914();
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}
}
