// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V>
{
    private final List<ResourceLocation> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    public void register(ResourceLocation key, V value)
    {
        keys.add(key);
        values.add(value);
    }

    public V getValue(ResourceLocation key) { return keys.contains(key) ? values.get(keys.indexOf(key)) : null; }

    /**
     * An unknown id throws here; Forge returns null or the registry's default.
     */
    public V getValue(int id) { return values.get(id); }

    public ResourceLocation getKey(V value) { return values.contains(value) ? keys.get(values.indexOf(value)) : null; }

    public int getID(V value) { return values.indexOf(value); }
}
