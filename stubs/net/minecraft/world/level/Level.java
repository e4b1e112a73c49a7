// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level
{
    private static final BlockState AIR = new Block().m_49966_();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final RandomSource random;
    public boolean raining;

    protected Level(RandomSource random) { this.random = random; }

    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    public void m_46597_(BlockPos pos, BlockState state) { states.put(pos, state); }

    public void m_46961_(BlockPos pos, boolean drop) { states.remove(pos); }

    /**
     * Ignores pos; Minecraft also checks sky and biome.
     */
    public boolean m_46758_(BlockPos pos) { return raining; }

    public RandomSource m_213780_() { return random; }
}
