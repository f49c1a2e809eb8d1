/*
 * Holds the deferred entity-type register with the phantom projection type and supplies its
 * attributes. REGISTER must be attached to the mod bus before PHANTOM.get() resolves, and
 * attributes must be hooked to the attribute-creation event so the living phantom has an attribute
 * set.
 */
package com.cyvebex.strongerwanderer.platform;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.warden.Warden;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Entity type registrations. */
public final class Entities {
  public static final DeferredRegister<EntityType<?>> REGISTER =
      DeferredRegister.create(Registries.ENTITY_TYPE, StrongerWanderer.ID);
  /**
   * updateInterval 1 syncs position every tick because the server moves the phantom with setPos;
   * noSave keeps it out of saved chunks and noSummon keeps it out of summon commands.
   */
  public static final Supplier<EntityType<PhantomWarden>> PHANTOM = REGISTER.register(
      "phantom", () -> EntityType.Builder.<PhantomWarden>of(PhantomWarden::new, MobCategory.MISC)
          .sized(0.9F, 2.9F)
          .clientTrackingRange(12)
          .updateInterval(1)
          .noSave()
          .noSummon()
          .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(StrongerWanderer.ID, "phantom"))));

  public static void attributes(EntityAttributeCreationEvent event) {
    event.put(PHANTOM.get(), Warden.createAttributes().build());
  }

  private Entities() {}
}
