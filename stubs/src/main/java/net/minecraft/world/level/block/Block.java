// Stand-in for the host (Minecraft).
package net.minecraft.world.level.block;

public class Block {}
