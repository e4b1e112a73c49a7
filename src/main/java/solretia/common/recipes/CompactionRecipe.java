/*
 * Data-driven recipe that maps a block ingredient to a result block state, used to compact blocks
 * under moving entities. Recipes of type DPRecipeTypes.COMPACT are indexed in CACHE by their
 * ingredient blocks. getRecipe narrows candidates by the input block and returns the first full
 * match. compactBlock combines that lookup with a random draw, an optional mud condition and a
 * block replacement. The nested Serializer reads recipes from JSON and sends them over the network
 * in a fixed field order.
 */
package solretia.common.recipes;

import com.google.gson.JsonObject;

import net.dries007.tfc.common.recipes.IBlockRecipe;
import net.dries007.tfc.common.recipes.RecipeSerializerImpl;
import net.dries007.tfc.common.recipes.ingredients.BlockIngredient;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.dries007.tfc.util.JsonHelpers;
import net.dries007.tfc.util.collections.IndirectHashCollection;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Mth;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class CompactionRecipe implements IBlockRecipe
{
    /**
     * Keyed by every block the ingredient lists, so a lookup touches only recipes that can involve
     * the input block; matches still confirms each one.
     */
    public static final IndirectHashCollection<Block, CompactionRecipe> CACHE = IndirectHashCollection.createForRecipe(recipe -> recipe.getBlockIngredient().blocks(), DPRecipeTypes.COMPACT);

    public final ResourceLocation id;
    public final BlockIngredient ingredient;
    public final BlockState outputState;
    /**
     * When true, compaction also requires level.m_46758_(pos) at the position.
     */
    public final boolean mud;
    /**
     * chance feeds both random bounds, the vegetation one in PathEvent and the compaction one;
     * chanceFactor feeds only the compaction bound.
     */
    public final int chance;
    public final int chanceFactor;

    CompactionRecipe(ResourceLocation id, BlockIngredient ingredient, BlockState outputState, boolean mud, int chance, int chanceFactor)
    {
        this.id = id;
        this.ingredient = ingredient;
        this.outputState = outputState;
        this.mud = mud;
        this.chance = chance;
        this.chanceFactor = chanceFactor;
    }

    @Nullable
    public static CompactionRecipe getRecipe(Level world, BlockInventory wrapper)
    {
        // Returns the first matching candidate in CACHE order, or null when the block has no
        // recipe or none match, so callers must check for null.
        for (CompactionRecipe recipe : CACHE.getAll(wrapper.getState().m_60734_()))
        {
            if (recipe.matches(wrapper, world))
            {
                return recipe;
            }
        }
        return null;
    }

    public static boolean compactBlock(Level level, BlockPos pos, BlockState state) {
        return compactBlock(level, pos, state, 1D);
    }
    public static boolean compactBlock(Level level, BlockPos pos, BlockState state, double factor) {
        BlockInventory wrapper = new BlockInventory(pos, state);
        CompactionRecipe recipe = getRecipe(level, wrapper);
        // The bound is 1 plus Mth.m_14107_ of (1 + chance + chanceFactor) / factor, and the draw
        // must return 0. For chance 9 and chanceFactor 0, factor 1 gives 1 + 10 = 11 and factor
        // 2.5 gives 1 + 4 = 5. Non-mud recipes skip the m_46758_ check.
        if (recipe != null && level.m_213780_().m_188503_(1 +
            Mth.m_14107_((1 + recipe.getChance() + recipe.getChanceFactor()) / factor)) == 0 &&
            (recipe.isMud() && level.m_46758_(pos) || !recipe.isMud()))
        {
            // Replaces the block at pos with the recipe's result; returning true tells the caller
            // a change was made.
            BlockState compactState = recipe.getBlockCraftingResult(wrapper);
            level.m_46597_(pos, compactState);
            return true;
        }
        return false;
    }

    public RecipeSerializer<?> m_7707_()
    {
        return DPRecipeSerializers.COMPACT.get();
    }

    public RecipeType<?> m_6671_()
    {
        return DPRecipeTypes.COMPACT.get();
    }

    public boolean matches(BlockState state)
    {
        return ingredient.test(state);

    }

    /**
     * The input is ignored; every call returns the same stored outputState.
     */
    public BlockState getBlockCraftingResult(BlockState state)
    {
        return outputState;
    }

    public Block getBlockRecipeOutput()
    {
        return outputState.m_60734_();
    }

    public ResourceLocation m_6423_()
    {
        return id;
    }

    public BlockIngredient getBlockIngredient()
    {
        return ingredient;
    }

    public boolean isMud()
    {
        return mud;
    }

    public int getChance()
    {
        return chance;
    }

    public int getChanceFactor()
    {
        return chanceFactor;
    }

    public static class Serializer<R extends CompactionRecipe> extends RecipeSerializerImpl<R>
    {
        private final Factory<R> factory;

        public Serializer(Factory<R> factory)
        {
            this.factory = factory;
        }

        @Override
        public R m_6729_(ResourceLocation recipeId, JsonObject json)
        {
            final BlockIngredient ingredient = BlockIngredient.fromJson(JsonHelpers.get(json, "ingredient"));
            // ingredient and result are required. mud defaults to false, and chance and
            // chance_factor default to 0, which gives the smallest compaction bound: 1 + 1 = 2 at
            // factor 1.
            final BlockState state = JsonHelpers.getBlockState(GsonHelper.m_13906_(json, "result"));
            final boolean mud = GsonHelper.m_13855_(json, "mud", false);
            final int chance = GsonHelper.m_13824_(json, "chance", 0);
            final int chanceFactor = GsonHelper.m_13824_(json, "chance_factor", 0);
            return factory.create(recipeId, ingredient, state, mud, chance, chanceFactor);
        }

        @Override
        @Nullable
        public R m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer)
        {
            final BlockIngredient ingredient = BlockIngredient.fromNetwork(buffer);
            // Only the block crosses the network, so the receiver rebuilds the state with m_49966_
            // and does not carry over any properties from the JSON result.
            final BlockState state = buffer.readRegistryIdUnsafe(ForgeRegistries.BLOCKS).m_49966_();
            final boolean mud = buffer.readBoolean();
            final int chance = buffer.readInt();
            final int chanceFactor = buffer.readInt();
            return factory.create(recipeId, ingredient, state, mud, chance, chanceFactor);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, R recipe)
        {
            // The write order must mirror the read order in m_8005_: ingredient, block, mud,
            // chance, chanceFactor.
            recipe.ingredient.toNetwork(buffer);
            buffer.writeRegistryIdUnsafe(ForgeRegistries.BLOCKS, recipe.outputState.m_60734_());
            buffer.writeBoolean(recipe.mud);
            buffer.writeInt(recipe.chance);
            buffer.writeInt(recipe.chanceFactor);
        }

        /**
         * Lets the serializer build subclasses of CompactionRecipe from the parsed fields.
         */
        public interface Factory<R extends CompactionRecipe>
        {
            R create(ResourceLocation id, BlockIngredient ingredient, BlockState state, boolean mud, int chance, int chanceFactor);
        }
    }
}
