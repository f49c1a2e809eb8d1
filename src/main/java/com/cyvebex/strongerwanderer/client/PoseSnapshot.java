/*
 * Stores a skill with its animation tick; sw$pose sets both together and the getters read them
 * back.
 */
package com.cyvebex.strongerwanderer.client;

import com.cyvebex.strongerwanderer.combat.Skill;

public interface PoseSnapshot {
    Skill sw$poseSkill();

    float sw$poseTick();

    void sw$pose(Skill skill, float tick);
}
