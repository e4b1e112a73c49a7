// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class LivingEntity
{
    private final Level level;
    private final float height;
    private double x;
    private final double y;
    private double z;
    public double f_19790_;
    public double f_19792_;

    public LivingEntity(Level level, float height, double x, double y, double z)
    {
        this.level = level;
        this.height = height;
        this.x = f_19790_ = x;
        this.y = y;
        this.z = f_19792_ = z;
    }

    /**
     * No collision is checked, unlike Minecraft; the old x and z go to f_19790_ and f_19792_.
     */
    public void move(double dx, double dz)
    {
        f_19790_ = x;
        f_19792_ = z;
        x += dx;
        z += dz;
    }

    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20189_() { return z; }

    public float m_20206_() { return height; }
}
