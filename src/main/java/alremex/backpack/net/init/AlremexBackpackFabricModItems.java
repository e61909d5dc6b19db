/*
 * Registers the four backpack items in the item registry under the mod's namespace and keeps each
 * registered item in a static field. The fields stay null until load runs, which the entry point
 * does at start-up.
 */
package alremex.backpack.net.init;

import alremex.backpack.net.AlremexBackpackFabricMod;
import alremex.backpack.net.item.BackpackClassicItem;
import alremex.backpack.net.item.BackpackGoldenItem;
import alremex.backpack.net.item.BackpackIronItem;
import alremex.backpack.net.item.BronzebackpackItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AlremexBackpackFabricModItems {
	public static class_1792 BACKPACK_CLASSIC;
	public static class_1792 BRONZEBACKPACK;
	public static class_1792 BACKPACK_IRON;
	public static class_1792 BACKPACK_GOLDEN;

	public static void load() {
		// Each id names the data key its item saves under, "inventory_<id>".
		BACKPACK_CLASSIC = register("backpack_classic", new BackpackClassicItem(new class_1792.class_1793()));
		BRONZEBACKPACK = register("bronzebackpack", new BronzebackpackItem(new class_1792.class_1793()));
		BACKPACK_IRON = register("backpack_iron", new BackpackIronItem(new class_1792.class_1793()));
		BACKPACK_GOLDEN = register("backpack_golden", new BackpackGoldenItem(new class_1792.class_1793()));
	}

	/**
	 * Builds the id as MODID:name, e.g. alremex_backpack_fabric:bronzebackpack, and returns what
	 * the registry call hands back, so each field stores the registered item.
	 */
	private static class_1792 register(String name, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(AlremexBackpackFabricMod.MODID, name), item);
	}
}
