// Stand-in for Minecraft's ServerLevel: the server's world, holding the blocks placed in it.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ServerLevel() {
        super(false);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only stores the state; Minecraft's setBlockAndUpdate also notifies neighbours and clients.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
