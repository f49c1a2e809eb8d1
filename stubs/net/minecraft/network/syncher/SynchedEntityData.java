// Stand-in for Minecraft's SynchedEntityData: ids numbered per class after its superclasses', values defined by a builder.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataSerializers.EntityDataSerializer;

public final class SynchedEntityData {
  private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
  private final Map<Integer, Object> values;

  private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }

  public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
    int last = -1;
    for (Class<?> c = owner; c != null && last < 0; c = c.getSuperclass()) last = LAST_IDS.getOrDefault(c, -1);
    LAST_IDS.put(owner, last + 1);
    return new EntityDataAccessor<>(last + 1, serializer);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> accessor) { return (T) values.get(defined(accessor)); }
  public <T> void set(EntityDataAccessor<T> accessor, T value) { values.put(defined(accessor), value); }

  private int defined(EntityDataAccessor<?> accessor) {
    if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Undefined data id " + accessor.id());
    return accessor.id();
  }

  public static final class Builder {
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * Overwrites a repeated id; Minecraft's builder throws on a duplicate.
     */
    public <T> Builder define(EntityDataAccessor<T> accessor, T value) { values.put(accessor.id(), value); return this; }
    /**
     * Skips Minecraft's check that every id up to the highest is defined.
     */
    public SynchedEntityData build() { return new SynchedEntityData(values); }
  }
}
