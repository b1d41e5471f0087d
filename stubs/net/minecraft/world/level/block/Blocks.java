// Stand-in for Minecraft's Blocks: the kinds of block that the mod and its scenes use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block LAVA = new Block(false);
}
