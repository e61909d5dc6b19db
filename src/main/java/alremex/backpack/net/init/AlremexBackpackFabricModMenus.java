/*
 * Registers the four backpack menu types under the mod's namespace, each from a two-argument
 * constructor reference. Also declares MenuAccessor, through which code holding only a class_1703
 * can read a menu's container slots and its state map.
 */
package alremex.backpack.net.init;

import java.util.Map;

import alremex.backpack.net.AlremexBackpackFabricMod;
import alremex.backpack.net.world.inventory.BronzeGUIMenu;
import alremex.backpack.net.world.inventory.ClassicGUIMenu;
import alremex.backpack.net.world.inventory.GolsGUIMenu;
import alremex.backpack.net.world.inventory.IronGUIMenu;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class AlremexBackpackFabricModMenus {
	public static class_3917<ClassicGUIMenu> CLASSIC_GUI;
	public static class_3917<BronzeGUIMenu> BRONZE_GUI;
	public static class_3917<IronGUIMenu> IRON_GUI;
	public static class_3917<GolsGUIMenu> GOLS_GUI;

	public static void load() {
		// The items open menus with a plain class_3908, so a client builds them from the
		// (id, inventory) constructor.
		CLASSIC_GUI = register("classic_gui", ClassicGUIMenu::new);
		BRONZE_GUI = register("bronze_gui", BronzeGUIMenu::new);
		IRON_GUI = register("iron_gui", IronGUIMenu::new);
		GOLS_GUI = register("gols_gui", GolsGUIMenu::new);
	}

	/**
	 * Wraps the factory in a new menu type, with the same flag set for all four types, and returns
	 * the registered type.
	 */
	private static <T extends class_1703> class_3917<T> register(String name, class_3917.class_3918<T> factory) {
		return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(AlremexBackpackFabricMod.MODID, name),
				new class_3917<>(factory, class_7701.field_40182));
	}

	/**
	 * The tests cast all four backpack menus to this interface.
	 */
	public interface MenuAccessor {
		Map<Integer, class_1735> getSlots();

		Map<String, Object> getMenuState();
	}
}
