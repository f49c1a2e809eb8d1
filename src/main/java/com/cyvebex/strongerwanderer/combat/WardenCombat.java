/*
 * Drives a Warden through scripted skills on the server: beforeBrain picks a skill while the
 * Warden is idle, and start locks in the target, cooldown and facing and records the skill through
 * WardenAccess. tick then replays the skill frame by frame from the number of ticks since the
 * recorded start. Motion during a skill comes from origin, destination and the skill's timings,
 * not from velocity or navigation, so both are cleared every tick. stop clears the skill and sets
 * nextAction, which gates the next selection.
 */
package com.cyvebex.strongerwanderer.combat;

import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;

import java.util.EnumMap;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

/** Server-side brain for custom Warden abilities and their post-skill recovery. */
public final class WardenCombat {
  private final Warden w;
  private final WardenAccess data;
  /**
   * Game time at which each skill may be chosen again; a missing entry reads as 0, so a skill that
   * has never been used is ready.
   */
  private final EnumMap<Skill, Long> cooldowns = new EnumMap<>(Skill.class);
  /**
   * Replaced with a fresh ledger on every start, so each skill's hits are tracked apart from the
   * previous skill's.
   */
  private HitLedger hits = new HitLedger();
  private LivingEntity target;
  private Vec3 origin;
  private Vec3 destination;
  /**
   * Earliest game time at which beforeBrain may pick a skill; stop sets it to the recovery delay
   * and select sets a 10 tick retry when every candidate is cooling down.
   */
  private long nextAction;
  /**
   * Rolled once at impact + 4 of a Lion Claw and read from impact + 9 onward to chain into the
   * follow-up claw.
   */
  private boolean followup;
  /**
   * Yaw in degrees, reapplied to body and head on every skill tick so the Warden keeps the heading
   * set by face.
   */
  private float facing;
  /**
   * Starts as SIDE_PHANTOMS, so the first melee-range pick in select is FORWARD_PHANTOMS; updated
   * only when a rush skill starts.
   */
  private Skill lastRush = Skill.SIDE_PHANTOMS;

  /**
   * select walks these lists cyclically from a chosen index; SECOND_PHASE adds GRAVITY_LEAP once
   * health is at or below the PHASE_HEALTH fraction.
   */
  private static final Skill[] FIRST_PHASE = {
    Skill.LION_CLAW, Skill.FORWARD_PHANTOMS, Skill.SIDE_PHANTOMS
  };
  private static final Skill[] SECOND_PHASE = {
    Skill.LION_CLAW, Skill.GRAVITY_LEAP, Skill.FORWARD_PHANTOMS, Skill.SIDE_PHANTOMS
  };

  public WardenCombat(Warden w) {
    this.w = w;
    // The cast throws ClassCastException here if the Warden does not also implement WardenAccess.
    this.data = (WardenAccess) w;
  }

