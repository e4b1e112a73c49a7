// Stand-in for TFC.
package net.dries007.tfc.common.recipes.ingredients;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.google.gson.JsonElement;

import net.dries007.tfc.util.JsonHelpers;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record BlockIngredient(Set<Block> blocks)
{
    /**
     * Only block ids, single or in an array, are read; TFC also reads tags.
     */
    public static BlockIngredient fromJson(JsonElement json) { return new BlockIngredient((json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)).stream().map(id -> JsonHelpers.getBlockState(id.getAsString()).m_60734_()).collect(Collectors.toSet())); }

    public static BlockIngredient fromNetwork(FriendlyByteBuf buffer) { return new BlockIngredient(IntStream.range(0, buffer.readInt()).mapToObj(i -> buffer.readRegistryIdUnsafe(ForgeRegistries.BLOCKS)).collect(Collectors.toSet())); }

    public void toNetwork(FriendlyByteBuf buffer)
    {
        buffer.writeInt(blocks.size());
        blocks.forEach(block -> buffer.writeRegistryIdUnsafe(ForgeRegistries.BLOCKS, block));
    }

    public boolean test(BlockState state) { return blocks.contains(state.m_60734_()); }
}
