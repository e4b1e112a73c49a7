// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity
{
    public boolean sneaking;
    public boolean sprinting;

    public Player(Level level, double x, double y, double z) { super(level, 1.8F, x, y, z); }

    public boolean m_20163_() { return sneaking; }

    public boolean m_20142_() { return sprinting; }
}
