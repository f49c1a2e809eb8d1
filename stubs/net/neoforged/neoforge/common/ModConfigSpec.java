// Stand-in for NeoForge's ModConfigSpec: values hold their defaults until set and can be read once the spec is loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public final class ModConfigSpec {
  private boolean loaded;

  public void acceptConfig() { loaded = true; }

  public static final class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    // Comments only go to the config file, which is not written here.
    public Builder comment(String comment) { return this; }
    public BooleanValue define(String path, boolean value) { return add(new BooleanValue(value)); }
    /**
     * Path, min and max are ignored here; NeoForge keys each value by its path and checks it
     * against the bounds.
     */
    public DoubleValue defineInRange(String path, double value, double min, double max) { return add(new DoubleValue(value)); }
    public IntValue defineInRange(String path, int value, int min, int max) { return add(new IntValue(value)); }
    private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    public ModConfigSpec build() {
      var spec = new ModConfigSpec();
      values.forEach(v -> v.spec = spec);
      return spec;
    }
  }

  public static class ConfigValue<T> {
    private ModConfigSpec spec;
    private T value;

    ConfigValue(T value) { this.value = value; }
    public T get() {
      if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
      return value;
    }
    /**
     * Unlike NeoForge, set works before the config is loaded and only changes the held value.
     */
    public void set(T value) { this.value = value; }
  }

  public static final class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean v) { super(v); } }
  public static final class IntValue extends ConfigValue<Integer> { IntValue(int v) { super(v); } }
  public static final class DoubleValue extends ConfigValue<Double> { DoubleValue(double v) { super(v); } }
}
