// Stand-in for Minecraft.
package net.minecraft.util;

public interface RandomSource
{
    int m_188503_(int bound);
}
