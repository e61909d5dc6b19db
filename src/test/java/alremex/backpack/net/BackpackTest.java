/*
 * JUnit tests that drive the backpack items through Game. Each test builds a server player holding
 * a backpack and opens the menu through the item's own use. The tests check menu classes, slot
 * counts, saving onto the stack, shift-click routing, hand binding and the state map's cap. Most
 * tests loop over all four backpacks in Game.BACKPACKS order. Menu indices of player slots come
 * from Game.menuIndex, because the container slots come first.
 */
package alremex.backpack.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import alremex.backpack.net.init.AlremexBackpackFabricModMenus.MenuAccessor;
import alremex.backpack.net.world.inventory.BronzeGUIMenu;
import alremex.backpack.net.world.inventory.ClassicGUIMenu;
import alremex.backpack.net.world.inventory.GolsGUIMenu;
import alremex.backpack.net.world.inventory.IronGUIMenu;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

class BackpackTest {
	private static final class_1268 MAIN = class_1268.field_5808;

	/**
	 * Returns the container slots keyed by container index, through MenuAccessor.
	 */
	private static Map<Integer, class_1735> slots(class_1703 menu) {
		return ((MenuAccessor) menu).getSlots();
	}

	@Test
	void usingABackpackInEitherHandOpensItsMenuFilledFromItsData() {
		Class<?>[] menus = { ClassicGUIMenu.class, BronzeGUIMenu.class, IronGUIMenu.class, GolsGUIMenu.class };
		for (int i = 0; i < 4; ++i)
			for (class_1268 hand : class_1268.values()) {
				class_3222 player = Game.holding(Game.BACKPACKS[i], hand);
				// In the saved list, index 0 is an empty compound and index 1 holds five stone, so
				// slot 0 must be empty and slot 1 must hold 5.
				Game.save(player.method_5998(hand), Game.BACKPACKS[i], new class_2487(), Game.saved(Game.stone(5)));
				class_1703 menu = Game.use(player, hand);
				assertSame(menus[i], menu.getClass());
				assertEquals(Game.SLOTS[i], slots(menu).size());
				assertEquals(5, slots(menu).get(1).method_7677().method_7947());
				assertFalse(slots(menu).get(0).method_7681());
			}
	}

	@Test
	void everyChangeIsSavedOntoTheStackAndReopeningShowsEverySlot() {
		for (String id : Game.BACKPACKS) {
			class_3222 player = Game.holding(id, MAIN);
			class_1703 menu = Game.use(player, MAIN);
			// index % 64 + 1 gives each slot a count from 1 to 64, e.g. slot 70 holds 7, so each
			// reopened slot can be matched to its own count.
			slots(menu).forEach((index, slot) -> slot.method_7673(Game.stone(index % 64 + 1)));
			menu.method_7595(player);

			class_1703 reopened = Game.use(player, MAIN);
			assertEquals(slots(menu).keySet(), slots(reopened).keySet());
			slots(reopened).forEach((index, slot) -> assertEquals(index % 64 + 1, slot.method_7677().method_7947(), id + " slot " + index));

			// Shift-clicking a stack out is a change too.
			reopened.method_7601(player, 0);
			class_1703 again = Game.use(player, MAIN);
			assertFalse(slots(again).get(0).method_7681(), id);

			// A stack that cannot be encoded (its item is in no registry) leaves later slots in place.
			slots(again).get(1).method_7673(new class_1799(new class_1792(new class_1792.class_1793()), 1));
			// Slot 2 was filled with 2 % 64 + 1 = 3 stone.
			assertEquals(3, slots(Game.use(player, MAIN)).get(2).method_7677().method_7947(), id);
		}
	}

	@Test
	void shiftClickMovesStacksIntoTheBackpackAndOutFromTheHotbarEnd() {
		for (String id : Game.BACKPACKS) {
			class_3222 player = Game.holding(id, MAIN);
			class_1661 inventory = player.method_31548();
			inventory.method_5447(3, Game.stone(20));
			class_1703 menu = Game.use(player, MAIN);

			// Inventory slot 3 is in the hotbar, so its menu index is size - 9 + 3; the 20 stone
			// go to the first empty container slot, 0.
			assertEquals(20, menu.method_7601(player, Game.menuIndex(menu, 3)).method_7947());
			assertTrue(inventory.method_5438(3).method_7960());
			assertEquals(20, slots(menu).get(0).method_7677().method_7947());

			// For the classic menu last is 26, its last container slot. That stack goes to the
			// player's slots from the hotbar end, and hotbar slot 8 is the first empty one found.
			int last = slots(menu).size() - 1;
			menu.field_7761.get(last).method_7673(Game.stone(5));
			menu.method_7601(player, last);
			assertFalse(menu.field_7761.get(last).method_7681());
			assertEquals(5, inventory.method_5438(8).method_7947(), id);
		}
	}

