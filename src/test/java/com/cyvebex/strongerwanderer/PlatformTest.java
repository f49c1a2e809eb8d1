/*
 * Checks what loading the mod registered: the settings' defaults, the phantom entity type and its
 * renderer, and the strongerwanderer command. The command runs as text through Host.COMMANDS from
 * a CommandSourceStack given a permission level. The tests then read its return value, any thrown
 * error and the feedback the source collects.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.platform.Entities;
import com.cyvebex.strongerwanderer.platform.PhantomRenderer;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import standin.Host;

/** What the loaded mod registered, and its command. */
class PlatformTest {
  /**
   * Builds a command of the form strongerwanderer, skill, warden UUID, target UUID, lower-casing
   * the skill, so LION_CLAW becomes lion_claw.
   */
  private static int run(CommandSourceStack source, Object skill, UUID warden, UUID target) throws CommandSyntaxException {
    return Host.COMMANDS.execute("strongerwanderer " + skill.toString().toLowerCase() + " " + warden + " " + target, source);
  }

  @Test
  void loadedModRegistersItsParts() {
    assertEquals(List.of(true, 0.5, 1.0, 1.0, 1.5, 12, 0.4, 100, false), List.of(Settings.ENABLED.get(), Settings.PHASE_HEALTH.get(),
        Settings.DAMAGE.get(), Settings.RANGE.get(), Settings.RECOVERY.get(), Settings.COOLDOWN.get(),
        Settings.FOLLOW_CHANCE.get(), Settings.PARTICLES.get(), Settings.ANNOUNCE.get()));
    // The phantom type is the only entry in the registry.
    assertEquals(List.of(Entities.PHANTOM.get()), List.copyOf(Host.registry.registered.values()));
    var arena = Arena.of(8);
    assertInstanceOf(PhantomWarden.class, Entities.PHANTOM.get().create(arena.level()));
    assertInstanceOf(PhantomRenderer.class, Host.RENDERERS.get(Entities.PHANTOM.get()).create(new EntityRendererProvider.Context()));
    assertEquals(Skill.NONE, arena.skill());
    // Random UUIDs match no entity, so the command throws instead of returning 0.
    var error = assertThrows(CommandSyntaxException.class,
        () -> run(new CommandSourceStack(arena.level(), 2), "lion_claw", UUID.randomUUID(), UUID.randomUUID()));
    assertEquals("No entity was found", error.getMessage());
  }

  @Test
  void gamemasterStartsEachSkillOnALivingTarget() throws Exception {
    var arena = Arena.of(8);
    // Level 2 is enough to run the command, and the last check shows that level 1 is refused.
    var source = new CommandSourceStack(arena.level(), 2);
    var warden = arena.warden().getUUID();
    var target = arena.player().getUUID();
    // Each start replaces the running skill, so the skill shown afterwards is the one just
    // started.
    for (Skill skill : new Skill[] {Skill.LION_CLAW, Skill.FOLLOWUP_CLAW, Skill.GRAVITY_LEAP, Skill.FORWARD_PHANTOMS, Skill.SIDE_PHANTOMS}) {
      assertEquals(1, run(source, skill, warden, target));
      // Success returns 1 and sends the word Started plus the enum name, for example Started
      // LION_CLAW.
      assertEquals("Started " + skill, source.feedback.remove(0).getString());
      assertEquals(skill, arena.skill());
    }
    // Side Phantoms was started last and casts at age 4, so a phantom exists for the check below.
    arena.tickTo(4);
    // Stopping the rush leaves its phantom in the level, so that phantom can be used as the warden
    // argument.
    arena.data().sw$combat().stop();
    // A player or a phantom as the warden: nothing starts and nothing is said.
    assertEquals(0, run(source, "lion_claw", target, target));
    assertEquals(0, run(source, "lion_claw", arena.phantoms().get(0).getUUID(), target));
    assertEquals(List.of(), source.feedback);
    // Non-survival targets are refused with feedback, unlike a bad warden, which is refused in
    // silence.
    for (GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
      arena.player().setGameMode(mode);
      assertEquals(0, run(source, "lion_claw", warden, target));
      assertEquals("Invalid target", source.feedback.remove(0).getString());
    }
    arena.player().setGameMode(GameType.SURVIVAL);
    // At level 1 the requirement hides the command, so it throws as unknown rather than returning
    // 0.
    assertThrows(CommandSyntaxException.class, () -> run(new CommandSourceStack(arena.level(), 1), "lion_claw", warden, target));
    // None of the refused runs started a skill.
    assertEquals(Skill.NONE, arena.skill());
  }
}
