// Stand-in for Minecraft's EntityType: a factory, a size and a key.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
  public static final EntityType<Warden> WARDEN = Builder.of(Warden::new, MobCategory.MONSTER).sized(0.9F, 2.9F).build(key("warden"));
  /**
   * Built with no factory, so create throws NullPointerException; Minecraft's player factory
   * returns null.
   */
  public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F, key("player"));
  private final EntityFactory<T> factory;
  public final float width, height;
  private final ResourceKey<EntityType<?>> key;

  private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
    this.factory = factory; this.width = width; this.height = height; this.key = key;
  }
  private static ResourceKey<EntityType<?>> key(String path) {
    return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", path));
  }
  public T create(Level level) { return factory.create(this, level); }
  @Override public String toString() { return key.location().toString(); }

  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }

  public static final class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private float width, height;

    private Builder(EntityFactory<T> factory) { this.factory = factory; }
    /**
     * Drops the category, which Minecraft keeps on the type.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
    public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
    // Tracking, saving and summoning are not rebuilt: these settings change nothing here.
    public Builder<T> clientTrackingRange(int range) { return this; }
    public Builder<T> updateInterval(int interval) { return this; }
    public Builder<T> noSave() { return this; }
    public Builder<T> noSummon() { return this; }
    public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height, key); }
  }
}
