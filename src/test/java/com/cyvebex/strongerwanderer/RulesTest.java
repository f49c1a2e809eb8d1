/*
 * Unit checks for HitLedger claims, Skill.byId bounds and Terrain floor and landing rules on a
 * flat arena, with no skill running.
 */
package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.HitLedger;
import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.Terrain;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules the skills rest on. */
class RulesTest {
  @Test
  void ledgerHitsOncePerSegmentAndUnknownSkillIdsAreNone() {
    var ledger = new HitLedger();
    UUID a = UUID.randomUUID(), b = UUID.randomUUID();
    // A first claim of a UUID in a segment is true and a repeat is false. Switching to segment 1
    // and back to 0 allows the claim again, so only the current segment is remembered.
    assertTrue(ledger.claim(0, a));
    assertFalse(ledger.claim(0, a));
    assertTrue(ledger.claim(0, b));
    assertTrue(ledger.claim(1, a));
    assertTrue(ledger.claim(0, a));
    assertEquals(Skill.LION_CLAW, Skill.byId(1));
    // Ids outside 0 to values().length minus 1 map to NONE instead of throwing.
    assertEquals(Skill.NONE, Skill.byId(-1));
    assertEquals(Skill.NONE, Skill.byId(Skill.values().length));
  }

  @Test
  void terrainNeedsSolidDryFloorAndFallsBackTowardTheWarden() {
    var arena = Arena.of(8);
    var warden = arena.warden();
    // The point 0.7 above the stone surface snaps down to the floor height 64.
    assertEquals(64, Terrain.floor(warden, new Vec3(5.5, 64.7, 3.5), 8).y);
    arena.level().setBlock(new BlockPos(5, 64, 3), BlockState.WATER);
    // Water in the floor column makes it unusable, so floor gives null.
    assertNull(Terrain.floor(warden, new Vec3(5.5, 64, 3.5), 8));
    assertNull(Terrain.floor(warden, new Vec3(100, 64, 0), 8), "unloaded");
    // With the limit 14, a landing aimed at x 20 comes out at x 14 on the line from the Warden.
    assertEquals(14, Terrain.landing(warden, new Vec3(20, 64, 0), 14).x, 1e-6);
    for (int x = 6; x <= 8; x++) arena.level().setBlock(new BlockPos(x, 63, 0), BlockState.AIR);
    // Over the hole from 6 to 8 the first eighth back toward the Warden that stands on stone is 5.
    assertEquals(5, Terrain.landing(warden, new Vec3(8, 64, 0), 14).x, 1e-6);
    // A Warden in an empty level finds no floor anywhere, so landing returns its own position
    // object.
    var floating = EntityType.WARDEN.create(new ServerLevel());
    assertSame(floating.position(), Terrain.landing(floating, new Vec3(8, 0, 0), 14));
  }
}
