// The host's part in a short run: a Warden fights a player on a stone floor; then the command, and a frame mid-skill.
package standin;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;

public final class Example {
  public static void main(String[] args) throws Exception {
    MixinStandIn.start();
    Run.main();
  }

  /** Apart, so that no Minecraft class loads before the Mixin transformer is in place. */
  static final class Run {
    static void main() throws Exception {
      System.out.println("Registered " + Host.registry.registered.keySet() + "; renderers for " + Host.RENDERERS.keySet());
      Settings.DAMAGE.set(0.1); // so that the player lives through a few skills
      var level = Host.flatLevel();
      var warden = EntityType.WARDEN.create(level);
      warden.setPos(0, 64, 0);
      var player = new ServerPlayer(level);
      player.setPos(8, 64, 0);
      level.addFreshEntity(warden);
      level.addFreshEntity(player);
      warden.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, player);
      var data = (WardenAccess) warden;
      for (var skill = Skill.NONE; level.getGameTime() < 200; level.tick())
        if (data.sw$skill() != skill && (skill = data.sw$skill()) != Skill.NONE)
          System.out.printf("tick %d: %s, player health %.1f%n", level.getGameTime(), skill, player.getHealth());
      System.out.printf("After 10 s: player health %.1f, %d particle bursts%n", player.getHealth(), level.particles.size());
      var source = new CommandSourceStack(level, 2);
      int result = Host.COMMANDS.execute("strongerwanderer forward_phantoms " + warden.getUUID() + " " + player.getUUID(), source);
      System.out.println("/strongerwanderer forward_phantoms <warden> <player>: " + source.feedback + ", " + result);
      while (level.getGameTime() - data.sw$started() < 40) level.tick();
      frame("Warden", warden);
      level.getEntitiesOfClass(PhantomWarden.class, warden.getBoundingBox().inflate(32, 32, 32), p -> true).forEach(p -> frame("Phantom", p));
    }

    static void frame(String name, Warden entity) {
      var frame = Host.render(entity, 0.5F);
      var turn = frame.model().root().getAllParts().stream().mapToDouble(p -> Math.abs(p.xRot)).max().orElse(0);
      System.out.printf("%s frame: %s, tint %08X, layers %s, shadow %.1f, largest part turn %.2f rad%n", name,
          frame.renderType().name(), frame.tint(), frame.layers(), frame.shadowRadius(), turn);
    }
  }
}
