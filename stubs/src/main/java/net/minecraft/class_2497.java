// Stand-in for Minecraft's class_2497: an NBT int.
package net.minecraft;

public record class_2497(int value) implements class_2520 {
	@Override
	public class_2520 method_10707() {
		return this;
	}

	@Override
	public String toString() {
		return Integer.toString(this.value);
	}
}
