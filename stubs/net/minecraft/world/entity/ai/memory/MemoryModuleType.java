// Stand-in for Minecraft's MemoryModuleType: the memories the mod reads or clears.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;

public record MemoryModuleType<U>(String name) {
  public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
  /**
   * Typed Object; Minecraft types these WalkTarget and Path.
   */
  public static final MemoryModuleType<Object> WALK_TARGET = new MemoryModuleType<>("walk_target"), PATH = new MemoryModuleType<>("path");
  public static final MemoryModuleType<Unit> SONIC_BOOM_SOUND_DELAY = new MemoryModuleType<>("sonic_boom_sound_delay"),
      SONIC_BOOM_SOUND_COOLDOWN = new MemoryModuleType<>("sonic_boom_sound_cooldown"),
      DIG_COOLDOWN = new MemoryModuleType<>("dig_cooldown"), ATTACK_COOLING_DOWN = new MemoryModuleType<>("attack_cooling_down");
}
