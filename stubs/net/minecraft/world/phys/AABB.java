// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
    maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
  }
  public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
  public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
  public AABB deflate(double d) { return inflate(-d, -d, -d); }
  public AABB move(Vec3 d) { return new AABB(minX + d.x, minY + d.y, minZ + d.z, maxX + d.x, maxY + d.y, maxZ + d.z); }
  public AABB expandTowards(Vec3 d) {
    return new AABB(Math.min(minX, minX + d.x), Math.min(minY, minY + d.y), Math.min(minZ, minZ + d.z),
        Math.max(maxX, maxX + d.x), Math.max(maxY, maxY + d.y), Math.max(maxZ, maxZ + d.z));
  }
  public boolean intersects(AABB o) {
    return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
  }
  public double min(Direction.Axis a) { return a == Direction.Axis.X ? minX : a == Direction.Axis.Y ? minY : minZ; }
  public double max(Direction.Axis a) { return a == Direction.Axis.X ? maxX : a == Direction.Axis.Y ? maxY : maxZ; }
}
