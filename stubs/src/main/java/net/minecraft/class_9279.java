// Stand-in for Minecraft's class_9279: the custom-data component, an NBT compound kept as a copy.
package net.minecraft;

public record class_9279(class_2487 nbt) {
	public static class_9279 method_57456(class_2487 nbt) {
		return new class_9279(nbt.method_10553());
	}

	public class_2487 method_57461() {
		return this.nbt.method_10553();
	}
}
