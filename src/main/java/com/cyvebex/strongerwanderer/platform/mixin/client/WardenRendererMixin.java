/*
 * After vanilla fills a Warden's render state, this copies two values into the PoseSnapshot on
 * that state: the Warden's running skill and how long it has run, both read through the
 * WardenAccess data on the entity. The model mixin reads them back from there.
 */
package com.cyvebex.strongerwanderer.platform.mixin.client;

import com.cyvebex.strongerwanderer.client.PoseSnapshot;
import com.cyvebex.strongerwanderer.combat.WardenAccess;

import net.minecraft.client.renderer.entity.WardenRenderer;
import net.minecraft.client.renderer.entity.state.WardenRenderState;
import net.minecraft.world.entity.monster.warden.Warden;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Copies each warden's synced skill and its tick into the render state.
 */
@Mixin(WardenRenderer.class)
public abstract class WardenRendererMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/monster/warden/Warden;"
            + "Lnet/minecraft/client/renderer/entity/state/WardenRenderState;F)V", at = @At("TAIL"))
    private void sw$extract(Warden warden, WardenRenderState state, float partialTick, CallbackInfo ci) {
        // The pose tick is game time minus the skill's start tick plus the partial tick, so a
        // skill started at 100 gives 18.5 at game time 118 with a partial tick of 0.5.
        WardenAccess data = (WardenAccess) warden;
        // The partial tick makes the pose move smoothly between game ticks.
        ((PoseSnapshot) state).sw$pose(data.sw$skill(), warden.level().getGameTime() - data.sw$started() + partialTick);
    }
}
