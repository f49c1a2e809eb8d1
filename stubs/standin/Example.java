// The host's part in a short run: a Warden fights a player on a stone floor, then the command and one rendered frame.
package standin;

import java.util.HashSet;

import com.cyvebex.strongerwanderer.combat.Skill;
import com.cyvebex.strongerwanderer.combat.WardenAccess;
import com.cyvebex.strongerwanderer.platform.PhantomWarden;
import com.cyvebex.strongerwanderer.platform.Settings;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.AABB;

public final class Example {
  public static void main(String[] args) throws Exception {
    MixinStandIn.start();
    Run.main();
  }

  /** Kept apart so that no Minecraft class loads before the Mixin transformer is in place. */
  static final class Run {
    static void main() throws Exception {
      System.out.println("Registered: " + Host.registry.registered.keySet() + "; renderers for " + Host.RENDERERS.keySet());
      // A tenth of the damage, so that the player lives through a few skills.
      Settings.DAMAGE.set(0.1);
      var level = Host.flatLevel();
      var warden = EntityType.WARDEN.create(level);
      warden.setPos(0, 64, 0);
      var player = new ServerPlayer(level);
      player.setPos(8, 64, 0);
      level.addFreshEntity(warden);
      level.addFreshEntity(player);
      warden.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, player);
      var skill = Skill.NONE;
      var phantoms = new HashSet<>();
      boolean framed = false;
      for (int tick = 0; tick < 200; tick++) {
        level.tick();
        var now = ((WardenAccess) warden).sw$skill();
        if (now != skill && (skill = now) != Skill.NONE)
          System.out.printf("tick %d: %s, player health %.1f%n", level.getGameTime(), skill, player.getHealth());
        level.getEntitiesOfClass(PhantomWarden.class, new AABB(-64, 0, -64, 64, 128, 64), p -> true).forEach(p -> phantoms.add(p.getUUID()));
        if (!framed && skill != Skill.NONE && level.getGameTime() - ((WardenAccess) warden).sw$started() == 20) {
          framed = true;
          frame("Warden", warden);
          level.getEntitiesOfClass(PhantomWarden.class, warden.getBoundingBox().inflate(64, 64, 64), p -> true)
              .stream().findFirst().ifPresent(p -> frame("Phantom", p));
        }
      }
      System.out.printf("After 10 s: player health %.1f, %d phantoms cast, %d particles sent%n", player.getHealth(), phantoms.size(), level.particles.size());
      command(level, warden);
    }

    static void frame(String name, Warden entity) {
      var frame = Host.render(entity, 0.5F);
      var root = frame.model().root();
      System.out.printf("%s frame: %s, tint %08X, layers %s, shadow %.1f, root xRot %.2f%n", name, frame.renderType().name(),
          frame.tint(), frame.layers(), frame.shadowRadius(), root.xRot);
    }

    static void command(ServerLevel level, Warden warden) throws Exception {
      var target = new ServerPlayer(level);
      target.setPos(-6, 64, 0);
      level.addFreshEntity(target);
      var source = new CommandSourceStack(level, 2);
      int result = Host.COMMANDS.execute("strongerwanderer lion_claw " + warden.getUUID() + " " + target.getUUID(), source);
      System.out.println("/strongerwanderer lion_claw: " + source.feedback + " (" + result + ")");
    }
  }
}
