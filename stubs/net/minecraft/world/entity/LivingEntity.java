// Stand-in for Minecraft's LivingEntity: health from its type's attributes, damage, knockback, gravity and the AI step.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
  private final AttributeSupplier attributes;
  private float health;
  private float yHeadRot, yBodyRot;
  private DamageSource lastDamageSource;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    attributes = DefaultAttributes.getSupplier(type);
    health = getMaxHealth();
  }

  public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
  public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
  public float getHealth() { return health; }
  public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
  @Override public boolean isAlive() { return super.isAlive() && health > 0; }
  public DamageSource getLastDamageSource() { return lastDamageSource; }

  /**
   * Takes the whole amount off health, with no armor, invulnerability ticks or death handling,
   * unlike Minecraft.
   */
  public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
    if (isInvulnerable() || !isAlive()) return false;
    lastDamageSource = source;
    setHealth(health - amount);
    return true;
  }

  /**
   * Adds the push to current motion; Minecraft halves the old motion, may add lift and applies
   * knockback resistance.
   */
  public void knockback(double strength, double x, double z) {
    var push = new Vec3(-x, 0, -z).normalize().scale(strength);
    setDeltaMovement(getDeltaMovement().add(push));
  }

  public void setYHeadRot(float rot) { yHeadRot = rot; }
  public void setYBodyRot(float rot) { yBodyRot = rot; }
  public boolean isNoAi() { return false; }
  protected void customServerAiStep(ServerLevel level) {}

  @Override public void tick() {
    super.tick();
    if (level() instanceof ServerLevel level && !isNoAi()) customServerAiStep(level);
    var v = isNoGravity() ? getDeltaMovement() : getDeltaMovement().add(0, -0.08, 0);
    setDeltaMovement(v);
    move(MoverType.SELF, v);
    setDeltaMovement(getDeltaMovement().multiply(onGround() ? 0.6 : 0.91, 0.98, onGround() ? 0.6 : 0.91));
  }
}
