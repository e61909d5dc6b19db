// Stand-in for Minecraft's class_1269: the result of using an item; field_5811 lets the use pass.
package net.minecraft;

public final class class_1269 {
	public static final class_1269 field_5811 = new class_1269();

	private class_1269() {
	}
}
