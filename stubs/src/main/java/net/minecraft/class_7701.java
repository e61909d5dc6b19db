// Stand-in for Minecraft's class_7701: the feature flag sets; field_40182 is the game's own.
package net.minecraft;

public final class class_7701 {
	public static final class_7699 field_40182 = new class_7699();
}
