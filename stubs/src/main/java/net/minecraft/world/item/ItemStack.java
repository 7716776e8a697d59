// Host stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.HostConsole;

/**
 * Holds an item and a count only, with no NBT or damage.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    final Item item;
    int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41619_() ? 64 : item.maxStackSize; }
    public ItemStack m_41620_(int n) { ItemStack s = m_255036_(Math.min(n, m_41613_())); m_41774_(s.count); return s; }
    public ItemStack m_41777_() { return m_255036_(m_41613_()); }
    public ItemStack m_255036_(int n) { return m_41619_() || n <= 0 ? f_41583_ : new ItemStack(item, n); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
    /**
     * Only logs the use, so the item's own behaviour never runs.
     */
    public void m_41682_(Level level, Player player, InteractionHand hand) { HostConsole.log(player.m_7755_().getString() + " uses " + this); }
    public String toString() { return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
