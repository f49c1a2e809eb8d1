/*
 * Renders entities through Host and checks two things: the model's part tree while skills run, and
 * the frame the phantom renderer returns. In every list taken from getAllParts, index 0 is the
 * model root.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.Skill;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.warden.Warden;

import org.junit.jupiter.api.Test;

import standin.Host;

/** Skill poses and the phantom renderer, through the renderers the mod registered. */
class ClientTest {
  /**
   * Renders at partial tick 0 and lists the root first, then every descendant part.
   */
  private static List<ModelPart> parts(Warden warden) {
    return Host.render(warden, 0).model().root().getAllParts();
  }

  @Test
  void skillsPoseTheModel() {
    var arena = Arena.of(8);
    assertTrue(parts(arena.warden()).stream().allMatch(p -> p.xRot == 0));
    arena.start(Skill.LION_CLAW);
    arena.tickTo(19);
    // Halfway through the flight the model is upside down, both arms raised.
    var flight = parts(arena.warden());
    // Index 0 is the root, so a root xRot of pi means the whole model is flipped.
    assertEquals(Math.PI, flight.get(0).xRot, 1e-4);
    assertEquals(2, flight.stream().filter(p -> p.xRot < -2).count());
    // Backdating the start to two ticks past LION_CLAW.duration ends the skill, so the pose should
    // fall back to rest.
    arena.data().sw$sync(Skill.LION_CLAW, arena.level().getGameTime() - Skill.LION_CLAW.duration - 2);
    var after = parts(arena.warden());
    assertTrue(after.stream().allMatch(p -> p.xRot == 0) && after.get(0).y == 0, "rest pose again");
    arena.start(Skill.FORWARD_PHANTOMS);
    arena.tickTo(Skill.FORWARD_PHANTOMS.launch + 4);
    // The body is the part that carries the head and both arms.
    assertTrue(parts(arena.warden()).stream().filter(p -> p.getAllParts().size() == 4).findFirst().orElseThrow().xRot > 0.3);
    var leap = Arena.of(8);
    leap.start(Skill.GRAVITY_LEAP);
    // The value 17 is the skill age at which the first leap phantom appears, as the cast list in
    // CombatTest shows.
    leap.tickTo(17 + Skill.PHANTOM_LEAP.launch + 7);
    // A phantom renders with the Warden model, so the same root flip check applies to it.
    assertEquals(Math.PI, parts(leap.phantoms().get(0)).get(0).xRot, 1e-4);
  }

  @Test
  void phantomsDrawTranslucentCyanWithoutLayersOrShadow() {
    var arena = Arena.of(8);
    arena.start(Skill.FORWARD_PHANTOMS);
    arena.tickTo(8);
    var frame = Host.render(arena.phantoms().get(0), 0);
    // The string joins the render type name, texture, hex tint, layer list, shadow radius and body
    // visibility, in that order.
    assertEquals("entity_translucent_emissive minecraft:textures/entity/warden/warden.png 738ce6ff [] 0.0 true",
        String.join(" ", frame.renderType().name(), frame.renderType().texture().toString(), Integer.toHexString(frame.tint()),
            frame.layers().toString(), "" + frame.shadowRadius(), "" + frame.bodyVisible()));
    var warden = Host.render(arena.warden(), 0);
    assertEquals("entity_cutout_no_cull", warden.renderType().name());
    // The Warden keeps all four layers the base renderer lists, while the phantom's list is empty.
    assertEquals(4, warden.layers().size());
  }
}
