// Stand-in for Minecraft.
package net.minecraft.util;

public class Mth
{
    public static int m_14167_(float value) { return (int) Math.ceil(value); }

    public static double m_14008_(double value, double min, double max) { return Math.min(Math.max(value, min), max); }

    public static int m_14107_(double value) { return (int) Math.floor(value); }
}
