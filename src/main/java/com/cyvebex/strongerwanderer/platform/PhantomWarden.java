/*
 * Spawns and animates projection Wardens. spawn offsets one sideways from the owner, aims it at a
 * landing point near the target, stores the skill and start tick through WardenAccess and adds it
 * to the level. Each server tick it follows the same arc formula as WardenCombat, sweeps for hits
 * credited to the owner, and discards itself once the owner is gone or the skill's duration has
 * passed. AI, gravity, physics, collision and damage are disabled, so it only replays motion.
 */
package com.cyvebex.strongerwanderer.platform;

import com.cyvebex.strongerwanderer.combat.Effects;
import com.cyvebex.strongerwanderer.combat.HitLedger;
import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.Strikes;
import com.cyvebex.strongerwanderer.combat.Terrain;
import com.cyvebex.strongerwanderer.combat.WardenAccess;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Server-driven projection that replays a Warden skill on its owner's behalf. */
public final class PhantomWarden extends Warden {
  /**
   * Set only in spawn and never saved, so a phantom without an owner discards itself on its first
   * tick.
   */
  private Warden owner;
  private Vec3 origin = Vec3.ZERO;
  private Vec3 destination = Vec3.ZERO;
  /**
   * A single ledger serves the phantom's whole life, since each phantom runs one skill.
   */
  private final HitLedger hits = new HitLedger();
  public PhantomWarden(EntityType<? extends Warden> type, Level level) {
    super(type, level);
    setNoAi(true); setSilent(true); setNoGravity(true); setInvulnerable(true);
    setInvisible(true); noPhysics = true; xpReward = 0;
  }

  public static void spawn(Warden owner, LivingEntity target, Skill skill, double sideways) {
    if (!(owner.level() instanceof ServerLevel level)) return;
    var p = new PhantomWarden(Entities.PHANTOM.get(), level);
    p.owner = owner;
    // side is the horizontal direction rotated by 90 degrees; a direction of (0,0,1) with sideways
    // 3.5 gives an offset of (3.5,0,0).
    var direction = target.position().subtract(owner.position()).multiply(1, 0, 1).normalize();
    var side = new Vec3(direction.z, 0, -direction.x).scale(sideways);
    p.origin = owner.position().add(side);
    p.setPos(p.origin.x, p.origin.y, p.origin.z);
    // The landing limit is 24 blocks times RANGE and is measured from the owner, not from the
    // offset origin.
    p.destination = Terrain.landing(
      owner, target.position(), 24 * Settings.RANGE.get());
    var aim = p.destination.subtract(p.origin);
    float yaw = (float) Math.toDegrees(Math.atan2(-aim.x, aim.z));
    p.setYRot(yaw); p.setYBodyRot(yaw); p.setYHeadRot(yaw);
    ((WardenAccess) (Object) p).sw$sync(skill, level.getGameTime());
    level.addFreshEntity(p);
  }

  @Override public void tick() {
    super.tick();
    // Motion and hits are computed only on the server; clients see the synced position.
    if (!(level() instanceof ServerLevel)) return;
    var data = (WardenAccess) (Object) this;
    var skill = data.sw$skill();
    int age = (int) (level().getGameTime() - data.sw$started());
    if (owner == null || !owner.isAlive() || owner.isRemoved() || owner.level() != level()
        || age > skill.duration || skill == Skill.NONE) {
      discard(); return;
    }
    setDeltaMovement(Vec3.ZERO);
    // f runs from 1/(impact-launch+1) to 1 as in WardenCombat; setPos moves the phantom without
    // collision, matching noPhysics.
    if (age >= skill.launch && age <= skill.impact) {
      double f = Math.min(1, (age - skill.launch + 1D) / (skill.impact - skill.launch + 1D));
      var last = position();
      var pos = origin.lerp(destination, f).add(0, Math.sin(Math.PI * f) * skill.height, 0);
      setPos(pos.x, pos.y, pos.z);
      Effects.trail(this, last, pos);
      // Sweeps the step just taken and passes the owner as the attacker.
      if (skill.rush()) Strikes.sweep(this, owner, last, pos, 1.8, 0.2, hits, 0);
    }
    if (skill == Skill.PHANTOM_LEAP && age == skill.impact) {
      Strikes.sweep(this, owner, position(), position(), 3, 0.2, hits, 0);
      Effects.impact(this, position(), 2.5, true);
    }
  }

  /**
   * These overrides keep players seeing the phantom despite setInvisible(true) and exclude it from
   * picking, pushing and collision.
   */
  @Override public boolean isInvisibleTo(Player player) { return false; }
  @Override public boolean isPickable() { return false; }
  @Override public boolean isPushable() { return false; }
  @Override public boolean canBeCollidedWith(Entity other) { return false; }
}