  public void tick() {
    // Runs only on the server and skips projections, which are Wardens that replay their own
    // skill.
    if (!(w.level() instanceof ServerLevel level) || w instanceof PhantomWarden) return;
    // A dead, AI-less or disabled Warden drops any running skill at once.
    if (!w.isAlive() || !Settings.ENABLED.get() || w.isNoAi()) {
      stop();
      return;
    }

    long now = level.getGameTime();
    var skill = data.sw$skill();
    if (skill == Skill.NONE) {
      beforeBrain();
      return;
    }
    // t is the tick index into the skill, counted from the start time that sw$sync stored in
    // start.
    int t = (int) (now - data.sw$started());
    // A five tick grace past duration ends a skill that missed its own stop; a lost, dead or
    // cross-dimension target ends it early.
    if (t > skill.duration + 5 || target == null || !target.isAlive() || target.level() != level) {
      stop();
      return;
    }

    // Velocity is zeroed every tick because all skill motion goes through move below, and leftover
    // velocity would add to it.
    w.getNavigation().stop();
    w.setDeltaMovement(Vec3.ZERO);
    w.fallDistance = 0;
    w.setYRot(facing);
    w.setYHeadRot(facing);
    w.setYBodyRot(facing);

    // Charge effects fire every fourth tick of the wind-up; with a launch of 10 they fire at ticks
    // 0, 4 and 8.
    if (t < skill.launch && t % 4 == 0) Effects.charge(w, skill == Skill.GRAVITY_LEAP);
    if (skill == Skill.FORWARD_PHANTOMS && (t == 8 || t == 17 || t == 27 || t == 36))
      spawn(Skill.PHANTOM_FORWARD, 0);
    // Side projections get an offset of +3.5 at tick 6 and -3.5 at ticks 4 and 7.
    if (skill == Skill.SIDE_PHANTOMS && (t == 4 || t == 6 || t == 7))
      spawn(Skill.PHANTOM_SIDE, (t == 6 ? 1 : -1) * 3.5);
    // Leap projections alternate sides by tick parity: +2 at ticks 22 and 28, -2 at ticks 17 and
    // 35.
    if (skill == Skill.GRAVITY_LEAP && (t == 17 || t == 22 || t == 28 || t == 35))
      spawn(Skill.PHANTOM_LEAP, (t % 2 == 0 ? 1 : -1) * 2.0);

    // The path is fixed once at launch: a rush aims 0.5 blocks short of the target along the
    // horizontal line from the Warden, other skills aim at the target itself, and Terrain.landing
    // resolves the aim point with a limit of 22 (rush) or 14 blocks times RANGE.
    if (t == skill.launch) {
      origin = w.position();
      var toward = target.position().subtract(origin);
      // A horizontal length under 0.001 means the target is straight above or below; with no
      // direction, the standoff is zero.
      double len = Math.sqrt(toward.x * toward.x + toward.z * toward.z);
      var standoff = len > 0.001
          ? new Vec3(toward.x / len, 0, toward.z / len).scale(skill.rush() ? 0.5 : 0)
          : Vec3.ZERO;
      destination = Terrain.landing(
          w, target.position().subtract(standoff), (skill.rush() ? 22 : 14) * Settings.RANGE.get());
      face(destination);
    }
    if (t >= skill.launch && t <= skill.impact) {
      // p runs from 1/(impact-launch+1) at launch to exactly 1 at impact; launch 10 and impact 19
      // give 0.1, 0.2 … 1.0. The sine term lifts the path by up to height at the midpoint and
      // returns it to zero on landing.
      double p = Math.min(1, (t - skill.launch + 1D) / (skill.impact - skill.launch + 1D));
      var desired = origin.lerp(destination, p).add(0, Math.sin(p * Math.PI) * skill.height, 0);
      var previous = w.position();
      // MoverType.SELF applies block collision, so terrain can stop the Warden short of the
      // desired point.
      w.move(MoverType.SELF, desired.subtract(previous));
      if (skill.rush()) {
        // The sweep covers the segment just travelled, not only the end point.
        Strikes.sweep(w, w, previous, w.position(), 2.0, 0.9, hits, 1);
        Effects.trail(w, previous, w.position());
      }
    } else {
      // Velocity is zeroed each tick, so outside the travel window this fixed 0.45 block drop per
      // tick brings the Warden back down.
      w.move(MoverType.SELF, new Vec3(0, -0.45, 0));
    }

    // Lion Claw lands a short frontal hit two ticks before its leap, reaching 2 blocks along the
    // look direction.
    if (skill == Skill.LION_CLAW && t == skill.launch - 2)
      Strikes.sweep(w, w, w.position(), w.position().add(w.getLookAngle().scale(2)), 2, 0.45, hits, 0);
    // Non-rush skills deal their main blow on landing, with a radius of 5 for GRAVITY_LEAP and 3.5
    // otherwise.
    if (t == skill.impact && !skill.rush()) {
      double radius = skill == Skill.GRAVITY_LEAP ? 5 : 3.5;
      Strikes.sweep(w, w, w.position(), w.position(), radius, skill == Skill.GRAVITY_LEAP ? 1.2 : 1.0, hits, 1);
      Effects.impact(w, w.position(), radius, skill == Skill.GRAVITY_LEAP);
    }
    // GRAVITY_LEAP adds two aftershocks, 21 and 33 ticks after impact, widening from 5.5 to 7
    // blocks.
    if (skill == Skill.GRAVITY_LEAP && (t == skill.impact + 21 || t == skill.impact + 33)) {
      double radius = t == skill.impact + 21 ? 5.5 : 7;
      Strikes.sweep(w, w, w.position(), w.position(), radius, 0.45, hits, t);
      Effects.impact(w, w.position(), radius, true);
    }
    // A follow-up needs the target within 12 blocks times RANGE (144 is 12 squared) and a random
    // roll under FOLLOW_CHANCE.
    if (skill == Skill.LION_CLAW && t == skill.impact + 4)
      followup = w.distanceToSqr(target) <= 144 * Settings.RANGE.get() * Settings.RANGE.get()
          && w.getRandom().nextDouble() < Settings.FOLLOW_CHANCE.get();
    if (skill == Skill.LION_CLAW && t >= skill.impact + 9 && followup) {
      // A successful start replaces the current skill, so tick returns before the duration check.
      start(Skill.FOLLOWUP_CLAW, target);
      return;
    }
    if (t >= skill.duration) stop();
  }

