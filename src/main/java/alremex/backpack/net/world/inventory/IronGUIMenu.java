/*
 * Builds a container menu that shows 45 slots of a 54-slot inventory above the player's 27 main
 * slots and 9 hotbar slots. The three-argument constructor creates every slot; the other
 * constructors call it first and then set the position and access context, and the one that reads
 * a position can also bind the menu to the stack held in a hand. Shift-clicks go through
 * method_7601, which relies on the two-pass merge in method_7616. Both of these and method_7593
 * check the bound stack, so a shift-click or hotbar swap of that stack is refused. The menu stays
 * usable only while that same stack object is still in its hand.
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

public class IronGUIMenu extends class_1703 implements AlremexBackpackFabricModMenus.MenuAccessor {
	public final class_1937 world;
	public final class_1657 entity;
	public int x, y, z;
	/**
	 * Starts as the empty context; only a constructor that knows a position replaces it.
	 */
	private class_3914 access = class_3914.field_17304;
	private final class_1263 inventory;
	/**
	 * Holds at most 45 distinct keys: a put of a new key once 45 are stored returns null and
	 * stores nothing, while a put to an existing key still overwrites it.
	 */
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 45)
				return null;
			return super.put(key, value);
		}
	};
	/**
	 * Keyed by container index rather than menu position; indices 27 to 35 never get an entry, so
	 * it holds 45 slots.
	 */
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	/**
	 * bound, boundItemMatcher and boundItem are set together, only by the extra-data constructor
	 * when a hand byte is present; otherwise they stay false and null.
	 */
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private class_1799 boundItem = null;

	/**
	 * Used without extra data: the position comes from the player's own coordinates, truncated
	 * toward zero, so a player at x = -3.7 gives x = -3.
	 */
	public IronGUIMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(54));
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		this.access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(x, y, z));
		
		
	}

	/**
	 * Builds a fresh 54-slot inventory and reads the position and optional hand from extraData.
	 */
	public IronGUIMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(54), extraData);
	}

	/**
	 * The delegating call runs first, so entity and world are already set when the position and
	 * the held stack are read below.
	 */
	public IronGUIMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
		this(id, inv, container);
		class_2338 pos = null;
		if (extraData != null) {
			pos = extraData.method_10811();
			this.x = pos.method_10263();
			this.y = pos.method_10264();
			this.z = pos.method_10260();
			access = class_3914.method_17392(world, pos);
		}

		
		if (pos != null) {
			// a single trailing byte marks the menu as opened from an item held in hand (0 = main hand)
			if (extraData.readableBytes() == 1) {
				byte hand = extraData.readByte();
				// The held stack is captured once. The matcher compares by identity, so a
				// different stack object of the same item in that hand makes it return false.
				class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
				this.boundItem = itemstack;
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
				bound = true;
			}
		}
		

	}

	/**
	 * Adds the 45 container slots first, so they take menu indices 0 to 44, then the player's main
	 * inventory (45 to 71) and hotbar (72 to 80). The index ranges in method_7601 depend on this
	 * order.
	 */
	public IronGUIMenu(int id, class_1661 inv, class_1263 container) {
		super(AlremexBackpackFabricModMenus.IRON_GUI, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;
		// Each anonymous slot copies this menu's x and y when it is created; the other
		// constructors set x, y and z only after this one returns, so those copies hold 0.
		customSlots.put(0, this.method_7621(new class_1735(inventory, 0, 7, 47) {
			private final int slot = 0;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(1, this.method_7621(new class_1735(inventory, 1, 25, 47) {
			private final int slot = 1;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(2, this.method_7621(new class_1735(inventory, 2, 43, 47) {
			private final int slot = 2;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(3, this.method_7621(new class_1735(inventory, 3, 61, 47) {
			private final int slot = 3;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(4, this.method_7621(new class_1735(inventory, 4, 79, 47) {
			private final int slot = 4;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(5, this.method_7621(new class_1735(inventory, 5, 97, 47) {
			private final int slot = 5;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(6, this.method_7621(new class_1735(inventory, 6, 115, 47) {
			private final int slot = 6;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(7, this.method_7621(new class_1735(inventory, 7, 133, 47) {
			private final int slot = 7;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(8, this.method_7621(new class_1735(inventory, 8, 151, 47) {
			private final int slot = 8;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		// Second row at y = 65: container indices 9 to 17, 18 pixels apart.
		customSlots.put(9, this.method_7621(new class_1735(inventory, 9, 7, 65) {
			private final int slot = 9;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(10, this.method_7621(new class_1735(inventory, 10, 25, 65) {
			private final int slot = 10;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(11, this.method_7621(new class_1735(inventory, 11, 43, 65) {
			private final int slot = 11;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(12, this.method_7621(new class_1735(inventory, 12, 61, 65) {
			private final int slot = 12;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(13, this.method_7621(new class_1735(inventory, 13, 79, 65) {
			private final int slot = 13;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(14, this.method_7621(new class_1735(inventory, 14, 97, 65) {
			private final int slot = 14;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(15, this.method_7621(new class_1735(inventory, 15, 115, 65) {
			private final int slot = 15;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(16, this.method_7621(new class_1735(inventory, 16, 133, 65) {
			private final int slot = 16;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(17, this.method_7621(new class_1735(inventory, 17, 151, 65) {
			private final int slot = 17;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		// Third row at y = 83: container indices 18 to 26.
		customSlots.put(18, this.method_7621(new class_1735(inventory, 18, 7, 83) {
			private final int slot = 18;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(19, this.method_7621(new class_1735(inventory, 19, 25, 83) {
			private final int slot = 19;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(20, this.method_7621(new class_1735(inventory, 20, 43, 83) {
			private final int slot = 20;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(21, this.method_7621(new class_1735(inventory, 21, 61, 83) {
			private final int slot = 21;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(22, this.method_7621(new class_1735(inventory, 22, 79, 83) {
			private final int slot = 22;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(23, this.method_7621(new class_1735(inventory, 23, 97, 83) {
			private final int slot = 23;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(24, this.method_7621(new class_1735(inventory, 24, 115, 83) {
			private final int slot = 24;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(25, this.method_7621(new class_1735(inventory, 25, 133, 83) {
			private final int slot = 25;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(26, this.method_7621(new class_1735(inventory, 26, 151, 83) {
			private final int slot = 26;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		// Indices 36 to 44 form a row at y = 29, drawn above indices 0 to 8 at y = 47.
		customSlots.put(36, this.method_7621(new class_1735(inventory, 36, 7, 29) {
			private final int slot = 36;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(37, this.method_7621(new class_1735(inventory, 37, 25, 29) {
			private final int slot = 37;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(38, this.method_7621(new class_1735(inventory, 38, 43, 29) {
			private final int slot = 38;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(39, this.method_7621(new class_1735(inventory, 39, 61, 29) {
			private final int slot = 39;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(40, this.method_7621(new class_1735(inventory, 40, 79, 29) {
			private final int slot = 40;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(41, this.method_7621(new class_1735(inventory, 41, 97, 29) {
			private final int slot = 41;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(42, this.method_7621(new class_1735(inventory, 42, 115, 29) {
			private final int slot = 42;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(43, this.method_7621(new class_1735(inventory, 43, 133, 29) {
			private final int slot = 43;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(44, this.method_7621(new class_1735(inventory, 44, 151, 29) {
			private final int slot = 44;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		// Indices 45 to 53 form the top row at y = 11.
		customSlots.put(45, this.method_7621(new class_1735(inventory, 45, 7, 11) {
			private final int slot = 45;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(46, this.method_7621(new class_1735(inventory, 46, 25, 11) {
			private final int slot = 46;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(47, this.method_7621(new class_1735(inventory, 47, 43, 11) {
			private final int slot = 47;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(48, this.method_7621(new class_1735(inventory, 48, 61, 11) {
			private final int slot = 48;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(49, this.method_7621(new class_1735(inventory, 49, 79, 11) {
			private final int slot = 49;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(50, this.method_7621(new class_1735(inventory, 50, 97, 11) {
			private final int slot = 50;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(51, this.method_7621(new class_1735(inventory, 51, 115, 11) {
			private final int slot = 51;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(52, this.method_7621(new class_1735(inventory, 52, 133, 11) {
			private final int slot = 52;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		customSlots.put(53, this.method_7621(new class_1735(inventory, 53, 151, 11) {
			private final int slot = 53;
			private int x = IronGUIMenu.this.x;
			private int y = IronGUIMenu.this.y;

			

		}));
		// Player main inventory uses indices 9 to 35; for example, si = 1 and sj = 2 give index 20
		// at (44, 141).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 123 + si * 18));
		// Hotbar indices 0 to 8 sit in one row at y = 181.
		for (int si = 0; si < 9; ++si)
			this.method_7621(new class_1735(inv, si, 8 + si * 18, 181));

			
		
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// A bound menu ignores the container's own check and depends only on whether the original
		// stack is still in its hand.
		if (this.bound && this.boundItemMatcher != null)
			return this.boundItemMatcher.get();
		return this.inventory.method_5443(player);
	}

	/**
	 * Returns a copy of the stack as it was before the move, or EMPTY when nothing moved or a
	 * fallback branch ran.
	 */
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 itemstack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 itemstack1 = slot.method_7677();
			itemstack = itemstack1.method_7972();
			// Container slot: merge into the player slots, filling from the hotbar end first.
			if (index < 45) {
				if (!this.method_7616(itemstack1, 45, this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
				slot.method_7670(itemstack1, itemstack);
			} else if (this.boundItem != null && itemstack1 == this.boundItem) {
				return class_1799.field_8037;
			} else if (!this.method_7616(itemstack1, 0, 45, false)) {
				// A main-inventory slot that could not enter the container is tried in the hotbar
				// (72 to 80); a hotbar slot is tried in the main inventory (45 to 71).
				if (index < 45 + 27) {
					if (!this.method_7616(itemstack1, 45 + 27, this.field_7761.size(), true)) {
						return class_1799.field_8037;
					}
				} else {
					if (!this.method_7616(itemstack1, 45, 45 + 27, false)) {
						return class_1799.field_8037;
					}
					// This branch returns EMPTY whether or not the move succeeded, so the slot
					// update and take callback below are skipped.
					return class_1799.field_8037;
				}
				return class_1799.field_8037;
			}
			// An emptied source slot is set to EMPTY; otherwise the slot is only marked changed.
			if (itemstack1.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			// An unchanged count means nothing merged, which is reported as EMPTY.
			if (itemstack1.method_7947() == itemstack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(playerIn, itemstack1);
		}
		return itemstack;
	}

	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		// block hotbar swaps that would move the item this menu is bound to
		if (clickType == class_1713.field_7791 && this.boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 slotItem = this.field_7761.get(slotId).method_7677();
			// For a swap click, button is the hotbar index whose stack is exchanged with the
			// clicked slot.
			class_1799 hotbarItem = player.method_31548().method_5438(button);
			// Compared by identity, so this blocks the swap whether the bound stack is on the
			// clicked side or the hotbar side.
			if (slotItem == this.boundItem || hotbarItem == this.boundItem) {
				return;
			}
		}
		super.method_7593(slotId, button, clickType, player);
	}

	@Override
	protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverse) {
		boolean moved = false;
		int i = startIndex;
		if (reverse)
			i = endIndex - 1;
		// First pass, only for stackable items: top up existing matching stacks in range order.
		if (stack.method_7946()) {
			while (!stack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
				class_1735 slot = this.field_7761.get(i);
				class_1799 itemstack = slot.method_7677();
				if (!itemstack.method_7960() && class_1799.method_31577(stack, itemstack)) {
					int total = itemstack.method_7947() + stack.method_7947();
					int maxSize = slot.method_7676(itemstack);
					// Example with a limit of 64: 40 merged onto 30 totals 70, so the slot is set
					// to 64 and the stack drops by 34, leaving 6.
					if (total <= maxSize) {
						stack.method_7939(0);
						itemstack.method_7939(total);
						slot.method_7673(itemstack);
						moved = true;
					} else if (itemstack.method_7947() < maxSize) {
						stack.method_7934(maxSize - itemstack.method_7947());
						itemstack.method_7939(maxSize);
						slot.method_7673(itemstack);
						moved = true;
					}
				}
				if (reverse) {
					--i;
				} else {
					++i;
				}
			}
		}
		// Second pass: the first empty slot that accepts the leftover takes up to its limit.
		if (!stack.method_7960()) {
			if (reverse) {
				i = endIndex - 1;
			} else {
				i = startIndex;
			}
			while (reverse ? i >= startIndex : i < endIndex) {
				class_1735 slot = this.field_7761.get(i);
				class_1799 itemstack = slot.method_7677();
				if (itemstack.method_7960() && slot.method_7680(stack)) {
					int maxSize = slot.method_7676(stack);
					slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), maxSize)));
					moved = true;
					// Stops after one empty slot, so any part above that slot's limit stays in
					// stack.
					break;
				}
				if (reverse) {
					--i;
				} else {
					++i;
				}
			}
		}
		return moved;
	}

	@Override
	public void method_7595(class_1657 playerIn) {
		super.method_7595(playerIn);
	}

	/**
	 * An unmodifiable view of the container slots, keyed by container index.
	 */
	@Override
	public Map<Integer, class_1735> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
	
	public static void screenInit() {
		}
}
