// Stand-in for Minecraft's RegistryAccess: damage types, read from data/<ns>/damage_type/<path>.json on the classpath.
package net.minecraft.core;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
  /**
   * Ignores the key and returns itself; Minecraft returns that registry.
   */
  public RegistryAccess lookupOrThrow(ResourceKey<Registry<DamageType>> registry) { return this; }

  public DamageType getOrThrow(ResourceKey<DamageType> key) {
    var id = key.location();
    var in = getClass().getClassLoader().getResourceAsStream("data/" + id.namespace() + "/damage_type/" + id.path() + ".json");
    if (in == null) throw new IllegalStateException("Missing damage type " + id);
    var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    return new DamageType(json.get("message_id").getAsString());
  }
}
