package solretia;

import static net.dries007.tfc.util.JsonHelpers.getBlockState;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solretia.common.recipes.CompactionRecipe;
import solretia.common.recipes.DPRecipeSerializers;

import standin.Server;

class SolreTiaTest
{
    /**
     * start sends the solretia logger's output to this file at debug level, and the debug test
     * reads it back.
     */
    private static final Path LOG = Path.of("target/solretia.log");
    private static final BlockPos GROUND = new BlockPos(0, 0, 0);
    /**
     * Lenient JSON with unquoted keys and single quotes, which JsonParser.parseString accepts; it
     * sets every optional field.
     */
    private static final String FULL = "{ingredient: 'tfc:dirt/loam', result: 'tfc:mud/loam', mud: true, chance: 4, chance_factor: 2}";
    private final BlockState grass = getBlockState("tfc:grass/loam");
    private final BlockState dirt = getBlockState("tfc:dirt/loam");
    private final BlockState mud = getBlockState("tfc:mud/loam");
    private final List<Integer> bounds = new ArrayList<>();
    // Records each bound rolled against and answers 0, so every roll succeeds.
    private final ServerLevel level = new ServerLevel(bound -> {
        bounds.add(bound);
        return 0;
    });
    private final Player player = new Player(level, 0.5, 1, 0.5);

    @BeforeAll
    static void start() throws Exception
    {
        // Set before anything logs, since slf4j's simple logger reads these properties once, when
        // it first initialises.
        System.setProperty("org.slf4j.simpleLogger.log.solretia", "debug");
        System.setProperty("org.slf4j.simpleLogger.logFile", LOG.toString());
        Server.start(Path.of("src/test/resources/pack"));
    }

    /**
     * Parses lenient JSON through the registered serializer's m_6729_ with a null recipe id.
     */
    private static CompactionRecipe recipe(String json) { return DPRecipeSerializers.COMPACT.get().m_6729_(null, JsonParser.parseString(json).getAsJsonObject()); }

    private BlockState walk(LivingEntity entity, double step)
    {
        // Resets GROUND to grass first, so each walk starts from the same block whatever earlier
        // walks left there.
        level.m_46597_(GROUND, grass);
        entity.move(step, 0);
        Server.tick(entity);
        return level.m_8055_(GROUND);
    }

