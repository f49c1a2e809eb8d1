// Stand-in for Minecraft's Warden: vanilla attributes, a brain and navigation; its own AI is not rebuilt.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
  private final Brain brain = new Brain();
  private final PathNavigation navigation = new PathNavigation();
  private boolean noAi;
  protected int xpReward = 5;

  public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }

  /**
   * Only health and damage; Minecraft's also sets speed, follow range and knockback values.
   */
  public static AttributeSupplier.Builder createAttributes() {
    return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 500).add(Attributes.ATTACK_DAMAGE, 30);
  }

  @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); }
  @Override public void tick() { super.tick(); }
  /**
   * Only ticks the brain; Minecraft's also runs anger and other AI.
   */
  @Override protected void customServerAiStep(ServerLevel level) { brain.tick(level, this); }

  public Brain getBrain() { return brain; }
  public PathNavigation getNavigation() { return navigation; }
  public void setNoAi(boolean noAi) { this.noAi = noAi; }
  @Override public boolean isNoAi() { return noAi; }
}
