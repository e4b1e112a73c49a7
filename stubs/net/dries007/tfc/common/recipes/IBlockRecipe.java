// Stand-in for TFC.
package net.dries007.tfc.common.recipes;

import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IBlockRecipe
{
    boolean matches(BlockState state);

    BlockState getBlockCraftingResult(BlockState state);

    RecipeType<?> m_6671_();

    default boolean matches(BlockInventory inventory, Level level) { return matches(inventory.getState()); }

    default BlockState getBlockCraftingResult(BlockInventory inventory) { return getBlockCraftingResult(inventory.getState()); }
}
