// Host stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;

    public long m_46467_() { return gameTime; }
    /**
     * Adds the entity at once with no join event, unlike Forge's server level.
     */
    public boolean m_7967_(Entity e) { return entities.add(e); }
    public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> r = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && box.intersects(e.m_20191_())) r.add(type.cast(e));
        return r;
    }
}
