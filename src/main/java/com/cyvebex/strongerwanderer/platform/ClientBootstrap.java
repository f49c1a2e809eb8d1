/*
 * Registers on the given bus a listener that binds the phantom entity type to PhantomRenderer when
 * client renderers are registered.
 */
package com.cyvebex.strongerwanderer.platform;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** Client-only registrations. */
public final class ClientBootstrap {
  public static void register(IEventBus bus) { bus.addListener(ClientBootstrap::renderers); }
  private static void renderers(EntityRenderersEvent.RegisterRenderers event) {
    event.registerEntityRenderer(Entities.PHANTOM.get(), PhantomRenderer::new);
  }
  private ClientBootstrap() {}
}
