// Plays the game's part for the mod: loads it as Fabric Loader would, puts a backpack in the main
// hand and items beside it, shift-clicks them into the backpack, closes it and opens it again.
// Usage: java -cp "target/classes:$(cat target/classpath.txt)" example/BackpackExample.java bronzebackpack stone:40 stone:30
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alremex.backpack.net.init.AlremexBackpackFabricModMenus.MenuAccessor;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class BackpackExample {
	public static void main(String[] args) throws Exception {
		String modJson = new String(ClassLoader.getSystemResourceAsStream("fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
		// The pattern takes only the first string in the "main" array, so only that entrypoint is
		// started.
		Matcher entrypoint = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
		if (!entrypoint.find())
			throw new IllegalStateException("fabric.mod.json names no main entrypoint");
		((ModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitialize();

		class_3222 player = new class_3222(new class_1937());
		player.method_5814(8.5, 64, -3.7);
		class_1661 inventory = player.method_31548();
		// args[0] is a backpack id in the mod's namespace, such as bronzebackpack.
		class_1799 backpack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("alremex_backpack_fabric", args[0])), 1);
		// Slot 0 is the slot Game.holding uses for the main hand, which use reads through
		// class_1268.field_5808.
		inventory.method_5447(0, backpack);
		// Each later argument must be "name:count". A missing count throws
		// ArrayIndexOutOfBoundsException, and a count that is not a number throws
		// NumberFormatException.
		for (int i = 1; i < args.length; ++i) {
			String[] nameAndCount = args[i].split(":");
			class_2960 id = class_2960.method_60654(nameAndCount[0]);
			class_1792 item = class_7923.field_41178.method_10223(id);
			// An id that is not registered yet gets a plain item under that id, so any name works.
			if (item == null)
				item = class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
			inventory.method_5447(i, new class_1799(item, Integer.parseInt(nameAndCount[1])));
		}

		class_1703 menu = use(player, backpack);
		System.out.println(player.openTitle.getString() + ": " + ((MenuAccessor) menu).getSlots().size() + " container slots");
		for (int i = 1; i < args.length; ++i) {
			// The hotbar is the menu's last nine slots, the main rows the 27 before them.
			int size = menu.field_7761.size();
			// Argument i sits in inventory slot i. With the classic menu's 63 slots, slot 1 gives
			// 55 and slot 10 gives 28.
			menu.method_7601(player, i < 9 ? size - 9 + i : size - 36 + i - 9);
		}
		menu.method_7595(player);
		System.out.println("saved: " + backpack.method_58694(class_9334.field_49628).method_57461());

		menu = use(player, backpack);
		((MenuAccessor) menu).getSlots().forEach((index, slot) -> {
			if (slot.method_7681())
				System.out.println("slot " + index + ": " + slot.method_7677().method_7947() + " "
						+ class_7923.field_41178.method_10221(slot.method_7677().method_7909()));
		});
	}

	private static class_1703 use(class_3222 player, class_1799 backpack) {
		backpack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
		return player.field_7512;
	}
}
