// Stand-in for Minecraft's class_2520: an NBT element.
package net.minecraft;

public interface class_2520 {
	/** A copy as deep as the element. */
	class_2520 method_10707();
}
