// Stand-in for Minecraft's class_7699: the feature flags something needs; here nothing is gated.
package net.minecraft;

public final class class_7699 {
}
