// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public record Simple(String id) implements ParticleOptions {}

  public static final ParticleOptions REVERSE_PORTAL = new Simple("reverse_portal"),
      SCULK_SOUL = new Simple("sculk_soul"), SONIC_BOOM = new Simple("sonic_boom");
}
