package DA.daswordartonmine;

import static DA.daswordartonmine.SkillsTest.run;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryPacketsTest {
    // Empties the local inventory, runs the lines: output, "=>", "slot:count" of the filled slots
    static String inv(String... lines) {
        run();
        var inv = localPlayer().m_150109_();
        for (int i = 0; i < 41; i++) inv.m_6836_(i, ItemStack.f_41583_);
        String out = run(lines) + "=>";
        for (int i = 0; i < 41; i++) if (!inv.m_8020_(i).m_41619_()) out += " " + i + ":" + inv.m_8020_(i).m_41613_();
        return out;
    }

    @Test void move() {
        assertTrue(inv("+cobblestone 100", "+iron_helmet", "InventoryMove 0 1", "InventoryMove 2 0").endsWith("=> 0:1 1:64 2:36"));
    }

    @Test void placeOne() {
        assertTrue(inv("+cobblestone 2", "+iron_helmet", "InventoryPlaceOne 0 5", "InventoryPlaceOne 0 1").endsWith("=> 0:1 1:1 5:1"));
    }

    @Test void drop() {
        assertTrue(inv("+cobblestone 10", "InventoryDrop 0 false", "InventoryDrop 0 true").endsWith("=>"));
        var all = SERVER.level.entities;
        assertEquals(9, ((ItemEntity) all.get(all.size() - 1)).m_32055_().m_41613_());
    }

    @Test void use() {
        String out = inv("+fishing_rod", "InventoryUse 0");
        assertTrue(out.contains("uses 1 minecraft:fishing_rod") && out.endsWith("=> " + localPlayer().m_150109_().f_35977_ + ":1"));
    }

    @Test void collectSame() {
        assertTrue(inv("+cobblestone 70", "InventoryCollectSame 1").endsWith("=> 0:6 1:64"));
    }

    @Test void equipment() {
        String out = inv("+iron_helmet", "EquipmentAction 0", "+cobblestone 2304", "EquipmentAction 39", "InventoryDrop 0 true", "EquipmentAction 39");
        assertTrue(out.contains("=> 0:1 1:64") && out.endsWith("35:64"));
    }

    @Test void refusals() {
        assertTrue(inv("+cobblestone 5", "InventoryMove 3 0", "InventoryMove 0 41", "InventoryDrop -1 true", "EquipmentAction 41").endsWith("=> 0:5"));
    }
}
