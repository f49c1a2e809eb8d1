// Stand-in for Minecraft's Level: blocks and water placed by the host, entities, game time and collisions.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Set<Long> chunks = new HashSet<>();
  private final WorldBorder border = new WorldBorder();
  protected final List<Entity> entities = new ArrayList<>();
  public final List<SoundEvent> sounds = new ArrayList<>();
  protected long gameTime;

  /**
   * Fixed here; Minecraft takes it from the dimension.
   */
  public int getMinY() { return -64; }
  public long getGameTime() { return gameTime; }
  public WorldBorder getWorldBorder() { return border; }

  public void setBlock(BlockPos pos, BlockState state) {
    blocks.put(pos, state);
    chunks.add(chunk(pos));
  }
  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
  public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
  /**
   * True only where a block was placed; Minecraft checks loaded chunks.
   */
  public boolean hasChunkAt(BlockPos pos) { return chunks.contains(chunk(pos)); }
  private static long chunk(BlockPos pos) { return ((long) (pos.getX() >> 4) << 32) ^ (pos.getZ() >> 4 & 0xFFFFFFFFL); }

  public List<AABB> collisions(AABB area) {
    List<AABB> found = new ArrayList<>();
    for (int x = (int) Math.floor(area.minX); x < area.maxX; x++)
      for (int y = (int) Math.floor(area.minY); y < area.maxY; y++)
        for (int z = (int) Math.floor(area.minZ); z < area.maxZ; z++) {
          var pos = new BlockPos(x, y, z);
          // Any non-empty shape becomes a full cube; Minecraft keeps the block's own shape.
          if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) found.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
        }
    return found;
  }
  public boolean noCollision(Entity entity, AABB box) { return collisions(box).stream().noneMatch(box::intersects); }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
        .map(type::cast).filter(filter).toList();
  }
}