    @Test
    void startRegistersTheRecipeTypeSerializerAndConfig()
    {
        assertNotNull(ForgeRegistries.RECIPE_TYPES.getValue(new ResourceLocation("solretia:compaction")));
        assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("solretia:compaction")));
        assertNotNull(ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void recipesReadEveryFieldOrItsDefaultAndRejectBadOnes()
    {
        final CompactionRecipe full = recipe(FULL);
        assertEquals(List.of(mud, true, 4, 2), List.of(full.outputState, full.mud, full.chance, full.chanceFactor));
        final CompactionRecipe plain = recipe("{ingredient: 'tfc:dirt/loam', result: 'tfc:mud/loam'}");
        assertEquals(List.of(false, 0, 0), List.of(plain.mud, plain.chance, plain.chanceFactor));
        // A missing result and an unknown result block both throw; Gson's JsonSyntaxException is a
        // JsonParseException, so either kind passes.
        assertThrows(JsonParseException.class, () -> recipe("{ingredient: 'tfc:dirt/loam'}"));
        assertThrows(JsonParseException.class, () -> recipe("{ingredient: 'tfc:dirt/loam', result: 'tfc:dirt/nowhere'}"));
    }

    @Test
    void recipeSurvivesTheNetwork()
    {
        final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        DPRecipeSerializers.COMPACT.get().m_6178_(buffer, recipe(FULL));
        final CompactionRecipe read = DPRecipeSerializers.COMPACT.get().m_8005_(null, buffer);
        assertEquals(List.of(recipe(FULL).ingredient, mud, true, 4, 2), List.of(read.ingredient, read.outputState, read.mud, read.chance, read.chanceFactor));
    }

    @Test
    void getRecipeFindsTheRecipeForABlockOrNull()
    {
        assertEquals(dirt, CompactionRecipe.getRecipe(level, new BlockInventory(GROUND, grass)).outputState);
        // A null result, not an exception, is how getRecipe reports that no recipe takes loam mud.
        assertNull(CompactionRecipe.getRecipe(level, new BlockInventory(GROUND, mud)));
    }

    @Test
    void compactBlockRollsAgainstChanceOverFactorAndNeedsRainForMud()
    {
        // The test pack's silt grass recipe replaces the mod's: 1 + (1 + chance 7 + factor 2) / 2.
        assertTrue(CompactionRecipe.compactBlock(level, GROUND, getBlockState("tfc:grass/silt"), 2));
        assertEquals(List.of(6), bounds);
        assertEquals(getBlockState("tfc:mud/silt"), level.m_8055_(GROUND));
        // The loam grass path recipe makes mud, so it fails while the level is dry and succeeds
        // once raining is set.
        assertFalse(CompactionRecipe.compactBlock(level, GROUND, getBlockState("tfc:grass_path/loam")));
        level.raining = true;
        assertTrue(CompactionRecipe.compactBlock(level, GROUND, getBlockState("tfc:grass_path/loam")));
        assertEquals(mud, level.m_8055_(GROUND));
    }

    @Test
    void playerCompactsAndClearsVegetationUnlessSneakingOrSlow()
    {
        final BlockState plant = new BushBlock().m_49966_();
        final List<BlockState> above = List.of(new GroundcoverBlock().m_49966_(), new PlacedItemBlock().m_49966_());
        for (int y = 0; y < 2; y++) level.m_46597_(GROUND.m_6630_(1 + y), above.get(y));
        assertEquals(dirt, walk(player, 0.2));
        // GROUND up 9 is never set and so reads as air: both blocks above were removed.
        for (int y = 0; y < 2; y++) assertEquals(level.m_8055_(GROUND.m_6630_(9)), level.m_8055_(GROUND.m_6630_(1 + y)));
        player.sneaking = true;
        assertEquals(grass, walk(player, -0.2));
        player.sneaking = false;
        // A 0.1 step leaves the grass, where the 0.2 step above compacted it.
        assertEquals(grass, walk(player, 0.1));
        Config.COMMON.destroyVegetation.set(false);
        level.m_46597_(GROUND.m_6630_(1), plant);
        walk(player, -0.2);
        Config.COMMON.destroyVegetation.set(true);
        assertEquals(plant, level.m_8055_(GROUND.m_6630_(1)));
        // After the vegetation roll, sprinting at 0.28 divides 1 + 30 by 0.1 + 0.28 * 8.
        bounds.clear();
        player.sprinting = true;
        // Dirt two up is kept, so only the plant is cleared, though a placed item at that height
        // was removed earlier.
        level.m_46597_(GROUND.m_6630_(2), dirt);
        walk(player, 0.28);
        // 31 / 2.34 is about 13.25 and comes out as 14, so the quotient is rounded up.
        assertEquals(List.of(31, 14), bounds);
        assertNotEquals(plant, level.m_8055_(GROUND.m_6630_(1)));
        assertEquals(dirt, level.m_8055_(GROUND.m_6630_(2)));
    }

    @Test
    void mobCompactsWhileAllMobsIsOnAndSkipsPlayers()
    {
        final LivingEntity cow = new LivingEntity(level, 1.4F, 0.5, 1, 0.5);
        assertEquals(dirt, walk(cow, 0.2));
        assertEquals(grass, walk(player, 0));
        Config.COMMON.AllMobs.set(false);
        final BlockState withoutMobs = walk(cow, -0.2);
        Config.COMMON.AllMobs.set(true);
        assertEquals(grass, withoutMobs);
        // Only the living tick event is posted, without the player tick phases that Server.tick
        // adds, and the moving player leaves the grass.
        player.move(0.2, 0);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(player));
        assertEquals(grass, level.m_8055_(GROUND));
    }

    @Test
    void debugLogsThePlayersYAndSpeedWithin101TicksWhileOn() throws Exception
    {
        // Running the same 101 ticks with the flag off and then on shows that the flag alone
        // decides whether anything is logged.
        for (int tick = 0; tick < 101; tick++) walk(player, 0);
        assertEquals("", Files.readString(LOG));
        Config.COMMON.enableDebug.set(true);
        for (int tick = 0; tick < 101; tick++) walk(player, 0);
        Config.COMMON.enableDebug.set(false);
        assertTrue(Files.readString(LOG).contains("DEBUG solretia.SolreTia - [Player] Pos Y: 0"));
        assertTrue(Files.readString(LOG).contains("[Player] Speed: "));
    }
}
