// Stand-in for Minecraft's WardenRenderState.
package net.minecraft.client.renderer.entity.state;

public class WardenRenderState {
  public boolean isInvisible;
}
