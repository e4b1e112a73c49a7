// Stand-in for Minecraft.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper
{
    public static String m_13906_(JsonObject json, String key)
    {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return json.get(key).getAsString();
    }

    public static boolean m_13855_(JsonObject json, String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }

    public static int m_13824_(JsonObject json, String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
}
