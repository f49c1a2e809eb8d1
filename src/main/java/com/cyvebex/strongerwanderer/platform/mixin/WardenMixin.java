/*
 * Gives every Warden a lazily created WardenCombat controller and two synced entity data fields,
 * the current skill's ordinal and the time it started, so clients see the same values. On the
 * server, each tick of a non-phantom Warden ends by ticking the controller. At the start of every
 * AI step the controller's beforeBrain runs first, and the vanilla AI step is then cancelled while
 * the synced skill is not NONE.
 */
package com.cyvebex.strongerwanderer.platform.mixin;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;
import com.cyvebex.strongerwanderer.combat.WardenCombat;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.warden.Warden;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Warden.class)
public abstract class WardenMixin implements WardenAccess {
    /**
     * The skill is synced as its ordinal and read back through Skill.byId, so the enum's order is
     * what clients decode.
     */
    @Unique
    private static final EntityDataAccessor<Integer> SW_SKILL = SynchedEntityData.defineId(Warden.class,
            EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Long> SW_STARTED = SynchedEntityData.defineId(Warden.class,
            EntityDataSerializers.LONG);
    @Unique
    private WardenCombat sw$controller;

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void sw$define(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // Both keys must be defined here, because getting or setting an accessor that was never
        // defined on the entity fails.
        builder.define(SW_SKILL, 0);
        builder.define(SW_STARTED, 0L);
    }

    @Override
    public Skill sw$skill() {
        return Skill.byId(((Warden) (Object) this).getEntityData().get(SW_SKILL));
    }

    @Override
    public long sw$started() {
        return ((Warden) (Object) this).getEntityData().get(SW_STARTED);
    }

    @Override
    public void sw$sync(Skill skill, long started) {
        SynchedEntityData data = ((Warden) (Object) this).getEntityData();
        data.set(SW_STARTED, started);
        data.set(SW_SKILL, skill.ordinal());
    }

    @Override
    public WardenCombat sw$combat() {
        // Created on first use, which may be a tick, an AI step or a command, so callers never see
        // null.
        if (sw$controller == null) {
            sw$controller = new WardenCombat((Warden) (Object) this);
        }
        return sw$controller;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void sw$tick(CallbackInfo ci) {
        Warden w = (Warden) (Object) this;
        // Clients and phantom Wardens skip the controller; clients only read the synced fields.
        if (w.level() instanceof ServerLevel && !(w instanceof PhantomWarden)) {
            sw$combat().tick();
        }
    }

    // The vanilla brain is skipped while a skill is running.
    @Inject(method = "customServerAiStep", at = @At("HEAD"), cancellable = true)
    private void sw$pauseBrain(CallbackInfo ci) {
        // beforeBrain runs before the skill is read, so a skill it starts or ends already decides
        // whether this step's brain is cancelled.
        sw$combat().beforeBrain();
        if (sw$skill() != Skill.NONE) {
            ci.cancel();
        }
    }
}
