/*
 * Thin wrappers over level bounds, server-side damage, particle broadcast and the mod's damage
 * source, with particle counts scaled by the PARTICLES setting.
 */
package com.cyvebex.strongerwanderer.platform;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Helpers for level bounds, damage and particles. */
public final class Platform {
  public static int minY(Level level) {
    return level.getMinY();
  }

  public static boolean hurt(ServerLevel level, LivingEntity target, DamageSource source, float amount) {
    return target.hurtServer(level, source, amount);
  }

  public static void particles(ServerLevel level, ParticleOptions particle, Vec3 pos, int count, double spread) {
    // count times percent over 100, using integer division and capped at 64: 20 at 150% sends 30,
    // while 1 at 50% rounds to 0 and sends nothing.
    int scaled = Math.min(64, count * Settings.PARTICLES.get() / 100);
    if (scaled > 0) level.sendParticles(particle, pos.x, pos.y, pos.z, scaled, spread, spread, spread, 0.02);
  }

  public static DamageSource strike(ServerLevel level, LivingEntity owner) {
    // Looks up the arm_strike damage type in the level's registry, where getOrThrow throws if it
    // is not defined, and sets owner as the source's causing entity.
    var id = Identifier.fromNamespaceAndPath(StrongerWanderer.ID, "arm_strike");
    var key = ResourceKey.create(Registries.DAMAGE_TYPE, id);
    return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(key), owner);
  }

  private Platform() {}
}
