/*
 * Mod entry point: registers the DPRecipeTypes and DPRecipeSerializers entries on the mod event
 * bus, then loads Config and attaches PathEvent's listeners to the Forge event bus.
 */
package solretia;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import solretia.common.recipes.DPRecipeSerializers;
import solretia.common.recipes.DPRecipeTypes;

@Mod(SolreTia.MOD_ID)
public class SolreTia
{
    public static final String MOD_ID = "solretia";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SolreTia() {
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        DPRecipeTypes.RECIPE_TYPES.register(bus);
        DPRecipeSerializers.RECIPE_SERIALIZERS.register(bus);

        Config.init();
        PathEvent.init();
    }
}
