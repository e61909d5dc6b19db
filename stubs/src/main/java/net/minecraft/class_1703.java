// Stand-in for Minecraft's class_1703 (a menu): only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();

	/** The type and sync id matter only to a client, which there is not here. */
	protected class_1703(class_3917<?> type, int syncId) {
	}

	protected class_1735 method_7621(class_1735 slot) {
		this.field_7761.add(slot);
		return slot;
	}

	/** Only the number-key swap is played here: the slot's stack trades places with player slot button. */
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		// Unlike the game, the slot's accept check is skipped before swapping.
		if (clickType == class_1713.field_7791) {
			class_1735 slot = this.field_7761.get(slotId);
			class_1661 inventory = player.method_31548();
			class_1799 fromInventory = inventory.method_5438(button);
			inventory.method_5447(button, slot.method_7677());
			slot.method_7673(fromInventory);
		}
	}

	/** Shift-click: moves what slot index holds to the other side. */
	public abstract class_1799 method_7601(class_1657 player, int index);

	public abstract boolean method_7597(class_1657 player);

	protected abstract boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverse);

	/** Called when the menu closes; there is no cursor stack here to give back. */
	public void method_7595(class_1657 player) {
	}
}
