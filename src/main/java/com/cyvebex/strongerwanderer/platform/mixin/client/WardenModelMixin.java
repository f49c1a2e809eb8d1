/*
 * Runs after the vanilla setupAnim of the Warden model and lays a skill pose over whatever that
 * animation set. The skill and its elapsed tick come from the render state through PoseSnapshot,
 * which the renderer's extract step filled, and go with the model root and six shadowed parts to
 * WardenPoses.apply.
 */
package com.cyvebex.strongerwanderer.platform.mixin.client;

import com.cyvebex.strongerwanderer.client.PoseSnapshot;
import com.cyvebex.strongerwanderer.client.WardenPoses;

import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.WardenRenderState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses the model for the skill recorded in the render state, after the vanilla animations.
 */
@Mixin(WardenModel.class)
public abstract class WardenModelMixin {
    @Shadow @Final protected ModelPart body;
    @Shadow @Final protected ModelPart head;
    @Shadow @Final protected ModelPart leftArm;
    @Shadow @Final protected ModelPart rightArm;
    @Shadow @Final protected ModelPart leftLeg;
    @Shadow @Final protected ModelPart rightLeg;

    /**
     * TAIL matters here, because an earlier injection would let the vanilla animation overwrite
     * the skill pose.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/WardenRenderState;)V", at = @At("TAIL"))
    private void sw$pose(WardenRenderState state, CallbackInfo ci) {
        PoseSnapshot pose = (PoseSnapshot) state;
        // The cast through Object is needed because Java does not see the mixin as a WardenModel,
        // though at runtime this is the model.
        WardenPoses.apply(pose.sw$poseSkill(), pose.sw$poseTick(), ((WardenModel) (Object) this).root(),
                body, head, leftArm, rightArm, leftLeg, rightLeg);
    }
}
