package alremex.backpack.net;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** The game's part in the tests: the mod started once through fabric.mod.json, plain items, players. */
final class Game {
	/**
	 * This order matches SLOTS and the menu class arrays in the tests.
	 */
	static final String[] BACKPACKS = { "backpack_classic", "bronzebackpack", "backpack_iron", "backpack_golden" };
	/** Container slots of each backpack's menu, in the order of BACKPACKS. */
	static final int[] SLOTS = { 27, 36, 45, 80 };
	static final class_1792 STONE;
	static final class_1792 SWORD;

	static {
		// This runs once when the class loads, so the mod is started once for all tests.
		try {
			String modJson = new String(Game.class.getClassLoader().getResourceAsStream("fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
			Matcher entrypoint = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
			// The result is not checked. Without a match, group throws IllegalStateException,
			// which surfaces as an initializer error.
			entrypoint.find();
			((ModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
		} catch (IOException | ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
		STONE = class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("stone"), new class_1792(new class_1792.class_1793()));
		// A max count of 1 means swords never merge.
		SWORD = class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("wooden_sword"), new class_1792(new class_1792.class_1793().method_7889(1)));
	}

	static class_1799 backpack(String id) {
		return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655(AlremexBackpackFabricMod.MODID, id)), 1);
	}

	/** A server player holding backpack id in hand. */
	static class_3222 holding(String id, class_1268 hand) {
		class_3222 player = new class_3222(new class_1937());
		// Slot 0 is what the main hand is read from here.
		player.method_31548().method_5447(hand == class_1268.field_5808 ? 0 : class_1661.OFF_HAND_SLOT, backpack(id));
		return player;
	}

	/** Uses what the hand holds, through the item's own use, and gives the menu that opened. */
	static class_1703 use(class_3222 player, class_1268 hand) {
		player.method_5998(hand).method_7909().method_7836(player.method_37908(), player, hand);
		return player.field_7512;
	}

	static class_1799 stone(int count) {
		return new class_1799(STONE, count);
	}

	static class_2520 saved(class_1799 stack) {
		// get throws NoSuchElementException when the stack cannot be encoded, for example when its
		// item is in no registry.
		return class_1799.field_24671.encodeStart(class_2509.field_11560, stack).result().get();
	}

	/** Puts a saved list on the backpack stack, as its item writes it. */
	static void save(class_1799 backpack, String id, class_2520... entries) {
		class_2499 list = new class_2499();
		list.addAll(List.of(entries));
		class_2487 root = new class_2487();
		// The key follows the "inventory_<id>" rule the items save under.
		root.method_10566("inventory_" + id, list);
		backpack.method_57379(class_9334.field_49628, class_9279.method_57456(root));
	}

	/** Menu index of player inventory slot: the hotbar is the last nine, the main rows the 27 before. */
	static int menuIndex(class_1703 menu, int inventorySlot) {
		int size = menu.field_7761.size();
		// For the classic menu's 63 slots, slot 3 gives 57 and slot 35 gives 53.
		return inventorySlot < 9 ? size - 9 + inventorySlot : size - 36 + inventorySlot - 9;
	}
}
