// Stand-in for Minecraft's BlockState: a block as it stands at one place in a level.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean is(Block block) {
        return this.block == block;
    }
}
