/*
 * Turns entity movement into path compaction on the server. init adds two highest-priority
 * listeners to the Forge event bus, one for player ticks and one for living ticks of non-player
 * entities. Each handler measures the tick's X/Z movement. When that movement beats the configured
 * threshold and a compaction recipe matches the checked block, the handler may clear vegetation
 * above the block and then passes it to CompactionRecipe.compactBlock. Two static counters, shared
 * by all calls, pace the debug logging.
 */
package solretia;

import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

import solretia.common.recipes.CompactionRecipe;

public final class PathEvent
{
    /**
     * Counts down once per handled player tick while debug is on, logs at 0 and resets to 100, so
     * output comes every 101 ticks; all players share it, so two players use it up twice as fast.
     */
    private static int playerDebugCooldown = 100;
    /**
     * Shared by every non-player entity tick; the first log waits for 1000 decrements, but later
     * resets go to 100, so later messages are 101 mob ticks apart.
     */
    private static int mobDebugCooldown = 1000;

    public static void init()
    {
        final IEventBus bus = MinecraftForge.EVENT_BUS;

        bus.addListener(EventPriority.HIGHEST, PathEvent::createPathPlayer);
        bus.addListener(EventPriority.HIGHEST, PathEvent::createPathMob);
    }

    public static void createPathPlayer(TickEvent.PlayerTickEvent event)
    {
        // Player tick events arrive in both phases; handling only END processes each tick once.
        if (event.phase != TickEvent.Phase.END) return;
        final Player player = event.player;

        final BlockPos posPlayer = player.m_20183_().m_7495_();
        final Level level = player.m_9236_();

        // Only the X and Z differences enter the speed, so change along Y does not raise it.
        final double playerDistX = player.m_20185_() - player.f_19790_;
        final double playerDistZ = player.m_20189_() - player.f_19792_;
        double speedCurrent = Math.sqrt(playerDistX * playerDistX + playerDistZ * playerDistZ); // Makes sure standing still == 0

        if (Config.COMMON.enableDebug.get())
        {
            if (playerDebugCooldown == 0){
                SolreTia.LOGGER.debug("[Player] Pos Y: " + posPlayer.m_123342_());
                SolreTia.LOGGER.debug("[Player] Speed: " + speedCurrent);
                playerDebugCooldown = 100;
            } else {
                playerDebugCooldown--;
            }
        }

        // Sneaking players don't create paths
        if (!player.m_20163_() && level instanceof ServerLevel server)
        {
            // The threshold test runs first so slow movement skips the recipe lookup. The lookup
            // is repeated below to keep the recipe, and compactBlock looks it up again.
            if (speedCurrent > Config.COMMON.playerSpeedThreshold.get() && CompactionRecipe.getRecipe(server,
                new BlockInventory(posPlayer, server.m_8055_(posPlayer))) != null)
            {
                CompactionRecipe recipe = CompactionRecipe.getRecipe(server,
                    new BlockInventory(posPlayer, server.m_8055_(posPlayer)));
                BlockState state = server.m_8055_(posPlayer);

                // This draw is separate from the one in compactBlock: with chance 4 the bound is
                // 5, and vegetation is cleared only on a 0, whether or not the block later
                // compacts.
                if (Config.COMMON.destroyVegetation.get() && server.m_213780_().m_188503_(1 + recipe.getChance()) == 0)
                {
                    // Clear vegetation above the path block, up to the player's height
                    for (int y = 0; y < Mth.m_14167_(player.m_20206_()); y++)
                    {
                        final BlockPos pos = posPlayer.m_6630_(1 + y);
                        Block block = server.m_8055_(pos).m_60734_();

                        // Only bushes, TFC groundcover and placed-item blocks are removed, each
                        // passed to m_46961_ with true; other blocks in the column stay.
                        if (block instanceof BushBlock || block instanceof GroundcoverBlock || block instanceof PlacedItemBlock)
                        {
                            server.m_46961_(pos, true);
                        }
                    }
                }

                // While sprinting, 0.1 + speed * 8 is passed to Mth.m_14008_ with 1 and 25;
                // otherwise the factor is 1. At speed 0.3 the input is 2.5. compactBlock divides
                // by this factor, so larger values shrink its random bound.
                double sprintingFactor = player.m_20142_() ?
                    Mth.m_14008_(0.1D + (speedCurrent * 8D), 1D, 25D) : 1D;

                CompactionRecipe.compactBlock(server, posPlayer, state, sprintingFactor);
            }
        }
    }

    public static void createPathMob(LivingEvent.LivingTickEvent event)
    {
        // With AllMobs off the handler does nothing, not even debug counting.
        if (Config.COMMON.AllMobs.get())
        {
            final LivingEntity entity = event.getEntity();
            // Players are skipped here because createPathPlayer handles them with its own
            // threshold and sprint factor.
            if (entity == null || entity instanceof Player) return;

            final BlockPos posEntity = entity.m_20183_().m_7495_();
            final Level level = entity.m_9236_();

            final double mobDistX = entity.m_20185_() - entity.f_19790_;
            final double mobDistZ = entity.m_20189_() - entity.f_19792_;
            double speedCurrent = Math.sqrt(mobDistX * mobDistX + mobDistZ * mobDistZ); // Makes sure standing still == 0

            if (Config.COMMON.enableDebug.get())
            {
                if (mobDebugCooldown == 0){
                    SolreTia.LOGGER.debug("[Mob] Pos Y: " + posEntity.m_123342_());
                    SolreTia.LOGGER.debug("[Mob] Speed: " + speedCurrent);

                    mobDebugCooldown = 100;
                } else {
                    mobDebugCooldown--;
                }
            }
            if (level instanceof ServerLevel server)
            {
                if (speedCurrent > Config.COMMON.mobSpeedThreshold.get() && CompactionRecipe.getRecipe(server, new BlockInventory(posEntity, server.m_8055_(posEntity))) != null)
                {
                    CompactionRecipe recipe = CompactionRecipe.getRecipe(server, new BlockInventory(posEntity, server.m_8055_(posEntity)));
                    BlockState state = server.m_8055_(posEntity);

                    if (Config.COMMON.destroyVegetation.get() && server.m_213780_().m_188503_(1 + recipe.getChance()) == 0)
                    {
                        // Clear vegetation above the path block, up to the entity's height
                        for (int y = 0; y < Mth.m_14167_(entity.m_20206_()); y++)
                        {
                            final BlockPos pos = posEntity.m_6630_(1 + y);
                            Block block = server.m_8055_(pos).m_60734_();

                            if (block instanceof BushBlock || block instanceof GroundcoverBlock || block instanceof PlacedItemBlock)
                            {
                                server.m_46961_(pos, true);
                            }
                        }
                    }

                    // Mobs use the three-argument overload, so the factor is always 1 and sneaking
                    // is never checked.
                    CompactionRecipe.compactBlock(server, posEntity, state);
                }
            }
        }
    }
}
