/*
 * Builds a 36-slot container menu drawn as four rows of nine above the player's own inventory, and
 * can tie the menu to the stack held in one hand. Constructors fill slots in a fixed order:
 * container slots first, at menu indices 0–35, then the player's 27 upper slots at 36–62, then the
 * player's nine-slot row at 63–71. method_7601 moves stacks between those ranges through
 * method_7616. When the byte-buffer constructor finds a hand byte, method_7597 tracks that held
 * stack, and method_7601 and method_7593 refuse to move it. menuState and getSlots expose state to
 * callers through the MenuAccessor interface.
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

public class BronzeGUIMenu extends class_1703 implements AlremexBackpackFabricModMenus.MenuAccessor {
	/**
	 * Holds at most 36 distinct keys: once full, put of a new key stores nothing and returns null,
	 * while put of an existing key still replaces its value. With 36 keys present, put("a", 1) for
	 * an absent "a" leaves the size at 36.
	 */
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 36)
				return null;
			return super.put(key, value);
		}
	};
	public final class_1937 world;
	public final class_1657 entity;
	/**
	 * Stay 0 when the three-argument constructor is called directly; the other constructors set
	 * them after the slots have been built.
	 */
	public int x, y, z;
	private class_3914 access = class_3914.field_17304;
	/**
	 * The 36-slot container whose indices 0–35 back the first 36 menu slots.
	 */
	private final class_1263 inventory;
	/**
	 * Maps container index to the slot added for it, for indices 0–35 only; player slots are not
	 * stored here.
	 */
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	/**
	 * These three are set together, only by the byte-buffer constructor, and stay unset otherwise.
	 */
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private class_1799 boundItem = null;

	/**
	 * Coordinates are the player's position cast to int, which truncates toward zero, so -3.7
	 * becomes -3 rather than -4.
	 */
	public BronzeGUIMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(36));
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		this.access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(this.x, this.y, this.z));
	}

	public BronzeGUIMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(36), extraData);
	}

	/**
	 * When a position is read and exactly one byte then remains, that byte picks a hand: 0 selects
	 * the method_6047 stack and any other value the method_6079 stack. Any other count of
	 * remaining bytes, or a null buffer, leaves the menu unbound.
	 */
	public BronzeGUIMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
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
			if (extraData.readableBytes() == 1) { // bound to item
				byte hand = extraData.readByte();
				class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
				this.boundItem = itemstack;
				// Compares by identity with whatever stack that hand holds now, so replacing or
				// moving the stack object makes the check false even if an equal item is held.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
				this.bound = true;
			} 
		}
	}

	/**
	 * Slot registration order fixes the menu indices that method_7601 depends on, so new slots
	 * must be added after these or the index bounds there must change.
	 */
	public BronzeGUIMenu(int id, class_1661 inv, class_1263 container) {
		super(AlremexBackpackFabricModMenus.BRONZE_GUI, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;
	// Container slot i sits at x = 7 + 18 * (i % 9), y = 8 + 18 * (i / 9); slot 13, for example,
	// is row 1, column 4, giving (79, 26).
	this.customSlots.put(0, this.method_7621(new class_1735(this.inventory, 0, 7, 8) {
		private final int slot = 0;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(1, this.method_7621(new class_1735(this.inventory, 1, 25, 8) {
		private final int slot = 1;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(2, this.method_7621(new class_1735(this.inventory, 2, 43, 8) {
		private final int slot = 2;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(3, this.method_7621(new class_1735(this.inventory, 3, 61, 8) {
		private final int slot = 3;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(4, this.method_7621(new class_1735(this.inventory, 4, 79, 8) {
		private final int slot = 4;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(5, this.method_7621(new class_1735(this.inventory, 5, 97, 8) {
		private final int slot = 5;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(6, this.method_7621(new class_1735(this.inventory, 6, 115, 8) {
		private final int slot = 6;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(7, this.method_7621(new class_1735(this.inventory, 7, 133, 8) {
		private final int slot = 7;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(8, this.method_7621(new class_1735(this.inventory, 8, 151, 8) {
		private final int slot = 8;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(9, this.method_7621(new class_1735(this.inventory, 9, 7, 26) {
		private final int slot = 9;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(10, this.method_7621(new class_1735(this.inventory, 10, 25, 26) {
		private final int slot = 10;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(11, this.method_7621(new class_1735(this.inventory, 11, 43, 26) {
		private final int slot = 11;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(12, this.method_7621(new class_1735(this.inventory, 12, 61, 26) {
		private final int slot = 12;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(13, this.method_7621(new class_1735(this.inventory, 13, 79, 26) {
		private final int slot = 13;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(14, this.method_7621(new class_1735(this.inventory, 14, 97, 26) {
		private final int slot = 14;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(15, this.method_7621(new class_1735(this.inventory, 15, 115, 26) {
		private final int slot = 15;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(16, this.method_7621(new class_1735(this.inventory, 16, 133, 26) {
		private final int slot = 16;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(17, this.method_7621(new class_1735(this.inventory, 17, 151, 26) {
		private final int slot = 17;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(18, this.method_7621(new class_1735(this.inventory, 18, 7, 44) {
		private final int slot = 18;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(19, this.method_7621(new class_1735(this.inventory, 19, 25, 44) {
		private final int slot = 19;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(20, this.method_7621(new class_1735(this.inventory, 20, 43, 44) {
		private final int slot = 20;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(21, this.method_7621(new class_1735(this.inventory, 21, 61, 44) {
		private final int slot = 21;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(22, this.method_7621(new class_1735(this.inventory, 22, 79, 44) {
		private final int slot = 22;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(23, this.method_7621(new class_1735(this.inventory, 23, 97, 44) {
		private final int slot = 23;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(24, this.method_7621(new class_1735(this.inventory, 24, 115, 44) {
		private final int slot = 24;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(25, this.method_7621(new class_1735(this.inventory, 25, 133, 44) {
		private final int slot = 25;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(26, this.method_7621(new class_1735(this.inventory, 26, 151, 44) {
		private final int slot = 26;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(27, this.method_7621(new class_1735(this.inventory, 27, 7, 62) {
		private final int slot = 27;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(28, this.method_7621(new class_1735(this.inventory, 28, 25, 62) {
		private final int slot = 28;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(29, this.method_7621(new class_1735(this.inventory, 29, 43, 62) {
		private final int slot = 29;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(30, this.method_7621(new class_1735(this.inventory, 30, 61, 62) {
		private final int slot = 30;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(31, this.method_7621(new class_1735(this.inventory, 31, 79, 62) {
		private final int slot = 31;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(32, this.method_7621(new class_1735(this.inventory, 32, 97, 62) {
		private final int slot = 32;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(33, this.method_7621(new class_1735(this.inventory, 33, 115, 62) {
		private final int slot = 33;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(34, this.method_7621(new class_1735(this.inventory, 34, 133, 62) {
		private final int slot = 34;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
	this.customSlots.put(35, this.method_7621(new class_1735(this.inventory, 35, 151, 62) {
		private final int slot = 35;
		private int x = BronzeGUIMenu.this.x;
		private int y = BronzeGUIMenu.this.y;
	}));
		// Player indices 9–35 become menu indices 36–62; si = 2, sj = 8 gives player index 35 at
		// (152, 120).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj) {
				this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
			}
		// Player indices 0–8 become menu indices 63–71, placed in a separate row at y = 142.
		for (int si = 0; si < 9; ++si) {
			this.method_7621(new class_1735(inv, si, 8 + si * 18, 142));
		}
	}

	/**
	 * When bound, the result comes only from the identity check on the held stack and the player
	 * argument is not consulted; otherwise the container decides through method_5443.
	 */
	@Override
	public boolean method_7597(class_1657 player) {
		if (this.bound && this.boundItemMatcher != null)
			return this.boundItemMatcher.get();
		return this.inventory.method_5443(player);
	}

	/**
	 * Returns a copy of the clicked stack when part of it moved, or an empty stack when nothing
	 * moved or the move is refused. End indices passed to method_7616 are exclusive, so 36 and 63
	 * split the container, upper player and lower player ranges.
	 */
	@Override
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 itemstack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 itemstack1 = slot.method_7677();
			itemstack = itemstack1.method_7972();
			// A container stack goes to the player's slots, filling from the highest index down.
			if (index < 36) {
				if (!this.method_7616(itemstack1, 36, this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
				slot.method_7670(itemstack1, itemstack);
			} else {
				// The bound stack can never be shift-moved out of the player's slots.
				if (this.boundItem != null && itemstack1 == this.boundItem)
					return class_1799.field_8037;
				// When the container cannot take the stack, a stack from the upper player rows
				// tries the lower row, and one from the lower row tries the upper rows. This
				// branch returns an empty stack whether or not that second move placed anything,
				// skipping the slot updates below.
				if (!this.method_7616(itemstack1, 0, 36, false)) {
					if (index < 63) {
						if (!this.method_7616(itemstack1, 63, this.field_7761.size(), true)) {
							return class_1799.field_8037;
						}
					} else if (!this.method_7616(itemstack1, 36, 63, false)) {
						return class_1799.field_8037;
					}
					return class_1799.field_8037;
				}
			}
			// An emptied source slot is set to the empty stack; a partly drained one is only
			// marked as changed.
			if (itemstack1.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			// Equal counts mean nothing was taken from the source, so the result is empty.
			if (itemstack1.method_7947() == itemstack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(playerIn, itemstack1);
		}
		return itemstack;
	}

	/**
	 * For the field_7791 click type, button is read as an index into the player's inventory. The
	 * click is dropped when either the clicked slot or that inventory entry holds the bound stack.
	 * Negative or out-of-range slot ids skip the check and go to the inherited handling.
	 */
	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		if (clickType == class_1713.field_7791 && this.boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 slotItem = this.field_7761.get(slotId).method_7677();
			class_1799 hotbarItem = player.method_31548().method_5438(button);
			if (slotItem == this.boundItem || hotbarItem == this.boundItem)
				return;
		}
		super.method_7593(slotId, button, clickType, player);
	}

	/**
	 * Runs in two passes over [startIndex, endIndex), walking downward from endIndex - 1 when
	 * reverse is set. Returns true if any items moved, and shrinks the given stack in place. The
	 * first pass runs only when method_7946 is true and tops up non-empty slots holding a matching
	 * stack.
	 */
	protected boolean method_7616(class_1799 itemstack, int startIndex, int endIndex, boolean reverse) {
		boolean moved = false;
		int slotIndex = startIndex;
		if (reverse)
			slotIndex = endIndex - 1;
		if (itemstack.method_7946()) {
			while (!itemstack.method_7960() && (reverse ? slotIndex >= startIndex : slotIndex < endIndex)) {
				class_1735 slot = this.field_7761.get(slotIndex);
				class_1799 itemstack2 = slot.method_7677();
				if (!itemstack2.method_7960() && class_1799.method_31577(itemstack, itemstack2)) {
					int total = itemstack2.method_7947() + itemstack.method_7947();
					int limit = slot.method_7676(itemstack2);
					// With a limit of 64, a slot holding 50 and 20 incoming, the total is 70, so
					// the incoming stack drops by 14 to 6 and the slot becomes 64. With 30
					// incoming instead of 20, the total is 80 and the same split applies. A slot
					// already at its limit is passed over.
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
		// The second pass places the remainder into the first empty slot that accepts it,
		// splitting off at most that slot's limit. It then stops, so anything above one slot's
		// limit stays in the caller's stack.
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

	/**
	 * The returned view cannot be modified by callers but reflects the live map. It holds only the
	 * 36 container slots.
	 */
	@Override
	public Map<Integer, class_1735> getSlots() {
		return Collections.unmodifiableMap(this.customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return this.menuState;
	}

	public static void screenInit() {
	}
}
