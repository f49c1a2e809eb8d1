/*
 * Finds ground a warden can land on. landing caps the target's horizontal distance at range and
 * tries floor there, then at eight points stepping back toward the warden, and falls back to the
 * warden's own position. floor probes single blocks around one below the target's y and accepts a
 * solid top with no fluid above it if the warden's box fits there.
 */
package com.cyvebex.strongerwanderer.combat;

import com.cyvebex.strongerwanderer.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Terrain {
    public static Vec3 landing(Warden warden, Vec3 target, double range) {
        Vec3 delta = target.subtract(warden.position());
        double distance = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // The whole delta is scaled, y included; distance 20 with range 10 halves it.
        if (distance > range) target = warden.position().add(delta.scale(range / distance));
        Vec3 ground = floor(warden, target, 8);
        if (ground != null) return ground;
        // i = 8 probes at the warden's own position.
        for (int i = 1; i <= 8; i++) {
            ground = floor(warden, target.lerp(warden.position(), i / 8D), 8);
            if (ground != null) return ground;
        }
        return warden.position();
    }

    public static Vec3 floor(Warden warden, Vec3 target, int range) {
        Level level = warden.level();
        // Probe order is dy 0, +1, -1, +2, -2 and so on up to range, with dy 0 tried only once.
        for (int dy = 0; dy <= range; dy++) {
            for (int dir : new int[] {1, -1}) {
                if (dy == 0 && dir == -1) continue;
                BlockPos at = BlockPos.containing(target.x, Math.floor(target.y) - 1 + dy * dir, target.z);
                if (at.getY() < Platform.minY(level) || !level.hasChunkAt(at)) continue;
                if (!level.getWorldBorder().isWithinBounds(at)) continue;
                VoxelShape shape = level.getBlockState(at).getCollisionShape(level, at);
                if (shape.isEmpty() || !level.getFluidState(at.above()).isEmpty()) continue;
                // Stands on top of the collision shape; a half-height block at y 63 gives 63.5.
                double y = at.getY() + shape.max(Direction.Axis.Y);
                Vec3 destination = new Vec3(target.x, y, target.z);
                // Shrinking the moved box by 0.02 keeps surfaces that only touch it from counting
                // as collisions.
                if (level.noCollision(warden, warden.getBoundingBox().move(destination.subtract(warden.position())).deflate(0.02)))
                    return destination;
            }
        }
        // null tells landing to try the next point.
        return null;
    }

    private Terrain() {
    }
}
