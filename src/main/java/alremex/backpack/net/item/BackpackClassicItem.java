/*
 * Turns the item into a portable 27-slot store whose contents live in the stack's
 * class_9334.field_49628 component, as a list under "inventory_backpack_classic". On use,
 * class_3222 entities receive a provider that wraps the held stack. Each createMenu call decodes
 * that list into a fresh container and attaches a listener that re-encodes every slot back onto
 * the same stack. It then hands the container and a position-and-hand buffer to ClassicGUIMenu, so
 * menu edits reach the item only through that listener.
 */
package alremex.backpack.net.item;

import io.netty.buffer.Unpooled;

import alremex.backpack.net.world.inventory.ClassicGUIMenu;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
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

public class BackpackClassicItem extends class_1792 {
    public BackpackClassicItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1).method_24359());
    }

    private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Backpack \u0441lassic");
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
                class_2540 packetBuffer = new class_2540(Unpooled.buffer());
                packetBuffer.method_10807(entity.method_24515());
                // Writes 0 when hand is class_1268.field_5808 and 1 for any other hand, so the
                // menu side receives the hand as one number.
                packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);

                class_1277 inventory = new class_1277(27) {
                };

                // Читаем данные инвентаря из NBT
                class_9279 customData = stack.method_58694(class_9334.field_49628);
                if (customData != null) {
                    class_2487 rootTag = customData.method_57461();
                    rootTag.method_10554("inventory_backpack_classic").ifPresent(itemsTag -> {
                        // Reads at most 27 entries: a 30-entry list fills slots 0 to 26 and drops
                        // the rest, while a 10-entry list leaves slots 10 to 26 empty.
                        for (int i = 0; i < Math.min(itemsTag.size(), 27); ++i) {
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

                // Обновляем данные при изменении инвентаря
                inventory.method_5489(sender -> {
                    class_2499 itemsTag = new class_2499();
                    for (class_1799 itemStack : inventory) {
                        if (!itemStack.method_7960()) {
                            class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack)
                                    .result()
                                    .ifPresentOrElse(itemsTag::add, () -> itemsTag.add(new class_2487()));
                        } else {
                            // Empty slots become empty compounds instead of being skipped, and so
                            // do stacks whose encoding fails; skipping them would shift each later
                            // item down a slot on the next read.
                            itemsTag.add(new class_2487());
                        }
                    }

                    // The new root holds only this one key, so any other entries the component
                    // held before are not carried over.
                    class_2487 rootTag = new class_2487();
                    rootTag.method_10566("inventory_backpack_classic", itemsTag);
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));
                });

                return new ClassicGUIMenu(id, inv, inventory, packetBuffer);
            }
        };
    }

    @Override
    public class_1839 method_7853(class_1799 itemstack) {
        return class_1839.field_8949;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
        // The superclass result is returned unchanged, and the menu opens only as a side effect
        // for class_3222 entities.
        class_1269 interactionResult = super.method_7836(world, entity, hand);

        if (entity instanceof class_3222 serverPlayer) {
            // Fetches the held stack again, and the provider keeps this exact stack, so the
            // listener writes into the item in that hand.
            serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
        }

        return interactionResult;
    }
}
