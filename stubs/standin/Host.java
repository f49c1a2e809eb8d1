// Stand-in for FML's mod loading and the game around the mod: fresh levels, the command dispatcher and renderers.
package standin;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.cyvebex.strongerwanderer.platform.StrongerWanderer;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WardenRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
  public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
  public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>(Map.of(EntityType.WARDEN, WardenRenderer::new));
  private static final Map<EntityType<?>, WardenRenderer> MADE = new HashMap<>();
  public static RegisterEvent registry;

  static void load(String toml) {
    // The modId comes from a regex, first match only, where FML parses the TOML.
    var matcher = Pattern.compile("(?m)^modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
    if (!matcher.find()) throw new IllegalStateException("neoforge.mods.toml names no mod");
    var bus = BusBuilder.builder().build();
    new StrongerWanderer(bus, new ModContainer());
    // One RegisterEvent covers all deferred registers here, where NeoForge posts one per registry.
    registry = bus.post(new RegisterEvent());
    bus.post(new EntityAttributeCreationEvent());
    if (FMLEnvironment.getDist() == Dist.CLIENT) bus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
    // Posted once at load here; NeoForge posts it when a server starts and on each reload.
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    var lang = MixinStandIn.resource("assets/" + matcher.group(1) + "/lang/en_us.json");
    JsonParser.parseReader(new StringReader(lang)).getAsJsonObject().entrySet()
        .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
  }

  public static ServerLevel flatLevel() {
    var level = new ServerLevel();
    for (int x = -32; x < 32; x++)
      for (int z = -32; z < 32; z++) level.setBlock(new BlockPos(x, 63, z), BlockState.STONE);
    return level;
  }

  public static WardenRenderer.Frame render(Warden entity, float partialTick) {
    return MADE.computeIfAbsent(entity.getType(), t -> RENDERERS.get(t).create(new EntityRendererProvider.Context())).render(entity, partialTick);
  }
}
