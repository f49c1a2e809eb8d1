// Stand-in for Minecraft's data-driven registries: entries read from data/<ns>/<registry>/<path>.json on the classpath.
package net.minecraft.core;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
  private final String folder;
  private final Function<JsonObject, T> decoder;

  public Registry(String folder, Function<JsonObject, T> decoder) { this.folder = folder; this.decoder = decoder; }

  public T getOrThrow(ResourceKey<T> key) {
    var id = key.location();
    var in = Registry.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json");
    if (in == null) throw new IllegalStateException("Missing element " + id + " in " + folder);
    return decoder.apply(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
  }
}
