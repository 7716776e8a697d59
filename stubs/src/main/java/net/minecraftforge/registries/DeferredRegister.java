// Host stand-in.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    static final List<DeferredRegister<?>> REGISTERED = new ArrayList<>();
    final IForgeRegistry<T> registry;
    final String modid;
    final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        entries.put(modid + ":" + name, supplier);
        return new RegistryObject<>(new ResourceLocation(modid, name), registry);
    }

    /**
     * The bus is unused; entries are created when createAll runs rather than on Forge's registry
     * event.
     */
    public void register(IEventBus bus) { REGISTERED.add(this); }

    public static void createAll() { for (DeferredRegister<?> r : REGISTERED) r.fill(); }

    void fill() { entries.forEach((id, s) -> registry.register(id, s.get())); }
}
