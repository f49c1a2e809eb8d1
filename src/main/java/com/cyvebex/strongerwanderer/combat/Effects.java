/*
 * Spawns particles and plays sounds for warden skills, and only on a server level. charge bursts
 * above the warden's head, impact adds a boom with a ring of particles at the given radius, and
 * trail places dots along a path. The gravity flag selects reverse-portal particles and the sonic
 * boom sound instead of sculk souls and the attack impact.
 */
package com.cyvebex.strongerwanderer.combat;

import com.cyvebex.strongerwanderer.platform.Platform;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public final class Effects {
    public static void charge(Warden warden, boolean gravity) {
        if (!(warden.level() instanceof ServerLevel level)) return;
        Platform.particles(level, gravity ? ParticleTypes.REVERSE_PORTAL : ParticleTypes.SCULK_SOUL,
                warden.position().add(0, 1.7, 0), 4, 0.8);
    }

    public static void impact(Warden warden, Vec3 origin, double radius, boolean gravity) {
        if (!(warden.level() instanceof ServerLevel level)) return;
        Platform.particles(level, ParticleTypes.SONIC_BOOM, origin.add(0, 1, 0), 1, 0);
        // Sixteen evenly spaced points; a steps by π/8 (22.5°) around a full circle.
        int rings = 16;
        for (int i = 0; i < rings; i++) {
            double a = i * Math.PI / (rings / 2.0);
            Vec3 p = origin.add(Math.cos(a) * radius, 0.15, Math.sin(a) * radius);
            Platform.particles(level, gravity ? ParticleTypes.REVERSE_PORTAL : ParticleTypes.SCULK_SOUL, p, 2, 0.15);
        }
        warden.playSound(gravity ? SoundEvents.WARDEN_SONIC_BOOM : SoundEvents.WARDEN_ATTACK_IMPACT,
                2F, gravity ? 0.75F : 0.85F);
    }

    public static void trail(Warden warden, Vec3 from, Vec3 to) {
        if (!(warden.level() instanceof ServerLevel level)) return;
        // Two particles per block of distance, kept within 1..8; distance 1.3 gives ceil(2.6) = 3,
        // and distance 10 gives 8.
        int count = Math.min(8, Math.max(1, (int) Math.ceil(from.distanceTo(to) * 2)));
        for (int i = 0; i < count; i++) {
            // t runs from 1/count to 1, so the last dot falls on 'to' and none falls exactly on
            // 'from'.
            double t = (i + 1D) / count;
            Platform.particles(level, ParticleTypes.SCULK_SOUL, from.lerp(to, t).add(0, 1.2, 0), 1, 0.3);
        }
    }

    private Effects() {
    }
}
