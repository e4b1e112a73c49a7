/*
 * Registers the mod's compaction recipe serializer under "compaction" in the mod's namespace,
 * building CompactionRecipe.Serializer around the CompactionRecipe::new constructor.
 */
package solretia.common.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import solretia.SolreTia;

public class DPRecipeSerializers
{
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, SolreTia.MOD_ID);

    /**
     * COMPACT.get() has a value only after RECIPE_SERIALIZERS has been registered on a bus.
     */
    public static final RegistryObject<CompactionRecipe.Serializer<CompactionRecipe>> COMPACT = RECIPE_SERIALIZERS.register("compaction", () -> new CompactionRecipe.Serializer<>(CompactionRecipe::new));
}
