/*
 * Adds a skill, defaulting to NONE, and a float tick to the Warden render state, exposed through
 * PoseSnapshot so rendering code can store them with sw$pose and read them back later.
 */
package com.cyvebex.strongerwanderer.platform.mixin.client;

import com.cyvebex.strongerwanderer.client.PoseSnapshot;
import com.cyvebex.strongerwanderer.combat.Skill;

import net.minecraft.client.renderer.entity.state.WardenRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(WardenRenderState.class)
public abstract class WardenStateMixin implements PoseSnapshot {
    @Unique
    private Skill sw$skill = Skill.NONE;
    /**
     * Stays 0 until sw$pose sets it.
     */
    @Unique
    private float sw$tick;

    @Override
    public Skill sw$poseSkill() {
        return sw$skill;
    }

    @Override
    public float sw$poseTick() {
        return sw$tick;
    }

    @Override
    public void sw$pose(Skill skill, float tick) {
        sw$skill = skill;
        sw$tick = tick;
    }
}