	@Test
	void aStackTopsUpAPartFullOneToTheLimitAndTheRestTakesTheFirstEmptySlot() {
		for (String id : Game.BACKPACKS) {
			class_3222 player = Game.holding(id, MAIN);
			player.method_31548().method_5447(12, Game.stone(30));
			class_1703 menu = Game.use(player, MAIN);
			slots(menu).get(3).method_7673(Game.stone(50));

			// 30 stone from main-row slot 12: 14 top up container slot 3 from 50 to 64, and the
			// other 16 go to the first empty container slot, 0.
			menu.method_7601(player, Game.menuIndex(menu, 12));
			assertEquals(16, slots(menu).get(0).method_7677().method_7947(), id);
			assertEquals(64, slots(menu).get(3).method_7677().method_7947(), id);
			assertTrue(player.method_31548().method_5438(12).method_7960(), id);
		}
	}

	@Test
	void withTheBackpackFullMainRowStacksGoToTheHotbarAndHotbarStacksToTheMainRows() {
		for (String id : Game.BACKPACKS) {
			// The backpack is in the off hand, so the last main-row slot and the first hotbar slot
			// can show where one range ends.
			class_3222 player = Game.holding(id, class_1268.field_5810);
			class_1661 inventory = player.method_31548();
			inventory.method_5447(35, Game.stone(7));
			inventory.method_5447(0, new class_1799(Game.SWORD, 1));
			class_1703 menu = Game.use(player, class_1268.field_5810);
			// Swords stack to 1, so the filled container slots take nothing more, and both
			// shift-clicks fall through to the player-slot ranges.
			slots(menu).values().forEach(slot -> slot.method_7673(new class_1799(Game.SWORD, 1)));

			// Main-row slot 35 goes to the hotbar, searched from its end, and lands in slot 8.
			// Hotbar slot 0 then goes to the main rows, searched from their start, and lands in
			// slot 9.
			menu.method_7601(player, Game.menuIndex(menu, 35));
			assertEquals(7, inventory.method_5438(8).method_7947(), id);
			menu.method_7601(player, Game.menuIndex(menu, 0));
			assertSame(Game.SWORD, inventory.method_5438(9).method_7909(), id);
			assertTrue(inventory.method_5438(0).method_7960(), id);
		}
	}

	@Test
	void theOpenBackpackCannotBeMovedIntoItsOwnMenuAndTheMenuEndsWhenItLeavesTheHand() {
		for (String id : Game.BACKPACKS) {
			class_3222 player = Game.holding(id, MAIN);
			class_1661 inventory = player.method_31548();
			class_1799 backpack = inventory.method_5438(0);
			inventory.method_5447(1, Game.stone(4));
			class_1703 menu = Game.use(player, MAIN);

			// Shift-clicking the backpack from hotbar slot 0 moves nothing.
			assertTrue(menu.method_7601(player, Game.menuIndex(menu, 0)).method_7960());
			// Two swaps are refused: container slot 0 with hotbar 0, and hotbar 0's own menu slot
			// with hotbar 1.
			menu.method_7593(0, 0, class_1713.field_7791, player);
			menu.method_7593(Game.menuIndex(menu, 0), 1, class_1713.field_7791, player);
			assertSame(backpack, inventory.method_5438(0), id);
			assertFalse(slots(menu).get(0).method_7681(), id);
			// A swap without the backpack still goes through.
			menu.method_7593(0, 1, class_1713.field_7791, player);
			assertEquals(4, slots(menu).get(0).method_7677().method_7947(), id);

			assertTrue(menu.method_7597(player));
			// An equal copy is a different object, so the bound menu becomes invalid.
			inventory.method_5447(0, backpack.method_7972());
			assertFalse(menu.method_7597(player), id);

			class_3222 offHand = Game.holding(id, class_1268.field_5810);
			class_1703 offHandMenu = Game.use(offHand, class_1268.field_5810);
			assertTrue(offHandMenu.method_7597(offHand));
			offHand.method_31548().method_5447(class_1661.OFF_HAND_SLOT, class_1799.field_8037);
			assertFalse(offHandMenu.method_7597(offHand), id);
		}
	}

