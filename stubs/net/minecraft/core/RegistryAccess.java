// Stand-in for Minecraft's RegistryAccess: the damage type registry, read from data files.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
  public Registry<DamageType> lookupOrThrow(ResourceKey<Registry<DamageType>> key) {
    return new Registry<>(key.location().path(), json -> new DamageType(json.get("message_id").getAsString()));
  }
}
