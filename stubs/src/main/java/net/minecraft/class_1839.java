// Stand-in for Minecraft's class_1839: use actions; field_8952 is an item's default.
package net.minecraft;

public enum class_1839 {
	field_8952,
	field_8949
}