	@Test
	void aMenuOpenedWithoutTheHandByteIsNotBound() {
		BiFunction<class_3222, class_2540, class_1703> classic = (player, data) -> new ClassicGUIMenu(1, player.method_31548(), new class_1277(27), data);
		BiFunction<class_3222, class_2540, class_1703> bronze = (player, data) -> new BronzeGUIMenu(1, player.method_31548(), new class_1277(36), data);
		BiFunction<class_3222, class_2540, class_1703> iron = (player, data) -> new IronGUIMenu(1, player.method_31548(), new class_1277(54), data);
		BiFunction<class_3222, class_2540, class_1703> golden = (player, data) -> new GolsGUIMenu(1, player.method_31548(), new class_1277(80), data);
		for (BiFunction<class_3222, class_2540, class_1703> open : List.of(classic, bronze, iron, golden)) {
			class_3222 player = Game.holding("bronzebackpack", MAIN);
			// Extra data holding only a block position leaves no hand byte, so the menu is
			// unbound. The backpack can then be shift-clicked into the container, and validity
			// falls back to the container check.
			class_1703 menu = open.apply(player, new class_2540(Unpooled.buffer()).method_10807(new class_2338(1, 2, 3)));

			menu.method_7601(player, Game.menuIndex(menu, 0));
			assertTrue(player.method_31548().method_5438(0).method_7960());
			assertTrue(menu.method_7597(player));
		}
	}

	@Test
	void aSavedEntryThatIsNoCompoundOrCannotBeReadLeavesItsSlotEmptyAndLaterSlotsKeepTheirIndex() {
		int[] containerSizes = { 27, 36, 54, 80 };
		for (int i = 0; i < 4; ++i) {
			String id = Game.BACKPACKS[i];
			class_3222 player = Game.holding(id, MAIN);
			class_2487 unknownItem = new class_2487();
			unknownItem.method_10566("id", new class_2519("minecraft:no_such_item"));
			// An entry past the container's end is not read.
			class_2520[] entries = new class_2520[containerSizes[i] + 1];
			Arrays.fill(entries, new class_2487());
			entries[0] = new class_2519("not a compound");
			entries[1] = unknownItem;
			entries[2] = Game.saved(Game.stone(3));
			entries[containerSizes[i]] = Game.saved(Game.stone(7));
			Game.save(player.method_6047(), id, entries);

			class_1703 menu = Game.use(player, MAIN);
			assertFalse(slots(menu).get(0).method_7681(), id);
			assertFalse(slots(menu).get(1).method_7681(), id);
			assertEquals(3, slots(menu).get(2).method_7677().method_7947(), id);
			// Only slot 2 holds a stack: the string entry, the unknown item, the empty compounds
			// and the entry past the end all leave their slots empty.
			assertEquals(1, slots(menu).values().stream().filter(class_1735::method_7681).count(), id);
		}
	}

	@Test
	void otherCodeReadsTheContainerSlotsAndStateThroughMenuAccessor() {
		class_1703 iron = Game.use(Game.holding("backpack_iron", MAIN), MAIN);
		MenuAccessor accessor = (MenuAccessor) iron;
		// Keys are container indices, not menu indices: the iron menu has key 36 but no key 27,
		// and its menu slot 27 is the one keyed 36.
		assertTrue(accessor.getSlots().containsKey(36) && !accessor.getSlots().containsKey(27));
		assertSame(iron.field_7761.get(27), accessor.getSlots().get(36));
		assertThrows(UnsupportedOperationException.class, () -> accessor.getSlots().put(27, null));

		accessor.getMenuState().put("page", 2);
		assertEquals(2, accessor.getMenuState().get("page"));
	}

	@Test
	void theStateMapRefusesANewKeyPastItsCapButOverwritesAnOldOne() {
		for (int i = 0; i < 4; ++i) {
			Map<String, Object> state = ((MenuAccessor) Game.use(Game.holding(Game.BACKPACKS[i], MAIN), MAIN)).getMenuState();
			// Fills as many distinct keys as the menu has container slots; after that, the next
			// new key is expected to be refused.
			for (int key = 0; key < Game.SLOTS[i]; ++key)
				state.put("key" + key, key);

			assertNull(state.put("one more", 1));
			assertFalse(state.containsKey("one more"), Game.BACKPACKS[i]);
			state.put("key0", "new");
			assertEquals("new", state.get("key0"));
		}
	}
}
