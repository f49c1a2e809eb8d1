// Stand-in for Minecraft's EntityRendererProvider; the Warden renderer is the only renderer here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
  WardenRenderer create(Context context);

  final class Context {
  }
}
