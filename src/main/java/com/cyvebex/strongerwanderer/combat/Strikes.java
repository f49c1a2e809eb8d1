/*
 * Deals area damage for a warden along a path. sweep collects candidates with valid() in a broad
 * box, then keeps those whose hitbox lies within the radius of the nearest point on the path's
 * horizontal line and within a vertical band. Each victim then has to pass the ledger for the
 * segment before it is damaged and, if the hurt succeeds, knocked back. Damage comes from the
 * owner's attack damage scaled by strength and the DAMAGE setting.
 */
package com.cyvebex.strongerwanderer.combat;

import java.util.List;

import com.cyvebex.strongerwanderer.platform.Platform;
import com.cyvebex.strongerwanderer.platform.Settings;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Strikes {
    /**
     * Applies one attack frame along the path from..to. Each target is damaged
     * at most once per ledger segment and knocked back away from the actor.
     */
    public static void sweep(Warden actor, Warden owner, Vec3 from, Vec3 to, double radius, double strength,
                             HitLedger ledger, int segment) {
        if (!(owner.level() instanceof ServerLevel level)) return;
        // The RANGE setting scales both the horizontal radius and the 5-block vertical band.
        radius *= Settings.RANGE.get();
        double vertical = 5D * Settings.RANGE.get();
        AABB bounds = new AABB(from, to).inflate(radius, vertical, radius);
        List<LivingEntity> found = level.getEntitiesOfClass(LivingEntity.class, bounds, e -> valid(owner, e));
        for (LivingEntity victim : found) {
            AABB box = victim.getBoundingBox();
            Vec3 line = to.subtract(from);
            double horizontal = line.horizontalDistanceSqr();
            // Projects the victim's XZ position onto the path and clamps it to 0..1; for a path
            // from (0,0,0) to (4,0,0), x = 1 gives f = 0.25 and x = -2 clamps to 0, and a
            // zero-length path uses from.
            double f = horizontal < 1.0e-8D ? 0D
                    : Math.max(0D, Math.min(1D, ((victim.getX() - from.x) * line.x + (victim.getZ() - from.z) * line.z)
                    / horizontal));
            Vec3 center = from.lerp(to, f);
            // Gap from the path point to the hitbox along x, which is 0 when the point lies within
            // the box's x span.
            double dx = Math.max(box.minX - center.x, Math.max(0D, center.x - box.maxX));
            double dz = Math.max(box.minZ - center.z, Math.max(0D, center.z - box.maxZ));
            if (dx * dx + dz * dz > radius * radius) continue;
            if (box.maxY < center.y - vertical || box.minY > center.y + vertical) continue;
            // The claim comes after the geometric tests so that a miss does not use up the
            // victim's one hit for the segment.
            if (!ledger.claim(segment, victim.getUUID())) continue;
            float damage = (float) (owner.getAttributeValue(Attributes.ATTACK_DAMAGE) * strength * Settings.DAMAGE.get());
            if (Platform.hurt(level, victim, Platform.strike(level, owner), damage)) {
                // Knockback is measured from actor while damage is credited to owner, so the two
                // wardens may differ.
                Vec3 away = victim.position().subtract(actor.position());
                victim.knockback(0.55, -away.x, -away.z);
            }
        }
    }

    /**
     * Rejects the owner, every warden, dead entities, spectators, the owner's allies and creative
     * players; sweep also uses it as its query filter.
     */
    public static boolean valid(Warden owner, LivingEntity victim) {
        if (victim == owner || victim instanceof Warden) return false;
        if (!victim.isAlive() || victim.isSpectator() || owner.isAlliedTo(victim)) return false;
        return !(victim instanceof Player player) || !player.isCreative();
    }

    private Strikes() {
    }
}
