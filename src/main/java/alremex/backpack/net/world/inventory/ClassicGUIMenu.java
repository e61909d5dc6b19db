/*
 * Backpack menu with 27 container slots followed by the player's 27 main-row slots and 9 hotbar
 * slots. When it is opened with a block position and one hand byte, it binds to the exact stack in
 * that hand. A bound menu stays valid only while that same object is held, and it refuses
 * shift-clicks or hotbar swaps that would move that stack. Shift-clicks go through the overridden
 * method_7616, which tops up matching stacks before it fills one empty slot.
 */
package alremex.backpack.net.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import alremex.backpack.net.init.AlremexBackpackFabricModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3914;

public class ClassicGUIMenu extends class_1703 implements AlremexBackpackFabricModMenus.MenuAccessor {
	/**
	 * Caps the map at 27 keys: a new key beyond that is not stored and put returns null. Existing
	 * keys can still be overwritten.
	 */
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 27)
				return null;
			return super.put(key, value);
		}
	};
	public final class_1937 world;
	public final class_1657 entity;
	public int x, y, z;
	/**
	 * Replaced with an access built from the world and a position whenever a constructor has a
	 * position.
	 */
	private class_3914 access = class_3914.field_17304;
	private final class_1263 inventory;
	/**
	 * Holds only the container slots, keyed by container index; getSlots exposes it read-only.
	 */
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private class_1799 boundItem = null;

	/**
	 * Used by the registered menu type. The position comes from the player's coordinates cast to
	 * int, which truncates toward zero, so an x of -3.7 becomes -3, not -4.
	 */
	public ClassicGUIMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(27));
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		this.access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(this.x, this.y, this.z));
	}

	public ClassicGUIMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(27), extraData);
	}

	/**
	 * Calls the base constructor first, so entity and world are set before extraData is read.
	 */
	public ClassicGUIMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
		this(id, inv, container);
		class_2338 pos = null;
		if (extraData != null) {
			pos = extraData.method_10811();
			this.x = pos.method_10263();
			this.y = pos.method_10264();
			this.z = pos.method_10260();
			this.access = class_3914.method_17392(this.world, pos);
		}
		if (pos != null) {
			// Exactly one byte left after the position marks a hand: 0 binds the main hand, and
			// any other value binds the off hand. With no byte left, or more than one, the menu
			// stays unbound.
			if (extraData.readableBytes() == 1) { // bound to item
				byte hand = extraData.readByte();
				class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
				this.boundItem = itemstack;
				// Compares by reference, so putting an equal copy in the hand ends the menu, just
				// as emptying the hand does.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
				this.bound = true;
			} 
		}
	}

	public ClassicGUIMenu(int id, class_1661 inv, class_1263 container) {
		super(AlremexBackpackFabricModMenus.CLASSIC_GUI, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;
		// A 9×3 grid on an 18-pixel pitch starting at (7, 8); each key is the container index and
		// the menu index alike.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.customSlots.put(sj + si * 9, this.method_7621(new class_1735(this.inventory, sj + si * 9, 7 + sj * 18, 8 + si * 18)));
		// Player main rows: the index sj + (si + 1) * 9 skips the hotbar, so the first row holds
		// inventory slots 9–17.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj) {
				this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
			}
		for (int si = 0; si < 9; ++si) {
			this.method_7621(new class_1735(inv, si, 8 + si * 18, 142));
		}
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// A bound menu checks only that its stack is still in hand; an unbound one asks the
		// container.
		if (this.bound && this.boundItemMatcher != null)
			return this.boundItemMatcher.get();
		return this.inventory.method_5443(player);
	}

	@Override
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 itemstack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 itemstack1 = slot.method_7677();
			itemstack = itemstack1.method_7972();
			// Given the order slots are added, indices 0–26 are the container, 27–53 the three
			// inventory rows and 54–62 the hotbar.
			if (index < 27) {
				if (!this.method_7616(itemstack1, 27, this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
				slot.method_7670(itemstack1, itemstack);
			} else {
				// Reference check: the bound backpack never moves into its own container.
				if (this.boundItem != null && itemstack1 == this.boundItem)
					return class_1799.field_8037;
				if (!this.method_7616(itemstack1, 0, 27, false)) {
					// With the container full, stacks from 27–53 go to the hotbar (54 up) and
					// hotbar stacks go back to 27–53.
					if (index < 54) {
						if (!this.method_7616(itemstack1, 54, this.field_7761.size(), true)) {
							return class_1799.field_8037;
						}
					} else if (!this.method_7616(itemstack1, 27, 54, false)) {
						return class_1799.field_8037;
					}
					return class_1799.field_8037;
				}
			}
			if (itemstack1.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			// An unchanged count means nothing moved, so method_7667 is skipped and an empty stack
			// is returned.
			if (itemstack1.method_7947() == itemstack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(playerIn, itemstack1);
		}
		return itemstack;
	}

	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		// For this click type, button is read as a hotbar index. The swap is dropped when either
		// the clicked slot or that hotbar slot holds the bound stack; out-of-range slot ids skip
		// the check.
		if (clickType == class_1713.field_7791 && this.boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 slotItem = this.field_7761.get(slotId).method_7677();
			class_1799 hotbarItem = player.method_31548().method_5438(button);
			if (slotItem == this.boundItem || hotbarItem == this.boundItem)
				return;
		}
		super.method_7593(slotId, button, clickType, player);
	}

	/**
	 * Makes two passes over [startIndex, endIndex), walking downward when reverse is set. The
	 * first pass tops up slots holding the same item and components, and the second puts the rest
	 * into the first empty slot that accepts it. Returns whether anything moved.
	 */
	protected boolean method_7616(class_1799 itemstack, int startIndex, int endIndex, boolean reverse) {
		boolean moved = false;
		int slotIndex = startIndex;
		if (reverse)
			slotIndex = endIndex - 1;
		// Only stackable items merge. For example, 30 onto 50 with a limit of 64 gives a total of
		// 80 > 64, so 14 move, the slot holds 64 and 16 are left for the second pass.
		if (itemstack.method_7946()) {
			while (!itemstack.method_7960() && (reverse ? slotIndex >= startIndex : slotIndex < endIndex)) {
				class_1735 slot = this.field_7761.get(slotIndex);
				class_1799 itemstack2 = slot.method_7677();
				if (!itemstack2.method_7960() && class_1799.method_31577(itemstack, itemstack2)) {
					int total = itemstack2.method_7947() + itemstack.method_7947();
					int limit = slot.method_7676(itemstack2);
					if (total <= limit) {
						itemstack.method_7939(0);
						itemstack2.method_7939(total);
						slot.method_7673(itemstack2);
						moved = true;
					} else if (itemstack2.method_7947() < limit) {
						itemstack.method_7934(limit - itemstack2.method_7947());
						itemstack2.method_7939(limit);
						slot.method_7673(itemstack2);
						moved = true;
					}
				}
				if (reverse) {
					--slotIndex;
				} else {
					++slotIndex;
				}
			}
		}
		if (!itemstack.method_7960()) {
			if (reverse) {
				slotIndex = endIndex - 1;
			} else {
				slotIndex = startIndex;
			}
			while (reverse ? slotIndex >= startIndex : slotIndex < endIndex) {
				class_1735 slot = this.field_7761.get(slotIndex);
				class_1799 itemstack2 = slot.method_7677();
				if (itemstack2.method_7960() && slot.method_7680(itemstack)) {
					int total = slot.method_7676(itemstack);
					// Moves at most the slot's limit and stops after one slot, so anything beyond
					// one slot's limit stays in itemstack.
					slot.method_53512(itemstack.method_7971(Math.min(itemstack.method_7947(), total)));
					moved = true;
					break;
				}
				if (reverse) {
					--slotIndex;
				} else {
					++slotIndex;
				}
			}
		}
		return moved;
	}

	@Override
	public void method_7595(class_1657 playerIn) {
		super.method_7595(playerIn);
	}

	@Override
	public Map<Integer, class_1735> getSlots() {
		// A read-only view of the live map; put throws UnsupportedOperationException.
		return Collections.unmodifiableMap(this.customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return this.menuState;
	}

	public static void screenInit() {
	}
}
