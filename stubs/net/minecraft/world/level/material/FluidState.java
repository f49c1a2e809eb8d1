// Stand-in for Minecraft's FluidState: no fluid or water.
package net.minecraft.world.level.material;

public enum FluidState {
  EMPTY, WATER;

  public boolean isEmpty() { return this == EMPTY; }
}
