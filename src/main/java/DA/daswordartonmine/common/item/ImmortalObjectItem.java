/*
 * Item type with no behaviour of its own; isInInventory reports whether a player carries one.
 */
package DA.daswordartonmine.common.item;

import java.util.List;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class ImmortalObjectItem extends Item {
    public ImmortalObjectItem(Item.Properties props) { super(props); }

    public static boolean isInInventory(Player player) {
        Inventory inv = player.m_150109_();
        // Checks the three stack lists f_35974_, f_35975_ and f_35976_ in turn and stops at the
        // first ImmortalObjectItem; the stack count plays no part.
        for (List<ItemStack> part : List.of(inv.f_35974_, inv.f_35975_, inv.f_35976_)) {
            for (ItemStack stack : part) {
                if (stack.m_41720_() instanceof ImmortalObjectItem) return true;
            }
        }
        return false;
    }
}
