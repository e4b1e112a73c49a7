/*
 * Registers the mod's compaction recipe type under "compaction", the same name its serializer
 * uses, through a deferred register in the mod's namespace.
 */
package solretia.common.recipes;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import solretia.SolreTia;

public class DPRecipeTypes
{
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, SolreTia.MOD_ID);

    /**
     * An empty anonymous RecipeType, so only its instance identity tells it apart.
     */
    public static final RegistryObject<RecipeType<CompactionRecipe>> COMPACT = RECIPE_TYPES.register("compaction", () -> new RecipeType<>() {});
}
