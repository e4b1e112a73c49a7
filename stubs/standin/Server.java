// Stand-in for the Forge server: it starts the mod and walks a player and a cow over a strip of grass.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.util.JsonHelpers;
import net.dries007.tfc.util.collections.IndirectHashCollection;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

import solretia.SolreTia;

public class Server
{
    public static void start(Path... dataPacks) throws Exception
    {
        for (String soil : List.of("silt", "loam", "sandy_loam", "silty_loam"))
        {
            for (String kind : List.of("grass/", "dirt/", "grass_path/", "mud/")) ForgeRegistries.BLOCKS.register(new ResourceLocation("tfc", kind + soil), new Block());
        }
        ForgeRegistries.BLOCKS.register(new ResourceLocation("tfc:plant/foxglove"), new BushBlock());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("tfc:rock/loose/granite"), new GroundcoverBlock());
        new SolreTia();

        // Loaded in order, so a data pack's recipe replaces the one with the same id.
        final Map<ResourceLocation, Object> recipes = new HashMap<>();
        loadRecipes(Path.of(Server.class.getResource("/data").toURI()), recipes);
        for (Path pack : dataPacks) loadRecipes(pack.resolve("data"), recipes);
        IndirectHashCollection.reloadRecipeCaches(recipes.values());
    }

    private static void loadRecipes(Path data, Map<ResourceLocation, Object> recipes) throws Exception
    {
        try (Stream<Path> files = Files.walk(data))
        {
            for (Path file : (Iterable<Path>) files::iterator)
            {
                final String name = data.relativize(file).toString();
                if (!name.matches("[^/]+/recipes/.+\\.json")) continue;
                final ResourceLocation id = new ResourceLocation(name.replaceFirst("/recipes/(.+)\\.json", ":$1"));
                final JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // A recipe that fails to parse, or that names an unregistered type, stops start
                // here; Minecraft's recipe manager logs such a recipe and skips it.
                recipes.put(id, ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "type"))).m_6729_(id, json));
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        start(Stream.of(args).map(Path::of).toArray(Path[]::new));
        final ServerLevel level = new ServerLevel(new Random()::nextInt);
        for (int x = 0; x < 16; x++) level.m_46597_(new BlockPos(x / 2, 0, x % 2), JsonHelpers.getBlockState("tfc:grass/loam"));
        level.m_46597_(new BlockPos(3, 1, 0), JsonHelpers.getBlockState("tfc:plant/foxglove"));
        level.m_46597_(new BlockPos(5, 1, 1), JsonHelpers.getBlockState("tfc:rock/loose/granite"));
        print("Before", level);

        final Player player = new Player(level, 0.5, 1, 0.5);
        final LivingEntity cow = new LivingEntity(level, 1.4F, 0.5, 1, 1.5);
        for (int tick = 0; tick < 1050; tick++)
        {
            level.raining = tick >= 900;
            // Both walk the strip end to end and back, a fifth of a block a tick.
            final double step = tick / 35 % 2 == 0 ? 0.2 : -0.2;
            player.move(step, 0);
            cow.move(step, 0);
            tick(player);
            tick(cow);
        }
        print("After 1050 ticks, the last 150 in rain", level);
    }

    // As on the host, a player's tick fires at its start and its end.
    public static void tick(LivingEntity entity)
    {
        if (entity instanceof Player player) for (TickEvent.Phase phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    private static void print(String title, ServerLevel level)
    {
        System.out.println(title + ":");
        for (int z = 0; z < 2; z++)
        {
            final StringBuilder row = new StringBuilder(z == 0 ? "player:" : "cow:   ");
            for (int x = 0; x < 8; x++)
            {
                row.append(' ').append(ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, 0, z)).m_60734_()).path());
                final ResourceLocation above = ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, 1, z)).m_60734_());
                if (above != null) row.append('+').append(above.path());
            }
            System.out.println(row);
        }
    }
}
