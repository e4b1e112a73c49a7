// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraftforge.registries.ForgeRegistry;

public class FriendlyByteBuf
{
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public boolean readBoolean() { return source.readBoolean(); }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }

    public int readInt() { return source.readInt(); }

    public void writeInt(int value) { source.writeInt(value); }

    public <T> T readRegistryIdUnsafe(ForgeRegistry<T> registry) { return registry.getValue(readInt()); }

    /**
     * Writes a fixed four-byte int; Forge writes the id as a VarInt.
     */
    public <T> void writeRegistryIdUnsafe(ForgeRegistry<T> registry, T value) { writeInt(registry.getID(value)); }
}
