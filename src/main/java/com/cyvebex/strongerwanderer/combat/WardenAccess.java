/*
 * Reads a warden's skill, start time and combat state; sw$sync sets the skill and start time
 * together.
 */
package com.cyvebex.strongerwanderer.combat;

public interface WardenAccess {
    Skill sw$skill();

    long sw$started();

    void sw$sync(Skill skill, long started);

    WardenCombat sw$combat();
}
