/*
 * Builds the mod's config spec from one builder: each field defines a value with its default and
 * allowed range, and SPEC is built last so it holds all of them.
 */
package com.cyvebex.strongerwanderer.platform;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Config values for the added Warden skills. */
public final class Settings {
  private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();
  public static final ModConfigSpec.BooleanValue ENABLED =
      B.comment("启用新增技能 / Enable additional Warden skills").define("enabled", true);
  public static final ModConfigSpec.DoubleValue PHASE_HEALTH =
      B.comment("重力劈跃解锁生命比例 / Health fraction unlocking Gravity Leap")
          .defineInRange("phaseTwoHealth", 0.50, 0.0, 1.0);
  public static final ModConfigSpec.DoubleValue DAMAGE =
      B.comment("技能伤害倍率，以原版攻击力为基准 / Skill damage scale relative to vanilla attack damage")
          .defineInRange("damageScale", 1.0, 0.0, 10.0);
  /**
   * WardenCombat and PhantomWarden multiply hit radii and distance limits by this;
   * squared-distance checks square it as well.
   */
  public static final ModConfigSpec.DoubleValue RANGE =
      B.comment("技能范围与追击距离倍率 / Hit range and pursuit distance scale")
          .defineInRange("rangeScale", 1.0, 0.25, 4.0);
  /**
   * stop converts this to ticks (times 20); the melee cap there is 12 ticks, the 0.6 seconds named
   * in the comment.
   */
  public static final ModConfigSpec.DoubleValue RECOVERY =
      B.comment("技能间隔秒数，近战时至多 0.6 秒 / Seconds between skills; capped at 0.6 in melee")
          .defineInRange("recoverySeconds", 1.5, 0.5, 30.0);
  /**
   * start multiplies this by 20 ticks, or 10 for rushes, and adds the skill's duration.
   */
  public static final ModConfigSpec.IntValue COOLDOWN =
      B.comment("同一招式冷却秒数，突进使用一半 / Per-skill cooldown seconds; rushes use half")
          .defineInRange("skillCooldownSeconds", 12, 1, 120);
  public static final ModConfigSpec.DoubleValue FOLLOW_CHANCE =
      B.comment("普通狮子斩追加概率 / Follow-up chance after Lion's Claw")
          .defineInRange("followupChance", 0.40, 0.0, 1.0);
  /**
   * Platform.particles applies this as a percent of each requested count.
   */
  public static final ModConfigSpec.IntValue PARTICLES =
      B.comment("特效粒子百分比，0 为关闭 / Particle density percent; zero disables particles")
          .defineInRange("particles", 100, 0, 200);
  public static final ModConfigSpec.BooleanValue ANNOUNCE =
      B.comment("播报技能 / Announce skills").define("announceSkills", false);
  /**
   * Must stay after every define call so the built spec includes each value.
   */
  public static final ModConfigSpec SPEC = B.build();
  private Settings() {}
}
