// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;

public class TickEvent
{
    public static class PlayerTickEvent extends TickEvent
    {
        public final Player player;

        public PlayerTickEvent(Player player) { this.player = player; }
    }
}
