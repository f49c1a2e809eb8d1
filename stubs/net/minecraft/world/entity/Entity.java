// Stand-in for Minecraft's Entity: position and box, movement with block collision, rotations, flags and synced data.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
  private final EntityType<?> type;
  private final Level level;
  private final UUID uuid = UUID.randomUUID();
  private final Random random = new Random();
  private final SynchedEntityData entityData;
  private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
  private AABB box;
  private float yRot;
  private boolean onGround, removed, invisible, silent, noGravity, invulnerable;
  private Pose pose = Pose.STANDING;
  private String team;
  public double fallDistance;
  public boolean noPhysics;

  protected Entity(EntityType<?> type, Level level) {
    this.type = type; this.level = level;
    var builder = new SynchedEntityData.Builder();
    defineSynchedData(builder);
    entityData = builder.build();
    setPos(0, 0, 0);
  }

  protected void defineSynchedData(SynchedEntityData.Builder builder) {}
  public void tick() {}

  public Level level() { return level; }
  public EntityType<?> getType() { return type; }
  public UUID getUUID() { return uuid; }
  public Random getRandom() { return random; }
  public SynchedEntityData getEntityData() { return entityData; }

  public void setPos(double x, double y, double z) {
    position = new Vec3(x, y, z);
    double w = type.width / 2;
    box = new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
  }
  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public AABB getBoundingBox() { return box; }
  public double distanceToSqr(Entity other) { var d = position.subtract(other.position); return d.x * d.x + d.y * d.y + d.z * d.z; }

  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 delta) { deltaMovement = delta; }
  public boolean onGround() { return onGround; }

  /**
   * Clips against full-block boxes in Y, X, Z order, with no step-up or entity collisions, unlike
   * Minecraft.
   */
  public void move(MoverType type, Vec3 delta) {
    if (noPhysics) { setPos(getX() + delta.x, getY() + delta.y, getZ() + delta.z); return; }
    List<AABB> walls = level.collisions(box.expandTowards(delta));
    double dy = clip(walls, box, Direction.Axis.Y, delta.y);
    var moved = box.move(new Vec3(0, dy, 0));
    double dx = clip(walls, moved, Direction.Axis.X, delta.x);
    moved = moved.move(new Vec3(dx, 0, 0));
    double dz = clip(walls, moved, Direction.Axis.Z, delta.z);
    onGround = delta.y < 0 && dy != delta.y;
    // Only vertical motion is zeroed on a hit; Minecraft also zeroes X or Z when blocked.
    if (dy != delta.y) deltaMovement = deltaMovement.multiply(1, 0, 1);
    setPos(getX() + dx, getY() + dy, getZ() + dz);
  }

  private static double clip(List<AABB> walls, AABB box, Direction.Axis axis, double d) {
    for (AABB wall : walls) {
      boolean facing = true;
      for (Direction.Axis other : Direction.Axis.values())
        if (other != axis && (wall.max(other) <= box.min(other) || wall.min(other) >= box.max(other))) facing = false;
      if (!facing) continue;
      if (d > 0 && wall.min(axis) >= box.max(axis) - 1.0E-7) d = Math.min(d, wall.min(axis) - box.max(axis));
      if (d < 0 && wall.max(axis) <= box.min(axis) + 1.0E-7) d = Math.max(d, wall.max(axis) - box.min(axis));
    }
    return d;
  }

  public void setYRot(float yRot) { this.yRot = yRot; }
  public Vec3 getLookAngle() { return new Vec3(-Math.sin(Math.toRadians(yRot)), 0, Math.cos(Math.toRadians(yRot))); }

  public Pose getPose() { return pose; }
  public void setPose(Pose pose) { this.pose = pose; }
  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  public void discard() { removed = true; }
  public boolean isSpectator() { return false; }
  public void setTeam(String team) { this.team = team; }
  public boolean isAlliedTo(Entity other) { return team != null && team.equals(other.team); }
  public boolean isInvisible() { return invisible; }
  public void setInvisible(boolean invisible) { this.invisible = invisible; }
  /**
   * Ignores the player; Minecraft lets spectators and some teammates see it.
   */
  public boolean isInvisibleTo(Player player) { return invisible; }
  public void setSilent(boolean silent) { this.silent = silent; }
  public boolean isNoGravity() { return noGravity; }
  public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
  public boolean isInvulnerable() { return invulnerable; }
  public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
  public boolean isPickable() { return !removed; }
  /**
   * Living entities inherit false here; Minecraft's LivingEntity is pushable while alive, not
   * spectating and not climbing.
   */
  public boolean isPushable() { return false; }
  public boolean canBeCollidedWith(Entity other) { return false; }

  /**
   * Only records the sound; Minecraft plays it at the entity's position.
   */
  public void playSound(SoundEvent sound, float volume, float pitch) { if (!silent) level.sounds.add(sound); }
}
