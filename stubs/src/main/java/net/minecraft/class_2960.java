// Stand-in for Minecraft's class_2960: a namespaced id such as minecraft:stone.
package net.minecraft;

/**
 * Unlike the game, ids are never checked for invalid characters here.
 */
public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	/** Parses "namespace:path"; an id with no namespace is in minecraft. */
	public static class_2960 method_60654(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
