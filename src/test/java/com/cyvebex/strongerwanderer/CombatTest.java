/*
 * Drives Arena fixtures tick by tick to check several things: how the Warden picks skills, how
 * long it recovers between them, and how skill cooldowns and the brain's sonic boom cooldown hold
 * back new skills. It also checks when each skill casts its phantoms and strikes. Settings are
 * static, so resetSettings undoes each test's changes before the next test. The cast helper
 * records the skill ages at which phantoms appear and checks their sideways Z offsets.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.platform.Settings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Warden picks and runs its skills. */
class CombatTest {
  @AfterEach
  void reset() {
    Arena.resetSettings();
  }

  @Test
  void meleeAlternatesRushesAndRecoveryFollowsTheSetting() {
    // Zero damage keeps the target from being killed, so the Warden fights through both rushes.
    Settings.DAMAGE.set(0.0);
    var arena = Arena.of(4);
    assertEquals(Skill.FORWARD_PHANTOMS, arena.next(5));
    arena.tickTo(Skill.FORWARD_PHANTOMS.duration);
    long stopped = arena.level().getGameTime();
    // After the forward rush, the melee pattern switches to Side Phantoms.
    assertEquals(Skill.SIDE_PHANTOMS, arena.next(40));
    // 1.5 s of recovery, capped at 12 ticks in melee.
    assertEquals(stopped + 12, arena.data().sw$started());
    arena.tickTo(Skill.SIDE_PHANTOMS.duration - 1);
    // Moving the player 15 blocks away one tick before Side Phantoms ends makes the next pick at
    // range.
    arena.player().setPos(arena.warden().getX() + 15, 64, 0);
    arena.tick(1);
    stopped = arena.level().getGameTime();
    assertEquals(Skill.LION_CLAW, arena.next(40));
    // At range the full 1.5 s of recovery applies, 30 ticks, instead of the melee cap of 12.
    assertEquals(stopped + 30, arena.data().sw$started());
  }

  @Test
  void farTargetsStartWithForwardPhantomsAndGravityLeapWaitsForPhaseTwo() {
    assertEquals(Skill.FORWARD_PHANTOMS, Arena.of(15).next(5));
    // The values 251 and 250 sit on either side of the phase line: PHASE_HEALTH 0.5 of the
    // Warden's 500 maximum health is 250.
    for (float health : new float[] {251, 250}) {
      var picked = EnumSet.noneOf(Skill.class);
      // Sixty fresh arenas give the random pick many chances to include Gravity Leap.
      for (int i = 0; i < 60; i++) {
        var arena = Arena.of(8);
        arena.warden().setHealth(health);
        picked.add(arena.next(5));
      }
      assertEquals(health == 250, picked.contains(Skill.GRAVITY_LEAP));
    }
  }

  @Test
  void brainAndNewSkillsWait() {
    Settings.DAMAGE.set(0.0);
    var arena = Arena.of(4);
    var brain = arena.warden().getBrain();
    // A memory with an expiry only counts down while the brain ticks, so this one shows whether
    // the brain is paused.
    var boom = MemoryModuleType.SONIC_BOOM_SOUND_COOLDOWN;
    arena.start(Skill.SIDE_PHANTOMS);
    brain.setMemoryWithExpiry(boom, Unit.INSTANCE, 3);
    arena.tick(10);
    assertTrue(brain.hasMemoryValue(boom), "brain paused");
    // Without an expiry the memory never lapses, so the sonic boom cooldown holds off new skills.
    brain.setMemory(boom, Unit.INSTANCE);
    arena.tickTo(Skill.SIDE_PHANTOMS.duration);
    arena.tick(40);
    assertEquals(Skill.NONE, arena.skill(), "sonic boom cooling down");
    brain.setMemoryWithExpiry(boom, Unit.INSTANCE, 3);
    arena.tick(3);
    assertFalse(brain.hasMemoryValue(boom), "brain ticks again");
    // Once the memory is gone, a skill starts within two ticks.
    assertNotEquals(Skill.NONE, arena.next(2));
  }

  @Test
  void everySkillOnCooldownRetriesEveryTenTicks() {
    // A lower COOLDOWN makes all three skills ready again inside the 100-tick limit of next.
    Settings.COOLDOWN.set(1);
    var arena = Arena.of(4);
    arena.tick(1);
    long now = arena.level().getGameTime();
    for (Skill skill : new Skill[] {Skill.LION_CLAW, Skill.FORWARD_PHANTOMS, Skill.SIDE_PHANTOMS}) {
      arena.start(skill);
      // Stopping each skill at once puts it on cooldown without letting it run.
      arena.data().sw$combat().stop();
    }
    // Side Phantoms is ready first, at now + 56 + 10; the retries come at now + 12, 22, ... 72.
    assertEquals(Skill.SIDE_PHANTOMS, arena.next(100));
    assertEquals(now + 72, arena.data().sw$started());
  }

