// Host stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = slots(36), f_35975_ = slots(4), f_35976_ = slots(1);
    public int f_35977_;

    static List<ItemStack> slots(int n) { return new ArrayList<>(Collections.nCopies(n, ItemStack.f_41583_)); }
    List<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < 41 ? list(slot).get(index(slot)) : ItemStack.f_41583_; }
    public void m_6836_(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }
    /**
     * The selected index isn't range-checked; the game returns empty outside the hotbar.
     */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    public int m_36062_() { for (int i = 0; i < 36; i++) if (f_35974_.get(i).m_41619_()) return i; return -1; }
    public void m_6596_() {}

    /**
     * Fills matching stacks from slot 0 up, ignoring the selected and offhand slots that the game
     * tries first.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (ItemStack.m_150942_(s, stack) && !s.m_41619_()) {
                int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        int free;
        while (!stack.m_41619_() && (free = m_36062_()) >= 0) f_35974_.set(free, stack.m_41620_(stack.m_41741_()));
        return stack.m_41619_();
    }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }
}
