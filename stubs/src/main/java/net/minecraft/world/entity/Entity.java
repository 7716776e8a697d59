// Host stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    static int nextId = 1;
    final int id = nextId++;
    final Level level;
    final String name;
    final UUID uuid;
    double x, y, z;
    boolean removed, capsValid = true;
    final List<ICapabilitySerializable<?>> caps = new ArrayList<>();
    public int f_19802_;

    public Entity(Level level, String name, UUID uuid) {
        this.level = level; this.name = name; this.uuid = uuid;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.addAll(event.providers);
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel s ? s.server : null; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * Always faces +Z; the game derives this from pitch and yaw.
     */
    public Vec3 m_20154_() { return new Vec3(0, 0, 1); }
    /**
     * Every entity gets a fixed 0.6 by 1.8 box; the game sizes it per type.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public double m_20280_(Entity o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return dx * dx + dy * dy + dz * dz; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; level.entities.remove(this); }
    public DamageSources m_269291_() { return new DamageSources(); }
    public void tick() {}

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (capsValid) for (ICapabilitySerializable<?> p : caps) {
            LazyOptional<T> r = p.getCapability(cap, null);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
    /**
     * Not in the game: gives each provider's saved data, for inspection.
     */
    public List<Object> capData() { return caps.stream().map(c -> (Object) c.serializeNBT()).toList(); }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
}
