// Stand-in for Minecraft's class_1661 (a player's inventory): 36 main slots, 0-8 the hotbar, then
// four armour slots and the off hand. The selected hotbar slot is always 0 here.
package net.minecraft;

/**
 * Any player may use it here, unlike the game's.
 */
public class class_1661 extends class_1277 {
	public static final int OFF_HAND_SLOT = 40;
	public final class_1657 field_7546;

	public class_1661(class_1657 player) {
		super(41);
		this.field_7546 = player;
	}
}
