/*
 * Mod entry point that registers the common config spec, hooks command registration, the entity
 * registry and attribute setup, and adds client-only setup when running on the client
 * distribution.
 */
package com.cyvebex.strongerwanderer.platform;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(StrongerWanderer.ID)
public final class StrongerWanderer {
    public static final String ID = "strongerwanderer";

    public StrongerWanderer(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Settings.SPEC);
        // Command registration goes on the game-wide NeoForge bus, while the entity registry and
        // attributes go on the mod bus.
        NeoForge.EVENT_BUS.addListener(SkillCommands::register);
        Entities.REGISTER.register(bus);
        bus.addListener(Entities::attributes);
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ClientBootstrap.register(bus);
        }
    }
}
