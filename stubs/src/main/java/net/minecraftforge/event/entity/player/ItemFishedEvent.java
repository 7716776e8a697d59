// Host stand-in.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemFishedEvent extends PlayerEvent {
    /**
     * Unlike Forge's NonNullList, these drops accept null.
     */
    final List<ItemStack> drops;
    public ItemFishedEvent(Player player, List<ItemStack> drops) { super(player); this.drops = new java.util.ArrayList<>(drops); }
    public List<ItemStack> getDrops() { return drops; }
}
