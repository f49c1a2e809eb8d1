package com.cyvebex.strongerwanderer;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;
import com.cyvebex.strongerwanderer.platform.Entities;
import com.cyvebex.strongerwanderer.platform.PhantomRenderer;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J1: what the host finds once it loaded the mod. */
class StartTest {
    @Test
    void loadedModRegistersItsParts() throws Exception {
        assertEquals(true, Settings.ENABLED.get());
        assertEquals(0.5, Settings.PHASE_HEALTH.get());
        assertEquals(1.0, Settings.DAMAGE.get());
        assertEquals(1.0, Settings.RANGE.get());
        assertEquals(1.5, Settings.RECOVERY.get());
        assertEquals(12, Settings.COOLDOWN.get());
        assertEquals(0.4, Settings.FOLLOW_CHANCE.get());
        assertEquals(100, Settings.PARTICLES.get());
        assertEquals(false, Settings.DEBUG.get());

        var type = Entities.PHANTOM.get();
        assertSame(type, Host.registry.registered.get(net.minecraft.resources.Identifier.fromNamespaceAndPath("strongerwanderer", "phantom")));
        var level = Host.flatLevel();
        assertInstanceOf(PhantomWarden.class, type.create(level));

        var source = new CommandSourceStack(level, 2);
        var nobody = java.util.UUID.randomUUID();
        var error = assertThrows(Exception.class, () -> Host.COMMANDS.execute("strongerwanderer lion_claw " + nobody + " " + nobody, source));
        assertEquals("No entity was found", error.getMessage());

        assertInstanceOf(PhantomRenderer.class, Host.RENDERERS.get(type).create(new EntityRendererProvider.Context()));

        var warden = EntityType.WARDEN.create(level);
        assertEquals(Skill.NONE, ((WardenAccess) warden).sw$skill());
    }
}
