// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;

  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
  public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
  public Vec3 scale(double f) { return multiply(f, f, f); }
  public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
  public double length() { return Math.sqrt(x * x + y * y + z * z); }
  public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
  public Vec3 lerp(Vec3 to, double t) { return add(to.subtract(this).scale(t)); }
  public double distanceTo(Vec3 v) { return subtract(v).length(); }
  public double horizontalDistanceSqr() { return x * x + z * z; }
}
