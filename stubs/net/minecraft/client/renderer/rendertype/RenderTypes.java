// Stand-in for Minecraft's RenderTypes: the render types Warden renderers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
  public static RenderType entityCutoutNoCull(Identifier texture) { return new RenderType("entity_cutout_no_cull", texture); }
  public static RenderType entityTranslucentEmissive(Identifier texture) { return new RenderType("entity_translucent_emissive", texture); }
}
