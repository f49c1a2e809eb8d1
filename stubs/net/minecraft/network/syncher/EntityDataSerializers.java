// Stand-in for Minecraft's EntityDataSerializers: the serializers the mod uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
  public interface EntityDataSerializer<T> {}

  public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Long> LONG = new EntityDataSerializer<>() {};
}
