// Stand-in for Minecraft's PathNavigation: the stand-in Warden never paths, so stopping has nothing to clear.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
  public void stop() {}
}
