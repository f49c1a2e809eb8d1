package com.cyvebex.strongerwanderer.combat;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Tracks who already received damage during one strike segment. */
public final class HitLedger {
    private final Set<UUID> victims = new HashSet<>();
    /**
     * -1 never matches a real segment id, so the first claim always resets.
     */
    private int strike = -1;

    /**
     * Returns whether the entity should receive damage for the given segment.
     * Switching to a different segment forgets all earlier victims.
     */
    public boolean claim(int segment, UUID victim) {
        if (segment != strike) {
            strike = segment;
            victims.clear();
        }

        return victims.add(victim);
    }
}
