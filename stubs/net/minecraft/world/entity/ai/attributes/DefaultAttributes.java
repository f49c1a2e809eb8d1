// Stand-in for Minecraft's DefaultAttributes: vanilla suppliers, plus those mods put through EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.warden.Warden;

public final class DefaultAttributes {
  private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
      EntityType.WARDEN, Warden.createAttributes().build(),
      EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.ATTACK_DAMAGE, 1).build()));

  public static AttributeSupplier getSupplier(EntityType<?> type) {
    var supplier = SUPPLIERS.get(type);
    if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
    return supplier;
  }
  public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
