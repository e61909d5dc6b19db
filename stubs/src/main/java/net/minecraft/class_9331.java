// Stand-in for Minecraft's class_9331: a type of data component that stacks carry.
package net.minecraft;

public final class class_9331<T> {
}
