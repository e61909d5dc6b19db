/*
 * Gives the item a 36-slot store kept inside the stack's class_9334.field_49628 component as a
 * list under "inventory_bronzebackpack". On use, only a class_3222 entity gets a menu provider,
 * and that provider captures the held stack. Each createMenu call reads the list into a new
 * 36-slot container and installs a change listener that writes all slots back onto that stack. It
 * then returns a BronzeGUIMenu built from the container and a buffer holding the entity's block
 * position and a hand flag. The stack's component is therefore the lasting copy, and the container
 * lives only as long as one menu.
 */
package alremex.backpack.net.item;

import io.netty.buffer.Unpooled;

import alremex.backpack.net.world.inventory.BronzeGUIMenu;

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

/**
 * Bronze variant: 36 slots saved under "inventory_bronzebackpack" and shown in BronzeGUIMenu.
 */
public class BronzebackpackItem extends class_1792 {
    public BronzebackpackItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1).method_24359());
    }

    private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Bronze backpack \u0441lassic");
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
                class_2540 packetBuffer = new class_2540(Unpooled.buffer());
                packetBuffer.method_10807(entity.method_24515());
                // Appends 0 if hand is class_1268.field_5808 and 1 for any other hand, after the
                // position written above.
                packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);

                class_1277 inventory = new class_1277(36) {
                };

                class_9279 customData = stack.method_58694(class_9334.field_49628);
                // Skipped entirely when the stack has no component, and the Optional from
                // method_10554 skips a missing list too; either way all 36 slots open empty.
                if (customData != null) {
                    class_2487 rootTag = customData.method_57461();
                    rootTag.method_10554("inventory_bronzebackpack")
                            .ifPresent(itemsTag -> {
                                // Reads at most 36 entries; non-compound or unparseable entries
                                // leave their slot empty.
                                for (int i = 0; i < Math.min(itemsTag.size(), 36); ++i) {
                                    class_2520 itemTag = itemsTag.method_10534(i);
                                    // For example, with a 40-entry list only entries 0 to 35 are
                                    // tried, and entry 3 lands in slot 3 only if it is a compound
                                    // the codec parses.
                                    if (itemTag instanceof class_2487) {
                                        final int slotId = i;
                                        class_1799.field_24671.parse(class_2509.field_11560, (class_2487) itemTag)
                                                .result()
                                                .ifPresent(itemStack -> inventory.method_5447(slotId, itemStack));
                                    }
                                }
                            });
                }

                // Fires on each change and serialises all 36 slots again.
                inventory.method_5489(sender -> {
                    // The list is rebuilt from scratch in slot order on each change, so list index
                    // matches slot index when it is read back.
                    class_2499 itemsTag = new class_2499();
                    for (class_1799 itemStack : inventory) {
                        if (!itemStack.method_7960()) {
                            class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack)
                                    .result()
                                    .ifPresentOrElse(itemsTag::add, () -> itemsTag.add(new class_2487()));
                        } else {
                            // An empty slot becomes an empty compound instead of being left out,
                            // as does a stack whose encoding fails; leaving it out would shift
                            // later items to lower slots on the next open.
                            itemsTag.add(new class_2487());
                        }
                    }

                    // The fresh root holds only the bronze key and replaces the whole component,
                    // so any other keys it held are dropped.
                    class_2487 rootTag = new class_2487();
                    rootTag.method_10566("inventory_bronzebackpack", itemsTag);
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));
                });

                // The buffer passed here already holds the position and then the hand flag, in
                // that order.
                return new BronzeGUIMenu(id, inv, inventory, packetBuffer);
            }
        };
    }

    @Override
    public class_1839 method_7853(class_1799 itemstack) {
        return class_1839.field_8949;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
        // The superclass result is always returned; opening the menu happens only as a side
        // effect.
        class_1269 interactionResult = super.method_7836(world, entity, hand);

        if (entity instanceof class_3222 serverPlayer) {
            // The stack is fetched again by hand, and the provider keeps this same stack, so the
            // listener updates the item being held.
            serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
        }

        return interactionResult;
    }
}
