/*
 * Owns one SaoPlayerData per provider and exposes it through a LazyOptional; NBT saving and
 * loading are handed straight to that data object.
 */
package DA.daswordartonmine.common.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public class SaoPlayerProvider implements ICapabilitySerializable<CompoundTag> {
    private final SaoPlayerCapability.SaoPlayerData data = new SaoPlayerCapability.SaoPlayerData();
    private final LazyOptional<SaoPlayerCapability.SaoPlayerData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Returns the data only when cap is SAO_PLAYER_CAP, otherwise an empty optional; side is
        // ignored.
        return SaoPlayerCapability.SAO_PLAYER_CAP.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() { return data.serializeNBT(); }

    @Override
    public void deserializeNBT(CompoundTag tag) { data.deserializeNBT(tag); }
}
