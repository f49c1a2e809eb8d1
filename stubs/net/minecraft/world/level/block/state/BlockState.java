// Stand-in for Minecraft's block states: air, a solid block and water.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public enum BlockState {
  AIR, STONE, WATER;

  public VoxelShape getCollisionShape(Level level, BlockPos pos) { return this == STONE ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
  public FluidState getFluidState() { return this == WATER ? FluidState.WATER : FluidState.EMPTY; }
}
