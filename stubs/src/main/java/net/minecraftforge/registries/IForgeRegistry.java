// Host stand-in.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    /**
     * An unknown id gives null here; Forge's item registry returns its default, air.
     */
    public V getValue(ResourceLocation id) { return values.get(id); }
    public ResourceLocation getKey(V value) { for (var e : values.entrySet()) if (e.getValue() == value) return e.getKey(); return null; }
    public <T extends V> T register(String id, T value) { values.put(new ResourceLocation(id), value); return value; }
}