  @Test
  void lionClawStrikesInFrontThenLandsOnTargetAndMayChain() {
    var arena = Arena.of(8);
    var front = arena.player(2);
    arena.start(Skill.LION_CLAW);
    // Three ticks before launch, the front player at x 2 is still untouched.
    arena.tickTo(Skill.LION_CLAW.launch - 3);
    assertEquals(20, front.getHealth());
    arena.tickTo(Skill.LION_CLAW.impact - 1);
    // By the tick before impact, the claw has hit the player in front while the target at x 8 is
    // still whole.
    assertTrue(front.getHealth() < 20);
    assertEquals(20, arena.player().getHealth());
    arena.tick(1);
    // At the default damage the impact kills the target, and the Warden lands within one block of
    // it.
    assertEquals(0, arena.player().getHealth());
    assertTrue(arena.warden().position().distanceTo(arena.player().position()) < 1);
    // A tiny damage scale keeps the targets alive, so the chain can happen.
    Settings.DAMAGE.set(0.01);
    // With FOLLOW_CHANCE 1, FOLLOWUP_CLAW runs nine ticks after impact; with 0, LION_CLAW is still
    // the skill.
    for (double chance : new double[] {1, 0}) {
      Settings.FOLLOW_CHANCE.set(chance);
      var again = Arena.of(8);
      again.start(Skill.LION_CLAW);
      again.tickTo(Skill.LION_CLAW.impact + 9);
      assertEquals(chance == 1 ? Skill.FOLLOWUP_CLAW : Skill.LION_CLAW, again.skill());
    }
  }

  @Test
  void gravityLeapCastsLeapPhantomsAndStrikesThreeTimes() {
    Settings.DAMAGE.set(0.01);
    var arena = Arena.of(8);
    arena.start(Skill.GRAVITY_LEAP);
    // The offsets are Z values because the target lies due east along X, so sideways means along
    // Z.
    assertEquals(List.of(17, 22, 28, 35), cast(arena, Skill.GRAVITY_LEAP.launch, List.of(2.0, -2.0, -2.0, 2.0)));
    // Each strike tick is confirmed by comparing the target's health one tick before and after it.
    for (int t : new int[] {72, 72 + 21, 72 + 33}) {
      arena.tickTo(t - 1);
      float health = arena.player().getHealth();
      arena.tick(1);
      assertTrue(arena.player().getHealth() < health, "hit at " + t);
    }
    assertTrue(arena.level().particles.stream().anyMatch(p -> p.type() == ParticleTypes.REVERSE_PORTAL));
    assertTrue(arena.level().particles.stream().anyMatch(p -> p.type() == ParticleTypes.SONIC_BOOM));
  }

  @Test
  void phantomRushesCastOnScheduleAndSweepThePath() {
    Settings.DAMAGE.set(0.01);
    var arena = Arena.of(8);
    arena.start(Skill.FORWARD_PHANTOMS);
    // Forward phantoms spawn in line with the target, so every offset is 0.
    assertEquals(List.of(8, 17, 27, 36), cast(arena, Skill.FORWARD_PHANTOMS.launch, List.of(0.0, 0.0, 0.0, 0.0)));
    arena = Arena.of(8);
    arena.start(Skill.SIDE_PHANTOMS);
    assertEquals(List.of(4, 6, 7), cast(arena, Skill.SIDE_PHANTOMS.launch, List.of(3.5, -3.5, 3.5)));
    float health = arena.player().getHealth();
    arena.tickTo(Skill.SIDE_PHANTOMS.impact);
    assertTrue(arena.player().getHealth() < health, "rush sweep");
  }

  /** Ticks to the skill's launch; returns the ticks phantoms appeared at, checking their sideways offsets. */
  private static List<Integer> cast(Arena arena, int launch, List<Double> offsets) {
    var ticks = new ArrayList<Integer>();
    // The last pass starts at age launch minus one, so a phantom that appears exactly at launch is
    // still recorded.
    while (arena.age() < launch) {
      int seen = arena.phantoms().size();
      arena.tick(1);
      // A rise in the count marks a cast: the new phantom's Z is checked against the next expected
      // offset, and the skill age is recorded.
      if (arena.phantoms().size() > seen) {
        assertEquals(offsets.get(ticks.size()), arena.phantoms().get(seen).getZ(), 1e-6);
        ticks.add(arena.age());
      }
    }
    return ticks;
  }
}
