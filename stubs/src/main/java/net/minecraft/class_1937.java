// Stand-in for Minecraft's class_1937: a world, of which the mod only passes references around.
package net.minecraft;

public class class_1937 {
}
