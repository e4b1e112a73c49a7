// Stand-in for TFC.
package net.dries007.tfc.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class JsonHelpers
{
    public static JsonElement get(JsonObject json, String key)
    {
        if (!json.has(key)) throw new JsonParseException("Missing " + key);
        return json.get(key);
    }

    /**
     * Returns the default state for a bare id; TFC also parses state properties.
     */
    public static BlockState getBlockState(String id)
    {
        final Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new JsonParseException("Unknown block: " + id);
        return block.m_49966_();
    }
}
