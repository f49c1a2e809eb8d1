// Stand-in for Minecraft's Brain: memories, some with expiry; vanilla behaviours are not rebuilt.
package net.minecraft.world.entity.ai;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
  private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
  private final Map<MemoryModuleType<?>, Long> expiries = new HashMap<>();

  public boolean hasMemoryValue(MemoryModuleType<?> type) { return memories.containsKey(type); }
  @SuppressWarnings("unchecked")
  public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
  /**
   * Stores null as present; Minecraft erases the memory on null.
   */
  public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); expiries.remove(type); }
  public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) { memories.put(type, value); expiries.put(type, ticks); }
  public void eraseMemory(MemoryModuleType<?> type) { memories.remove(type); expiries.remove(type); }
  // No behaviours run here, so there are none to stop.
  public void stopAll(ServerLevel level, LivingEntity entity) {}

  /**
   * Only counts down expiries; Minecraft also runs sensors and behaviours.
   */
  public void tick(ServerLevel level, LivingEntity entity) {
    expiries.replaceAll((type, left) -> left - 1);
    expiries.forEach((type, left) -> { if (left <= 0) memories.remove(type); });
    expiries.values().removeIf(left -> left <= 0);
  }
}
