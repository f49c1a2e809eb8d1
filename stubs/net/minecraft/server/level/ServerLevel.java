// Stand-in for Minecraft's ServerLevel: ticks its entities and keeps the particles it sent.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
  public record Particles(ParticleOptions type, int count) {}

  public final List<Particles> particles = new ArrayList<>();
  private final RegistryAccess registries = new RegistryAccess();

  public void tick() {
    gameTime++;
    for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
    entities.removeIf(Entity::isRemoved);
  }
  public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
  public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
  public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
  public RegistryAccess registryAccess() { return registries; }

  /**
   * Records type and count and returns count; Minecraft sends packets and returns how many players
   * got them.
   */
  public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    particles.add(new Particles(type, count));
    return count;
  }
}
