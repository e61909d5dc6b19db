// Stand-in for Minecraft's class_1713 (click types): field_7791 swaps with a numbered player slot.
package net.minecraft;

public enum class_1713 {
	field_7791
}
