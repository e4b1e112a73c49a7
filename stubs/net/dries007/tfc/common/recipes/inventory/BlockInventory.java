// Stand-in for TFC.
package net.dries007.tfc.common.recipes.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockInventory(BlockPos pos, BlockState state)
{
    public BlockState getState() { return state; }
}
