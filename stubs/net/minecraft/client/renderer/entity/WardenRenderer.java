// Stand-in for Minecraft's WardenRenderer: draws nothing; render() does a frame's work and returns what it would draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.WardenModel;
import net.minecraft.client.renderer.entity.state.WardenRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.warden.Warden;

public class WardenRenderer {
  public record Frame(RenderType renderType, int tint, boolean bodyVisible, List<String> layers, float shadowRadius, WardenModel model) {}

  private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/warden/warden.png");
  private final WardenModel model = new WardenModel();
  protected final List<String> layers = new ArrayList<>(List.of("bioluminescent", "pulsating_spots", "tendrils", "heart"));
  protected float shadowRadius = 0.9F;

  public WardenRenderer(EntityRendererProvider.Context context) {}

  public void extractRenderState(Warden warden, WardenRenderState state, float partialTick) { state.isInvisible = warden.isInvisible(); }
  protected boolean isBodyVisible(WardenRenderState state) { return !state.isInvisible; }
  protected int getModelTint(WardenRenderState state) { return -1; }
  public Identifier getTextureLocation(WardenRenderState state) { return TEXTURE; }
  /**
   * The translucent and glowing flags are ignored; vanilla's living-entity renderer uses them to
   * choose a translucent or outline type.
   */
  protected RenderType getRenderType(WardenRenderState state, boolean body, boolean translucent, boolean glowing) {
    return body ? RenderTypes.entityCutoutNoCull(getTextureLocation(state)) : null;
  }

  public Frame render(Warden warden, float partialTick) {
    var state = new WardenRenderState();
    extractRenderState(warden, state, partialTick);
    model.setupAnim(state);
    boolean visible = isBodyVisible(state);
    return new Frame(getRenderType(state, visible, false, false), getModelTint(state), visible, List.copyOf(layers), shadowRadius, model);
  }
}
