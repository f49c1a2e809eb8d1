// Stand-in for Minecraft's ServerPlayer: a game mode and the system messages it received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
  public final List<Component> messages = new ArrayList<>();
  private GameType gameMode = GameType.SURVIVAL;

  public ServerPlayer(ServerLevel level) { super(EntityType.PLAYER, level); }
  public void setGameMode(GameType mode) { gameMode = mode; }
  @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }
  @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
  /**
   * Records the message and ignores overlay; Minecraft shows it to the player.
   */
  public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }
}
