/*
 * Keeps up to 80 item stacks inside the stack's class_9334.field_49628 component and edits them
 * through a menu opened on use. method_7836 gives a provider only to class_3222 entities. The
 * provider's createMenu decodes the stored list into a new 80-slot container and attaches a
 * listener that writes the whole container back onto the captured stack. It returns a GolsGUIMenu
 * built from that container and a buffer holding the entity's block position and a hand flag.
 * Because the container is rebuilt on each open, the component is the copy that lasts.
 */
package alremex.backpack.net.item;

import io.netty.buffer.Unpooled;

import alremex.backpack.net.world.inventory.GolsGUIMenu;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Golden variant: an 80-slot store, saved under "inventory_backpack_golden" and shown in
 * GolsGUIMenu.
 */
public class BackpackGoldenItem extends class_1792 {
	public BackpackGoldenItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903).method_7889(1).method_24359());
	}

	private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
		return new class_3908() {
			@Override
			public class_2561 method_5476() {
				return class_2561.method_43470("Iron backpack \u0441lassic");
			}

			@Override
			public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
				class_2540 packetBuffer = new class_2540(Unpooled.buffer());
				packetBuffer.method_10807(entity.method_24515());
				// Writes 0 when hand is class_1268.field_5808 and 1 otherwise, after the position
				// written just above.
				packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);

				class_1277 inventory = new class_1277(80) {
				};

				class_9279 customData = stack.method_58694(class_9334.field_49628);
				// With no component, or no list under the key, all 80 slots open empty.
				if (customData != null) {
					class_2487 rootTag = customData.method_57461();
					rootTag.method_10554("inventory_backpack_golden")
							.ifPresent(itemsTag -> {
								// Reads at most 80 entries; a bad or non-compound entry leaves its
								// slot empty.
								for (int i = 0; i < Math.min(itemsTag.size(), 80); ++i) {
									class_2520 itemTag = itemsTag.method_10534(i);
									if (itemTag instanceof class_2487) {
										final int slotId = i;
										class_1799.field_24671.parse(class_2509.field_11560, (class_2487) itemTag)
												.result()
												.ifPresent(itemStack -> inventory.method_5447(slotId, itemStack));
									}
								}
							});
				}

				// Each change rewrites all 80 slots, using empty compounds as placeholders so the
				// slots keep their order.
				inventory.method_5489(sender -> {
					class_2499 itemsTag = new class_2499();
					for (class_1799 itemStack : inventory) {
						if (!itemStack.method_7960()) {
							class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack)
									.result()
									.ifPresentOrElse(itemsTag::add, () -> itemsTag.add(new class_2487()));
						} else {
							itemsTag.add(new class_2487());
						}
					}

					// The new root holds only the golden key, so other entries that were in the
					// component are not kept.
					class_2487 rootTag = new class_2487();
					rootTag.method_10566("inventory_backpack_golden", itemsTag);
					// Replaces the component on the captured stack after every change, so the
					// stored list mirrors the container's latest state.
					stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));
				});

				return new GolsGUIMenu(id, inv, inventory, packetBuffer);
			}
		};
	}

	@Override
	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8949;
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1269 interactionResult = super.method_7836(world, entity, hand);

		if (entity instanceof class_3222 serverPlayer) {
			// The stack is looked up again by hand, and the provider holds on to it, so all writes
			// go to that stack.
			serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
		}

		return interactionResult;
	}
}
