// Stand-in for Minecraft's AttributeSupplier: base values of a type's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;

public final class AttributeSupplier {
  private final Map<Attribute, Double> values;

  private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }
  public static Builder builder() { return new Builder(); }
  public double getValue(Attribute attribute) {
    var value = values.get(attribute);
    if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.id());
    return value;
  }

  public static final class Builder {
    private final Map<Attribute, Double> values = new HashMap<>();

    public Builder add(Attribute attribute, double value) { values.put(attribute, value); return this; }
    public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
  }
}
