// Stand-in for Minecraft's class_1657 (a player): only what the mod and its start call.
package net.minecraft;

/**
 * Holds a world, position and inventory; the main hand is always slot 0, unlike Minecraft's
 * selected hotbar slot.
 */
public class class_1657 {
	private final class_1937 world;
	private final class_1661 inventory = new class_1661(this);
	private double x, y, z;

	public class_1657(class_1937 world) {
		this.world = world;
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_1661 method_31548() {
		return this.inventory;
	}

	public class_1799 method_6047() {
		return this.inventory.method_5438(0);
	}

	public class_1799 method_6079() {
		return this.inventory.method_5438(class_1661.OFF_HAND_SLOT);
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? method_6047() : method_6079();
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
	}

	public double method_23317() {
		return this.x;
	}

	public double method_23318() {
		return this.y;
	}

	public double method_23321() {
		return this.z;
	}

	public class_1937 method_37908() {
		return this.world;
	}
}
