/*
 * Checks phantom flight and cleanup, which victims a strike may hit and how far it reaches, and
 * the effects of the ENABLED, PARTICLES and ANNOUNCE settings. Each case uses fresh Arena
 * fixtures, and settings are reset after every test.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.platform.Settings;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Phantom projections, the strikes they and the Warden deal, and the settings. */
class StrikeTest {
  @AfterEach
  void reset() {
    Arena.resetSettings();
  }

  @Test
  void phantomFliesToTargetHitsForOwnerThenGoes() {
    var arena = Arena.of(8);
    arena.start(Skill.FORWARD_PHANTOMS);
    // At skill age 8 the first forward phantom has just appeared, still at the Warden's X.
    arena.tickTo(8);
    var phantom = arena.phantoms().get(0);
    assertEquals(0, phantom.getX(), 1e-6);
    // After PHANTOM_FORWARD.impact ticks, the phantom has reached the target at x 8.
    arena.tick(Skill.PHANTOM_FORWARD.impact);
    assertEquals(8, phantom.getX(), 0.01);
    // The trail: single sculk souls, where charging sends four at a time.
    assertTrue(arena.level().particles.stream().anyMatch(p -> p.type() == ParticleTypes.SCULK_SOUL && p.count() == 1));
    // The hit is credited to the Warden, not to the phantom.
    assertSame(arena.warden(), arena.player().getLastDamageSource().entity());
    // The phantom survives PHANTOM_FORWARD.duration ticks from its appearance and is removed on
    // the tick after.
    arena.tick(Skill.PHANTOM_FORWARD.duration - Skill.PHANTOM_FORWARD.impact);
    assertFalse(phantom.isRemoved());
    arena.tick(1);
    assertTrue(phantom.isRemoved());
    // A later phantom of the rush is removed one tick after its Warden is discarded.
    var orphan = arena.phantoms().get(0);
    arena.warden().discard();
    arena.tick(1);
    assertTrue(orphan.isRemoved());
  }

  @Test
  void strikeHitsValidVictimsOnceWithinScaledReachPushingThemAway() {
    // A range of 2 doubles the reach, bringing the player at x 5 into it.
    for (double range : new double[] {1, 2}) {
      Settings.DAMAGE.set(0.5);
      Settings.RANGE.set(range);
      var arena = Arena.of(12);
      var victim = arena.player(2);
      var far = arena.player(5);
      // The creative, spectator, dead and allied players at x 2, and the second Warden, are all in
      // reach and must be spared.
      var creative = arena.player(2);
      creative.setGameMode(GameType.CREATIVE);
      var spectator = arena.player(2);
      spectator.setGameMode(GameType.SPECTATOR);
      var dead = arena.player(2);
      dead.setHealth(0);
      var ally = arena.player(2);
      ally.setTeam("wardens");
      arena.warden().setTeam("wardens");
      var other = EntityType.WARDEN.create(arena.level());
      other.setPos(2, 64, 0);
      arena.level().addFreshEntity(other);
      arena.start(Skill.LION_CLAW);
      // By two ticks before launch, the front strike has already landed.
      arena.tickTo(Skill.LION_CLAW.launch - 2);
      // 30 attack damage x 0.45 strength x damageScale 0.5, once in the segment.
      assertEquals(20 - 6.75, victim.getHealth(), 1e-4);
      // A positive X velocity means the victim was pushed away from the Warden at the origin.
      assertTrue(victim.getDeltaMovement().x > 0);
      assertEquals(range > 1, far.getHealth() < 20);
      var type = victim.getLastDamageSource().type().msgId();
      assertEquals("%1$s was torn apart by %2$s", Component.translatable("death.attack." + type).getString());
      for (LivingEntity spared : new LivingEntity[] {creative, spectator, ally, other, arena.warden()})
        assertEquals(spared.getMaxHealth(), spared.getHealth());
      // A dead player is not damaged at all, so no damage source is recorded.
      assertNull(dead.getLastDamageSource());
    }
  }

  @Test
  void disabledStopsAndPreventsSkills() {
    var arena = Arena.of(4);
    // At 4 blocks a skill starts within five ticks; turning ENABLED off ends it on the next tick,
    // and none starts in the following 100.
    assertNotEquals(Skill.NONE, arena.next(5));
    Settings.ENABLED.set(false);
    arena.tick(1);
    assertEquals(Skill.NONE, arena.skill());
    assertEquals(Skill.NONE, arena.next(100));
  }

  @Test
  void particlesScaleByPercent() {
    for (int percent : new int[] {0, 100, 200}) {
      Settings.PARTICLES.set(percent);
      var arena = Arena.of(8);
      arena.start(Skill.LION_CLAW);
      arena.tickTo(4);
      // One charge at tick 4: four sculk souls at 100%.
      var counts = arena.level().particles.stream().map(p -> p.count()).toList();
      // Counts scale as 4 times percent over 100, giving 0, 4 and 8; at 0 percent no particle is
      // sent at all.
      assertEquals(percent == 0 ? List.of() : List.of(4 * percent / 100), counts);
    }
  }

  @Test
  void announcesSkillNameToPlayersWithin64Blocks() {
    var arena = Arena.of(8);
    // A player at x 70 is outside the 64-block announcement radius.
    var away = arena.player(70);
    arena.start(Skill.LION_CLAW);
    // With ANNOUNCE off, starting a skill sends no message.
    assertEquals(List.of(), arena.player().messages);
    Settings.ANNOUNCE.set(true);
    // Starting again while Lion Claw runs still announces once ANNOUNCE is on.
    arena.start(Skill.LION_CLAW);
    assertEquals("Lion's Claw", arena.player().messages.get(0).getString());
    assertEquals(List.of(), away.messages);
  }
}
