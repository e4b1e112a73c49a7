/*
 * Defines the mod's common options and builds them into a ForgeConfigSpec when the class loads.
 * The static COMMON instance comes from register, which runs the constructor through the builder
 * and registers the spec with the mod loading context unless TFC's bootstrap flag is set. Other
 * code reads live values through the public fields, for example Config.COMMON.enableDebug.get().
 */
package solretia;

import java.util.function.Function;

import net.dries007.tfc.util.Helpers;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class Config
{
    public static final Config COMMON = register(ModConfig.Type.COMMON, Config::new);

    /**
     * Has no body; calling it forces class initialisation, so COMMON is built and its spec
     * registered before the event handlers read it.
     */
    public static void init() {}

    private static <C> C register(ModConfig.Type type, Function<ForgeConfigSpec.Builder, C> factory)
    {
        final Pair<C, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(factory);
        // In TFC's bootstrap environment the spec is built but not registered with the loading
        // context; the config object is still returned, so the fields exist either way.
        if (!Helpers.BOOTSTRAP_ENVIRONMENT)
        {
            ModLoadingContext.get().registerConfig(type, specPair.getRight());
        }
        return specPair.getLeft();
    }

    public final ForgeConfigSpec.BooleanValue enableDebug;
    public final ForgeConfigSpec.BooleanValue AllMobs;
    public final ForgeConfigSpec.BooleanValue destroyVegetation;
    public final ForgeConfigSpec.DoubleValue playerSpeedThreshold;
    public final ForgeConfigSpec.DoubleValue mobSpeedThreshold;

    /**
     * Each option gets a translation key of the form solretia.config.common.<name> through
     * the builder function.
     */
    Config(ForgeConfigSpec.Builder innerBuilder)
    {
        Function<String, ForgeConfigSpec.Builder> builder = name -> innerBuilder.translation("solretia.config.common." + name);

        innerBuilder.comment(
            "You can change the block compaction (paths) chance via a datapack, as this uses recipes,",
            "this means you can create custom desire path recipes, e.g. coal to diamond blocks, and set a custom chance");

        innerBuilder.comment("");
        innerBuilder.push("general");
        {
            enableDebug = builder.apply("enableDebug")
                .comment("When enabled, prints debug values to console")
                .define("enableDebug", false);
            AllMobs = builder.apply("AllMobs")
                .comment("When enabled, all animals create paths (possibly performance intensive depending on the amount)")
                .define("AllMobs", true);
            destroyVegetation = builder.apply("destroyVegetation")
                .comment("When enabled, vegetation like tall grass or loose rocks gets destroyed")
                .define("destroyVegetation", true);
            // PathEvent compares against this with a strict greater-than, so at the default 0.15
            // walking (about 0.215) can compact while a speed of exactly 0.15 cannot; 0 lets any
            // movement count.
            playerSpeedThreshold = builder.apply("playerSpeedThreshold")
                .comment("The minimum speed the player should move at, in order for blocks to compact.", "Player sneaking is about 0.06, walking is about 0.215 and sprinting is above 0.26.")
                .defineInRange("playerSpeedThreshold", 0.15D, 0d, Double.MAX_VALUE);
            mobSpeedThreshold = builder.apply("mobSpeedThreshold")
                .comment("The minimum speed a mob should move at, in order for blocks to compact")
                .defineInRange("mobSpeedThreshold", 0.15D, 0d, Double.MAX_VALUE);

        }
    }
}
