// Stand-in for Forge.
package net.minecraftforge.common;

import java.util.function.Function;

import net.minecraftforge.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec>
{
    public static class Builder
    {
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), new ForgeConfigSpec()); }

        public Builder comment(String... comment) { return this; }

        public Builder translation(String translationKey) { return this; }

        public Builder push(String path) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * The range is ignored; Forge replaces an out-of-range value with the default.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }
    }

    public static class ConfigValue<T>
    {
        private T value;

        ConfigValue(T value) { this.value = value; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean>
    {
        BooleanValue(boolean value) { super(value); }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        DoubleValue(double value) { super(value); }
    }
}
