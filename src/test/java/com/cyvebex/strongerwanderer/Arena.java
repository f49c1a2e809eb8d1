/*
 * Test fixture that builds a flat level from Host with a Warden at the origin and a player it
 * targets, then drives that level tick by tick. It reads the Warden's skill and start tick through
 * WardenAccess, and it can start skills directly through the combat object.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;

import standin.Host;

/** A fresh stone floor, a Warden at the origin and, as its attack target, a survival player east of it. */
record Arena(ServerLevel level, Warden warden, ServerPlayer player) {
  static Arena of(double distance) {
    var level = Host.flatLevel();
    var warden = EntityType.WARDEN.create(level);
    warden.setPos(0, 64, 0);
    level.addFreshEntity(warden);
    // The player is made through a temporary Arena with a null player, since player() needs only
    // the level.
    var player = new Arena(level, warden, null).player(distance);
    // Storing the player as the ATTACK_TARGET memory gives the Warden its target from the first
    // tick.
    warden.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, player);
    return new Arena(level, warden, player);
  }

  ServerPlayer player(double x) {
    var player = new ServerPlayer(level);
    player.setPos(x, 64, 0);
    level.addFreshEntity(player);
    return player;
  }

  WardenAccess data() { return (WardenAccess) warden; }
  Skill skill() { return data().sw$skill(); }
  /**
   * Ticks since the current skill started, truncated to int; with game time 130 and start 112 this
   * gives 18.
   */
  int age() { return (int) (level.getGameTime() - data().sw$started()); }
  /**
   * Finds every PhantomWarden within 64 blocks of the Warden's box on each axis.
   */
  List<PhantomWarden> phantoms() { return level.getEntitiesOfClass(PhantomWarden.class, warden.getBoundingBox().inflate(64, 64, 64), p -> true); }
  void start(Skill skill) { assertTrue(data().sw$combat().start(skill, player)); }
  void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }
  /** Ticks until the running skill is t ticks old. */
  void tickTo(int t) { while (age() < t) level.tick(); }
  /** Ticks until the Warden runs a skill, at most limit ticks; returns it. */
  Skill next(int limit) {
    // The loop stops as soon as any skill other than NONE runs, and it returns NONE if none starts
    // within limit ticks.
    for (int i = 0; i < limit && skill() == Skill.NONE; i++) level.tick();
    return skill();
  }

  /**
   * These are the same values that PlatformTest checks as the loaded defaults, and the tests
   * restore them after each case.
   */
  static void resetSettings() {
    Settings.ENABLED.set(true);
    Settings.PHASE_HEALTH.set(0.5);
    Settings.DAMAGE.set(1.0);
    Settings.RANGE.set(1.0);
    Settings.RECOVERY.set(1.5);
    Settings.COOLDOWN.set(12);
    Settings.FOLLOW_CHANCE.set(0.4);
    Settings.PARTICLES.set(100);
    Settings.ANNOUNCE.set(false);
  }
}
