// Host stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    public final MinecraftServer server;
    public final Map<String, Integer> particles = new TreeMap<>();
    public ServerLevel(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> r = new ArrayList<>();
        for (var e : entities) if (e instanceof ServerPlayer p) r.add(p);
        return r;
    }

    public int m_8767_(ParticleType<?> type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only tallies count per id and returns it; the game sends packets and returns how many
        // players it reached.
        particles.merge(String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(type)), count, Integer::sum);
        return count;
    }
}
