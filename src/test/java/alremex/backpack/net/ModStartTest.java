/*
 * Checks that starting the mod registers an item of the expected class under each backpack id and
 * a menu type under each menu id. Each type's factory must build the matching menu with the
 * container slot count listed in Game.SLOTS. Game's static setup runs the mod's entry point before
 * any of these lookups.
 */
package alremex.backpack.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import alremex.backpack.net.init.AlremexBackpackFabricModMenus;
import alremex.backpack.net.init.AlremexBackpackFabricModMenus.MenuAccessor;
import alremex.backpack.net.item.BackpackClassicItem;
import alremex.backpack.net.item.BackpackGoldenItem;
import alremex.backpack.net.item.BackpackIronItem;
import alremex.backpack.net.item.BronzebackpackItem;
import alremex.backpack.net.world.inventory.BronzeGUIMenu;
import alremex.backpack.net.world.inventory.ClassicGUIMenu;
import alremex.backpack.net.world.inventory.GolsGUIMenu;
import alremex.backpack.net.world.inventory.IronGUIMenu;

import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

class ModStartTest {
	@Test
	void theLoadersEntrypointRegistersTheFourItemsAndMenuTypes() {
		// Game.backpack looks each id up in the item registry, so this checks the class of the
		// registered item.
		Class<?>[] items = { BackpackClassicItem.class, BronzebackpackItem.class, BackpackIronItem.class, BackpackGoldenItem.class };
		for (int i = 0; i < 4; ++i)
			assertInstanceOf(items[i], Game.backpack(Game.BACKPACKS[i]).method_7909());

		String[] ids = { "classic_gui", "bronze_gui", "iron_gui", "gols_gui" };
		Class<?>[] menus = { ClassicGUIMenu.class, BronzeGUIMenu.class, IronGUIMenu.class, GolsGUIMenu.class };
		class_3222 player = new class_3222(new class_1937());
		for (int i = 0; i < 4; ++i) {
			class_3917<?> type = class_7923.field_41187.method_10223(class_2960.method_60655(AlremexBackpackFabricMod.MODID, ids[i]));
			// Calling create with only an id and an inventory runs the two-argument constructor
			// that the types were registered with.
			class_1703 menu = type.create(1, player.method_31548());
			assertInstanceOf(menus[i], menu);
			assertEquals(Game.SLOTS[i], ((MenuAccessor) menu).getSlots().size());
		}
		// The static field equals the type the registry returns for that id.
		assertEquals(AlremexBackpackFabricModMenus.GOLS_GUI, class_7923.field_41187.method_10223(class_2960.method_60655(AlremexBackpackFabricMod.MODID, "gols_gui")));
	}
}
