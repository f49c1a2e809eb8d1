// Stand-in for Minecraft's VoxelShape: a block's collision box in block coordinates, or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
  public static final VoxelShape EMPTY = new VoxelShape(null), BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
  private final AABB box;

  private VoxelShape(AABB box) { this.box = box; }
  public boolean isEmpty() { return box == null; }
  /**
   * Throws on EMPTY here, while Minecraft's gives negative infinity.
   */
  public double max(Direction.Axis axis) { return box.max(axis); }
}
