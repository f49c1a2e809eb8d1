// Stand-in for NeoForge's DeferredRegister: entries are made when the host posts RegisterEvent on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
  private final String namespace;
  private final Map<Identifier, Supplier<? extends T>> factories = new LinkedHashMap<>();
  private final Map<Identifier, T> values = new HashMap<>();

  private DeferredRegister(String namespace) { this.namespace = namespace; }
  /**
   * The registry key is ignored, so any RegisterEvent makes every entry, where NeoForge makes them
   * only for the matching registry.
   */
  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
    return new DeferredRegister<>(namespace);
  }

  @SuppressWarnings("unchecked")
  public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
    var id = Identifier.fromNamespaceAndPath(namespace, name);
    factories.put(id, factory);
    return () -> (I) Objects.requireNonNull(values.get(id), "Registry object not present: " + id);
  }

  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> factories.forEach((id, factory) -> {
      T value = factory.get();
      values.put(id, value);
      event.registered.put(id, value);
    }));
  }
}