  /**
   * Only considers a skill when none is running, nextAction has passed, the Warden stands on the
   * ground, no vanilla sonic-boom memory is set, and the attack target is valid and within 28
   * blocks times RANGE.
   */
  public void beforeBrain() {
    if (!(w.level() instanceof ServerLevel level)
        || w instanceof PhantomWarden
        || !w.isAlive()
        || !Settings.ENABLED.get()
        || w.isNoAi()
        || data.sw$skill() != Skill.NONE) return;
    long now = level.getGameTime();
    if (now < nextAction || !w.onGround() || w.getPose() != Pose.STANDING)
      return;
    var brain = w.getBrain();
    if (brain.hasMemoryValue(MemoryModuleType.SONIC_BOOM_SOUND_DELAY)
        || brain.hasMemoryValue(MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN)) return;
    var candidate = brain.getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null);
    if (candidate == null
        || !Strikes.valid(w, candidate)
        || w.distanceToSqr(candidate) > Math.pow(28 * Settings.RANGE.get(), 2)) return;
    var chosen = select(candidate, now);
    if (chosen != Skill.NONE) start(chosen, candidate);
  }

  /**
   * Compares squared distance against 6 blocks times RANGE; a null candidate counts as out of
   * range, which lets stop call this after the target is lost.
   */
  private boolean inMeleeRange(LivingEntity candidate) {
    double range = 6 * Settings.RANGE.get();
    return candidate != null && w.distanceToSqr(candidate) <= range * range;
  }

  /**
   * In melee range this alternates FORWARD_PHANTOMS and SIDE_PHANTOMS away from lastRush, falling
   * back to the other if the preferred one is cooling down. Otherwise it draws a random start
   * index, replaced beyond 10 blocks times RANGE by the FORWARD_PHANTOMS slot (index 1 in phase
   * one, 2 in phase two), and takes the first ready skill. For example, phase two starting at 3
   * tries SIDE_PHANTOMS, then LION_CLAW, GRAVITY_LEAP and FORWARD_PHANTOMS.
   */
  private Skill select(LivingEntity candidate, long now) {
    if (inMeleeRange(candidate)) {
      var preferred = lastRush == Skill.FORWARD_PHANTOMS ? Skill.SIDE_PHANTOMS : Skill.FORWARD_PHANTOMS;
      var other = preferred == Skill.FORWARD_PHANTOMS ? Skill.SIDE_PHANTOMS : Skill.FORWARD_PHANTOMS;
      if (now >= cooldowns.getOrDefault(preferred, 0L)) return preferred;
      if (now >= cooldowns.getOrDefault(other, 0L)) return other;
    }
    boolean phaseTwo = w.getHealth() <= w.getMaxHealth() * Settings.PHASE_HEALTH.get();
    var choices = phaseTwo ? SECOND_PHASE : FIRST_PHASE;
    int first = w.getRandom().nextInt(choices.length);
    if (w.distanceToSqr(candidate) > 100 * Settings.RANGE.get() * Settings.RANGE.get())
      first = phaseTwo ? 2 : 1;
    for (int n = 0; n < choices.length; n++) {
      var s = choices[(first + n) % choices.length];
      if (now >= cooldowns.getOrDefault(s, 0L)) return s;
    }
    nextAction = now + 10;
    return Skill.NONE;
  }

  /**
   * Returns false before changing anything when the Warden is not standing in a server level, the
   * victim is null or fails Strikes.valid, or the skill is NONE or a projection skill.
   */
  public boolean start(Skill skill, LivingEntity victim) {
    if (!(w.level() instanceof ServerLevel level)
        || !w.isAlive()
        || w.getPose() != Pose.STANDING
        || victim == null
        || !Strikes.valid(w, victim)
        || skill == Skill.NONE
        || skill.projection()) return false;
    // Vanilla behaviours are stopped and walk and path memories erased so the brain does not move
    // the Warden during the skill; DIG_COOLDOWN is set for 1200 ticks.
    w.getBrain().stopAll(level, w);
    w.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    w.getBrain().eraseMemory(MemoryModuleType.PATH);
    w.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, victim);
    w.getBrain().setMemoryWithExpiry(MemoryModuleType.DIG_COOLDOWN, Unit.INSTANCE, 1200);
    w.getNavigation().stop();
    w.setDeltaMovement(Vec3.ZERO);
    target = victim;
    origin = destination = w.position();
    hits = new HitLedger();
    followup = false;
    face(victim.position());
    long now = level.getGameTime();
    // The cooldown in ticks is COOLDOWN seconds times 10 for rushes and 20 otherwise, counted from
    // the skill's end; 12 seconds gives duration + 120 or duration + 240.
    long cooldown = Settings.COOLDOWN.get() * (skill.rush() ? 10L : 20L);
    cooldowns.put(skill, now + skill.duration + cooldown);
    if (skill.rush()) lastRush = skill;
    // Stores the skill and start tick that tick reads back through sw$skill and sw$started.
    data.sw$sync(skill, now);
    w.playSound(
        SoundEvents.WARDEN_SONIC_CHARGE,
        1.5F,
        skill == Skill.GRAVITY_LEAP ? 0.65F : 1.15F);
    // Announcements go to players within 64 blocks (4096 is 64 squared) as an overlay message
    // keyed by the skill name in lowercase.
    if (Settings.ANNOUNCE.get())
      level.players().stream()
          .filter(p -> p.distanceToSqr(w) < 4096)
          .forEach(
              p ->
                  p.sendSystemMessage(
                      Component.translatable(
                          "skill.strongerwanderer." + skill.name().toLowerCase(Locale.ROOT)),
                      true));
    return true;
  }

  private void face(Vec3 point) {
    var d = point.subtract(w.position());
    // atan2(-dx, dz) yields yaw in Minecraft's convention, where 0 faces +Z and -90 faces +X; a
    // point almost straight overhead keeps the previous facing.
    if (d.horizontalDistanceSqr() > 1e-3) facing = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
    w.setYRot(facing);
    w.setYHeadRot(facing);
    w.setYBodyRot(facing);
  }

  private void spawn(Skill skill, double offset) {
    PhantomWarden.spawn(w, target, skill, offset);
  }

  /**
   * Repeated calls return early, so stop can be called freely. Recovery is RECOVERY seconds in
   * ticks (1.5 gives 30), cut to 12 while the target is still in melee range, so it must be
   * computed before target is nulled.
   */
  public void stop() {
    if (data.sw$skill() == Skill.NONE) return;
    data.sw$sync(Skill.NONE, 0);
    w.setDeltaMovement(Vec3.ZERO);
    w.fallDistance = 0;
    long recovery = (long) (Settings.RECOVERY.get() * 20);
    if (inMeleeRange(target)) recovery = Math.min(recovery, 12);
    nextAction = w.level().getGameTime() + recovery;
    w.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    w.getBrain().eraseMemory(MemoryModuleType.PATH);
    w.getBrain().eraseMemory(MemoryModuleType.ATTACK_COOLING_DOWN);
    target = null;
  }
}
