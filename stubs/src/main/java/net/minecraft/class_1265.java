// Stand-in for Minecraft's class_1265: a listener told of each change to a simple inventory.
package net.minecraft;

public interface class_1265 {
	void method_5453(class_1263 sender);
}
