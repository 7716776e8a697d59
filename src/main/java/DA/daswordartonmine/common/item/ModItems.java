/*
 * Declares the mod's three items in a deferred register. Each supplier builds its item only when
 * the register fires, which requires register(bus) to be called with the mod event bus during
 * setup.
 */
package DA.daswordartonmine.common.item;

import DA.daswordartonmine.Daswordartonmine;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Daswordartonmine.MODID);

    public static final RegistryObject<Item> SAO_SWORD = ITEMS.register("sao_sword",
            () -> new SaoSwordItem(7, -2.4f, new Item.Properties()));
    public static final RegistryObject<Item> CANNE_A_PECHE = ITEMS.register("canne_a_peche",
            () -> new CanneAPecheItem(new Item.Properties().m_41503_(64)));
    public static final RegistryObject<Item> IMMORTAL_OBJECT = ITEMS.register("immortal_object",
            () -> new ImmortalObjectItem(new Item.Properties().m_41487_(1)));

    /**
     * Must run before any RegistryObject field here is resolved.
     */
    public static void register(IEventBus bus) { ITEMS.register(bus); }
}
