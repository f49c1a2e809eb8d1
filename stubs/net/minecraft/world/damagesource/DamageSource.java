// Stand-in for Minecraft's DamageSource: a damage type and the entity it is credited to.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(DamageType type, Entity entity) {
}
