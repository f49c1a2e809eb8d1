/*
 * Poses a warden model for a skill at a given tick. All parts are reset, then three 0..1 weights
 * are derived from the skill's timing: windup before launch, flight between launch and impact, and
 * release fading out after impact. Rush skills blend a forward lunge from these and return early.
 * The other skills raise the arms, slam them down near impact and turn the root one full
 * revolution about x during flight.
 */
package com.cyvebex.strongerwanderer.client;

import com.cyvebex.strongerwanderer.combat.Skill;

import net.minecraft.client.model.geom.ModelPart;

public final class WardenPoses {
    public static void apply(Skill skill, float tick, ModelPart root, ModelPart body, ModelPart head,
                             ModelPart leftArm, ModelPart rightArm, ModelPart leftLeg, ModelPart rightLeg) {
        // Outside 0..duration+2 nothing is reset, so the model keeps its previous pose; NONE
        // always returns here.
        if (skill == Skill.NONE || tick < 0F || tick > skill.duration + 2) return;
        // The reset is needed because root.y and root.z are later changed with +=, which would
        // otherwise add up across frames.
        root.getAllParts().forEach(ModelPart::resetPose);
        // Smoothstep from tick 0 to launch; LION_CLAW (launch 10) at tick 5 gives smooth(0.5) =
        // 0.5.
        float windup = smooth(tick / Math.max(1, skill.launch));
        // Linear from launch to impact; LION_CLAW at tick 19 gives 9 / 18 = 0.5.
        float flight = clamp((tick - skill.launch) / Math.max(1, skill.impact - skill.launch));
        // Release starts three ticks after impact and finishes before the end; Math.max guards
        // skills whose duration leaves less than one tick, such as PHANTOM_LEAP (26 - 17 - 9 = 0).
        float release = 1F - smooth((tick - skill.impact - 3F) / Math.max(1, skill.duration - skill.impact - 9));
        // For LION_CLAW, release holds at 1 until tick 31 and reaches 0 at tick 46 (divisor 52 -
        // 28 - 9 = 15); every rush angle is scaled by it so the lunge fades out.
        if (skill.rush()) {
            // smooth(flight * 5) saturates at flight 0.2, so most of the lean arrives early in the
            // dash.
            float lean = (0.25F * windup + 0.35F * smooth(flight * 5F)) * release;
            body.xRot = lean;
            head.xRot = -lean * 0.6F;
            rightArm.xRot = -(1.65F + 0.50F * flight) * windup * release;
            leftArm.xRot = -0.90F * windup * release;
            rightArm.yRot = -0.15F * release;
            leftArm.zRot = -0.25F * release;
            leftLeg.xRot = 0.60F * windup * release;
            rightLeg.xRot = -0.55F * windup * release;
            if (skill == Skill.SIDE_PHANTOMS || skill == Skill.PHANTOM_SIDE) {
                // Side rushes swing the body yaw from +0.6 to -0.6 as flight goes from 0 to 1.
                body.yRot = (0.60F - flight * 1.20F) * windup * release;
                rightArm.yRot = -0.85F * windup * release;
            }
            return;
        }
        // Picks the weight for the current phase: windup before launch, a full 1 during flight,
        // release after impact.
        float lift = tick < skill.launch ? windup : tick < skill.impact ? 1F : release;
        // Stays 0 until flight reaches 0.8 and reaches 1 at impact; flight 0.9 gives smooth(0.5) =
        // 0.5.
        float slam = smooth((flight - 0.80F) * 5F);
        body.xRot = (-0.18F + 0.78F * slam) * lift;
        head.xRot = -body.xRot * 0.5F;
        // Both arms start raised at -2.65 and swing down to -1.10 at full slam.
        leftArm.xRot = rightArm.xRot = (-2.65F + 1.55F * slam) * lift;
        leftArm.zRot = -0.15F * lift;
        rightArm.zRot = 0.15F * lift;
        leftLeg.xRot = 0.40F * lift;
        rightLeg.xRot = -0.35F * lift;
        if (tick >= skill.launch && tick < skill.impact) {
            // smooth(flight) maps the flight span onto 0..2π, one full turn.
            float turn = (float) (Math.PI * 2D * smooth(flight));
            root.xRot = turn;
            // Moves the root on a circle of radius 12 so it is not turned about its own origin; at
            // a half turn y drops by 24 and z is back at 0.
            root.y += 12F * ((float) Math.cos(turn) - 1F);
            root.z += 12F * (float) Math.sin(turn);
        }
        // This runs after the shared arm line so it replaces the raised arms during GRAVITY_LEAP's
        // windup.
        if (skill == Skill.GRAVITY_LEAP && tick < skill.launch) leftArm.xRot = rightArm.xRot = -2.4F * windup;
    }

    /**
     * Limits v to the range 0..1.
     */
    private static float clamp(float v) {
        return Math.max(0F, Math.min(1F, v));
    }

    /**
     * Smoothstep 3v² - 2v³ on the clamped input, flat at both ends; 0.5 maps to 0.5.
     */
    private static float smooth(float v) {
        v = clamp(v);
        return v * v * (3F - 2F * v);
    }

    private WardenPoses() {
    }
}
