/*
 * Draws the phantom with the vanilla Warden model, stripped of its extra layers and shadow, in one
 * fixed translucent tint with an emissive render type. It forces the body visible even though the
 * entity's invisible flag is set.
 */
package com.cyvebex.strongerwanderer.platform;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WardenRenderer;
import net.minecraft.client.renderer.entity.state.WardenRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;

/** Reuses the vanilla Warden model as a translucent, emissive client-only projection. */
public final class PhantomRenderer extends WardenRenderer {
  private static final int ALPHA = 115;
  private static final int RED = 140, GREEN = 230, BLUE = 255;
  /**
   * Packed ARGB with alpha 115 of 255, about 45% opacity, in the high byte, followed by red, green
   * and blue.
   */
  private static final int TINT = ALPHA << 24 | RED << 16 | GREEN << 8 | BLUE;
  public PhantomRenderer(EntityRendererProvider.Context context) {
    super(context);
    // Clearing layers leaves only the tinted body to draw.
    layers.clear();
    shadowRadius = 0;
  }

  @Override protected boolean isBodyVisible(WardenRenderState state) { return true; }
  @Override protected int getModelTint(WardenRenderState state) { return TINT; }

  @Override protected RenderType getRenderType(WardenRenderState state, boolean body, boolean translucent, boolean glowing) {
    return RenderTypes.entityTranslucentEmissive(getTextureLocation(state));
  }
}
