// Stand-in for Minecraft's class_1814: item rarities.
package net.minecraft;

public enum class_1814 {
	field_8907,
	field_8903
}
