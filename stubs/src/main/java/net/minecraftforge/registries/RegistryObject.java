// Host stand-in.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    final IForgeRegistry<? super T> registry;
    RegistryObject(String id, IForgeRegistry<? super T> registry) { this.id = new ResourceLocation(id); this.registry = registry; }
    @SuppressWarnings("unchecked") public T get() { return (T) registry.getValue(id); }
}
