/*
 * Builds an inventory menu over an 80-slot container plus 36 slots of the player's class_1661: 27
 * at indices 9 to 35 and 9 at indices 0 to 8. It also controls how stacks move between these
 * groups. The constructors take either a fresh 80-slot class_1277 or a given container, read an
 * optional position and hand byte from class_2540 data, and record the position in x, y, z and
 * access. A hand byte binds the menu to the exact stack object held in that hand: method_7597 then
 * checks that the same object is still held, and method_7601 and method_7593 refuse to move it.
 * Shift-moves go through the local method_7616 merge, and the MenuAccessor methods expose a capped
 * string-keyed map and a read-only map of the 80 container slots.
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

public class GolsGUIMenu extends class_1703 implements AlremexBackpackFabricModMenus.MenuAccessor {

	/**
	 * Free-form per-menu state. New keys are refused once 80 entries exist, but existing keys can
	 * still be overwritten at any size. A refused put returns null, which is also what an accepted
	 * first insert returns, so callers cannot tell the two apart from the result.
	 */
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 80)
				return null;
			return super.put(key, value);
		}
	};
	public final class_1937 world;
	public final class_1657 entity;
	/**
	 * Block position of the menu. It stays 0,0,0 until a constructor sets it, either from the
	 * player's coordinates or from the position in the extra data.
	 */
	public int x, y, z;
	/**
	 * Starts as the field_17304 default and is replaced with a world-and-position value by any
	 * constructor that knows a position.
	 */
	private class_3914 access = class_3914.field_17304;
	private final class_1263 inventory;
	/**
	 * The 80 container slots keyed by container index, filled in the main constructor and exposed
	 * read-only by getSlots.
	 */
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	/**
	 * Binding state. These three fields are set together, and only when the extra data carries a
	 * trailing hand byte. Otherwise bound stays false and boundItem stays null, which turns off
	 * every bound-item check below.
	 */
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private class_1799 boundItem = null;

	/**
	 * Uses a fresh 80-slot container. The position comes from the player's coordinates, and the
	 * int cast truncates toward zero, so an x of -3.7 is stored as -3. access is rebuilt here
	 * because the delegated constructor leaves it at the default.
	 */
	public GolsGUIMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(80));
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		access = class_3914.method_17392(inv.field_7546.method_37908(),
				new class_2338(this.x, this.y, this.z));
	}

	/**
	 * Uses a fresh 80-slot container and takes the position and the optional hand from extraData.
	 */
	public GolsGUIMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(80), extraData);
	}

	/**
	 * Reads a block position from extraData when it is present. After that, exactly one remaining
	 * readable byte is taken as the hand: 0 selects the method_6047 stack and any other value
	 * selects the method_6079 stack. With no extraData, position and access keep their defaults
	 * and the menu is not bound.
	 */
	public GolsGUIMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
		this(id, inv, container);

		class_2338 pos = null;
		if (extraData != null) {
			pos = extraData.method_10811();
			this.x = pos.method_10263();
			this.y = pos.method_10264();
			this.z = pos.method_10260();
			access = class_3914.method_17392(world, pos);
		}

		// A trailing hand byte binds the menu to the item held in that hand
		if (pos != null && extraData.readableBytes() == 1) {
			byte hand = extraData.readByte();
			class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
			this.boundItem = itemstack;
			// The matcher compares by identity, not by contents. The menu stays valid only while
			// that same stack object is still in the chosen hand, so an equal stack put back into
			// the hand does not count.
			this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
			bound = true;
		}
	}

	/**
	 * Main constructor. It registers the 80 container slots first, then the 27 player slots, then
	 * the 9 player slots, and method_7601 depends on that order for its index ranges 0–79, 80–106
	 * and 107 onward.
	 */
	public GolsGUIMenu(int id, class_1661 inv, class_1263 container) {
		super(AlremexBackpackFabricModMenus.GOLS_GUI, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;

		// Container indices 0 to 53 form nine columns at x 43 to 187 in steps of 18. The row order
		// is y 47, 65, 83, 101, then 29 and 11, so index order does not follow top-to-bottom
		// position.
		this.customSlots.put(0, method_7621(new class_1735(inventory, 0, 43, 47) {
			private final int slot = 0;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(1, method_7621(new class_1735(inventory, 1, 61, 47) {
			private final int slot = 1;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(2, method_7621(new class_1735(inventory, 2, 79, 47) {
			private final int slot = 2;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(3, method_7621(new class_1735(inventory, 3, 97, 47) {
			private final int slot = 3;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(4, method_7621(new class_1735(inventory, 4, 115, 47) {
			private final int slot = 4;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(5, method_7621(new class_1735(inventory, 5, 133, 47) {
			private final int slot = 5;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(6, method_7621(new class_1735(inventory, 6, 151, 47) {
			private final int slot = 6;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(7, method_7621(new class_1735(inventory, 7, 169, 47) {
			private final int slot = 7;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(8, method_7621(new class_1735(inventory, 8, 187, 47) {
			private final int slot = 8;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(9, method_7621(new class_1735(inventory, 9, 43, 65) {
			private final int slot = 9;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(10, method_7621(new class_1735(inventory, 10, 61, 65) {
			private final int slot = 10;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(11, method_7621(new class_1735(inventory, 11, 79, 65) {
			private final int slot = 11;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(12, method_7621(new class_1735(inventory, 12, 97, 65) {
			private final int slot = 12;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(13, method_7621(new class_1735(inventory, 13, 115, 65) {
			private final int slot = 13;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(14, method_7621(new class_1735(inventory, 14, 133, 65) {
			private final int slot = 14;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(15, method_7621(new class_1735(inventory, 15, 151, 65) {
			private final int slot = 15;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(16, method_7621(new class_1735(inventory, 16, 169, 65) {
			private final int slot = 16;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(17, method_7621(new class_1735(inventory, 17, 187, 65) {
			private final int slot = 17;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(18, method_7621(new class_1735(inventory, 18, 43, 83) {
			private final int slot = 18;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(19, method_7621(new class_1735(inventory, 19, 61, 83) {
			private final int slot = 19;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(20, method_7621(new class_1735(inventory, 20, 79, 83) {
			private final int slot = 20;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(21, method_7621(new class_1735(inventory, 21, 97, 83) {
			private final int slot = 21;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(22, method_7621(new class_1735(inventory, 22, 115, 83) {
			private final int slot = 22;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(23, method_7621(new class_1735(inventory, 23, 133, 83) {
			private final int slot = 23;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(24, method_7621(new class_1735(inventory, 24, 151, 83) {
			private final int slot = 24;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(25, method_7621(new class_1735(inventory, 25, 169, 83) {
			private final int slot = 25;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(26, method_7621(new class_1735(inventory, 26, 187, 83) {
			private final int slot = 26;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(27, method_7621(new class_1735(inventory, 27, 43, 101) {
			private final int slot = 27;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(28, method_7621(new class_1735(inventory, 28, 61, 101) {
			private final int slot = 28;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(29, method_7621(new class_1735(inventory, 29, 79, 101) {
			private final int slot = 29;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(30, method_7621(new class_1735(inventory, 30, 97, 101) {
			private final int slot = 30;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(31, method_7621(new class_1735(inventory, 31, 115, 101) {
			private final int slot = 31;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(32, method_7621(new class_1735(inventory, 32, 133, 101) {
			private final int slot = 32;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(33, method_7621(new class_1735(inventory, 33, 151, 101) {
			private final int slot = 33;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(34, method_7621(new class_1735(inventory, 34, 169, 101) {
			private final int slot = 34;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(35, method_7621(new class_1735(inventory, 35, 187, 101) {
			private final int slot = 35;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 36 to 44 fill the row at y 29, above the first three rows.
		this.customSlots.put(36, method_7621(new class_1735(inventory, 36, 43, 29) {
			private final int slot = 36;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(37, method_7621(new class_1735(inventory, 37, 61, 29) {
			private final int slot = 37;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(38, method_7621(new class_1735(inventory, 38, 79, 29) {
			private final int slot = 38;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(39, method_7621(new class_1735(inventory, 39, 97, 29) {
			private final int slot = 39;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(40, method_7621(new class_1735(inventory, 40, 115, 29) {
			private final int slot = 40;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(41, method_7621(new class_1735(inventory, 41, 133, 29) {
			private final int slot = 41;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(42, method_7621(new class_1735(inventory, 42, 151, 29) {
			private final int slot = 42;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(43, method_7621(new class_1735(inventory, 43, 169, 29) {
			private final int slot = 43;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(44, method_7621(new class_1735(inventory, 44, 187, 29) {
			private final int slot = 44;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 45 to 53 fill the top row at y 11.
		this.customSlots.put(45, method_7621(new class_1735(inventory, 45, 43, 11) {
			private final int slot = 45;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(46, method_7621(new class_1735(inventory, 46, 61, 11) {
			private final int slot = 46;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(47, method_7621(new class_1735(inventory, 47, 79, 11) {
			private final int slot = 47;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(48, method_7621(new class_1735(inventory, 48, 97, 11) {
			private final int slot = 48;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(49, method_7621(new class_1735(inventory, 49, 115, 11) {
			private final int slot = 49;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(50, method_7621(new class_1735(inventory, 50, 133, 11) {
			private final int slot = 50;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(51, method_7621(new class_1735(inventory, 51, 151, 11) {
			private final int slot = 51;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(52, method_7621(new class_1735(inventory, 52, 169, 11) {
			private final int slot = 52;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(53, method_7621(new class_1735(inventory, 53, 187, 11) {
			private final int slot = 53;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 54 to 59 fill a column at x 25, running down from y 11 to y 101.
		this.customSlots.put(54, method_7621(new class_1735(inventory, 54, 25, 11) {
			private final int slot = 54;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(55, method_7621(new class_1735(inventory, 55, 25, 29) {
			private final int slot = 55;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(56, method_7621(new class_1735(inventory, 56, 25, 47) {
			private final int slot = 56;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(57, method_7621(new class_1735(inventory, 57, 25, 65) {
			private final int slot = 57;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(58, method_7621(new class_1735(inventory, 58, 25, 83) {
			private final int slot = 58;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(59, method_7621(new class_1735(inventory, 59, 25, 101) {
			private final int slot = 59;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 60 to 65 fill a column at x 205 to the right of the grid.
		this.customSlots.put(60, method_7621(new class_1735(inventory, 60, 205, 11) {
			private final int slot = 60;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(61, method_7621(new class_1735(inventory, 61, 205, 29) {
			private final int slot = 61;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(62, method_7621(new class_1735(inventory, 62, 205, 47) {
			private final int slot = 62;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(63, method_7621(new class_1735(inventory, 63, 205, 65) {
			private final int slot = 63;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(64, method_7621(new class_1735(inventory, 64, 205, 83) {
			private final int slot = 64;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(65, method_7621(new class_1735(inventory, 65, 205, 101) {
			private final int slot = 65;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 66 to 71 fill the leftmost column at x 7.
		this.customSlots.put(66, method_7621(new class_1735(inventory, 66, 7, 11) {
			private final int slot = 66;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(67, method_7621(new class_1735(inventory, 67, 7, 29) {
			private final int slot = 67;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(68, method_7621(new class_1735(inventory, 68, 7, 47) {
			private final int slot = 68;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(69, method_7621(new class_1735(inventory, 69, 7, 65) {
			private final int slot = 69;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(70, method_7621(new class_1735(inventory, 70, 7, 83) {
			private final int slot = 70;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(71, method_7621(new class_1735(inventory, 71, 7, 101) {
			private final int slot = 71;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// Indices 72 to 77 fill the rightmost column at x 223.
		this.customSlots.put(72, method_7621(new class_1735(inventory, 72, 223, 11) {
			private final int slot = 72;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(73, method_7621(new class_1735(inventory, 73, 223, 29) {
			private final int slot = 73;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(74, method_7621(new class_1735(inventory, 74, 223, 47) {
			private final int slot = 74;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(75, method_7621(new class_1735(inventory, 75, 223, 65) {
			private final int slot = 75;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(76, method_7621(new class_1735(inventory, 76, 223, 83) {
			private final int slot = 76;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(77, method_7621(new class_1735(inventory, 77, 223, 101) {
			private final int slot = 77;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// The last two container indices, 78 and 79, sit below the left columns at y 119.
		this.customSlots.put(78, method_7621(new class_1735(inventory, 78, 7, 119) {
			private final int slot = 78;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		this.customSlots.put(79, method_7621(new class_1735(inventory, 79, 25, 119) {
			private final int slot = 79;
			private int x = GolsGUIMenu.this.x;
			private int y = GolsGUIMenu.this.y;

		}));
		// The inventory index col + (row + 1) * 9 covers 9 to 35. For example, row 2, col 8 gives
		// index 35 at position (188, 159).
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				method_7621(new class_1735(inv, col + (row + 1) * 9, 44 + col * 18, 123 + row * 18));
			}
		}
		// Inventory indices 0 to 8 in a single row at y 181.
		for (int col = 0; col < 9; ++col) {
			method_7621(new class_1735(inv, col, 44 + col * 18, 181));
		}
	}

	/**
	 * For a bound menu, validity depends only on whether the bound stack object is still in its
	 * hand. Otherwise the container's method_5443 decides for the player.
	 */
	@Override
	public boolean method_7597(class_1657 player) {
		if (bound && boundItemMatcher != null)
			return boundItemMatcher.get();
		return inventory.method_5443(player);
	}

	/**
	 * Shift-move from the slot at index. It returns a copy of the stack as it was before the move,
	 * or the empty stack when nothing moved. A container slot (0–79) empties into the player range
	 * 80 and up, filling from the end. A player slot first tries the container slots 0–79 from the
	 * front.
	 */
	@Override
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 itemstack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 itemstack1 = slot.method_7677();
			itemstack = itemstack1.method_7972();
			if (index < 80) {
				if (!method_7616(itemstack1, 80, this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
				slot.method_7670(itemstack1, itemstack);
			} else {
				// The bound stack itself is never shift-moved, so it cannot end up inside the
				// container it opened.
				if (this.boundItem != null && itemstack1 == this.boundItem)
					return class_1799.field_8037;
				if (!method_7616(itemstack1, 0, 80, false)) {
					// If the container cannot take the stack, it moves between the player groups
					// instead: indices 80–106 go to 107 and up, and 107 and up go to 80–106.
					if (index < 80 + 27) {
						if (!method_7616(itemstack1, 80 + 27, this.field_7761.size(), true)) {
							return class_1799.field_8037;
						}
					} else if (!method_7616(itemstack1, 80, 80 + 27, false)) {
						return class_1799.field_8037;
					}
					return class_1799.field_8037;
				}
			}
			// Clears a source slot that the move emptied; otherwise method_7668 is called on the
			// slot that still holds the remainder.
			if (itemstack1.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			// An unchanged count means nothing moved, so it returns empty rather than the copy.
			if (itemstack1.method_7947() == itemstack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(playerIn, itemstack1);
		}
		return itemstack;
	}

	/**
	 * For a field_7791 click on a valid slot while bound, button is used as an index into the
	 * player's inventory. The click is only passed on when neither that inventory stack nor the
	 * clicked slot's stack is the bound stack object. Otherwise it is dropped silently.
	 * Out-of-range slot ids such as negative ones skip this check.
	 */
	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		if (clickType == class_1713.field_7791 && boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 slotItem = this.field_7761.get(slotId).method_7677();
			class_1799 hotbarItem = player.method_31548().method_5438(button);
			if (slotItem != boundItem && hotbarItem != boundItem) {
				super.method_7593(slotId, button, clickType, player);
			}
			return;
		}
		super.method_7593(slotId, button, clickType, player);
	}

	/**
	 * Merges itemstack into the slots in the range from startIndex up to but not including
	 * endIndex. When reverse is set it walks from endIndex - 1 down to startIndex. It returns true
	 * if any items moved, and whatever does not fit stays in itemstack.
	 */
	protected boolean method_7616(class_1799 itemstack, int startIndex, int endIndex, boolean reverse) {
		boolean moved = false;
		int index = startIndex;
		if (reverse) {
			index = endIndex - 1;
		}
		// First pass, only for stacks where method_7946 holds: top up existing slots whose stack
		// matches by method_31577, stopping as soon as the incoming stack is empty.
		if (itemstack.method_7946()) {
			while (!itemstack.method_7960() && (reverse ? index >= startIndex : index < endIndex)) {
				class_1735 slot = this.field_7761.get(index);
				class_1799 existing = slot.method_7677();
				if (!existing.method_7960() && class_1799.method_31577(itemstack, existing)) {
					int combined = existing.method_7947() + itemstack.method_7947();
					int maxSize = slot.method_7676(existing);
					// Example with a limit of 64: 20 in the slot and 30 incoming gives 50, which
					// fits, so the slot becomes 50 and the incoming stack becomes 0. With 40 in
					// the slot, combined 70 exceeds 64, so the free 24 is passed to method_7934 on
					// the incoming stack and the slot is set to 64.
					if (combined <= maxSize) {
						itemstack.method_7939(0);
						existing.method_7939(combined);
						slot.method_7673(existing);
						moved = true;
					} else if (existing.method_7947() < maxSize) {
						itemstack.method_7934(maxSize - existing.method_7947());
						existing.method_7939(maxSize);
						slot.method_7673(existing);
						moved = true;
					}
				}
				if (reverse) {
					--index;
					continue;
				}
				++index;
			}
		}
		// Second pass: puts the rest into the first empty slot that accepts it through
		// method_7680, splitting off at most that slot's limit.
		if (!itemstack.method_7960()) {
			index = reverse ? endIndex - 1 : startIndex;
			while (reverse ? index >= startIndex : index < endIndex) {
				class_1735 slot = this.field_7761.get(index);
				class_1799 existing = slot.method_7677();
				if (existing.method_7960() && slot.method_7680(itemstack)) {
					int limit = slot.method_7676(itemstack);
					slot.method_53512(itemstack.method_7971(Math.min(itemstack.method_7947(), limit)));
					moved = true;
					// Stops after one empty slot. Any count above that slot's limit stays in
					// itemstack and is not spread over further empty slots.
					break;
				}
				if (reverse) {
					--index;
					continue;
				}
				++index;
			}
		}
		return moved;
	}

	@Override
	public void method_7595(class_1657 playerIn) {
		super.method_7595(playerIn);
	}

	/**
	 * Read-only view of the 80 container slots only. The player inventory slots are not in this
	 * map.
	 */
	@Override
	public Map<Integer, class_1735> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	/**
	 * Returns the live capped map itself, so writes by callers are subject to the 80-key limit.
	 */
	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}

	public static void screenInit() {
	}
}
