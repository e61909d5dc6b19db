/*
 * Loader entry point: onInitialize registers the four backpack items first, then their four menu
 * types, all under the MODID namespace.
 */
package alremex.backpack.net;

import net.fabricmc.api.ModInitializer;

import alremex.backpack.net.init.AlremexBackpackFabricModItems;
import alremex.backpack.net.init.AlremexBackpackFabricModMenus;

public class AlremexBackpackFabricMod implements ModInitializer {
	public static final String MODID = "alremex_backpack_fabric";

	@Override
	public void onInitialize() {
		AlremexBackpackFabricModItems.load();
		AlremexBackpackFabricModMenus.load();
	}
}
