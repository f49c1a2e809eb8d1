// Stand-in for Minecraft's CommandSourceStack: a level, an operator level and the feedback the source was sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;

public class CommandSourceStack {
  public final List<Component> feedback = new ArrayList<>();
  private final ServerLevel level;
  private final Permissions permissions;

  public CommandSourceStack(ServerLevel level, int permissionLevel) { this.level = level; permissions = new Permissions(permissionLevel); }
  public ServerLevel getLevel() { return level; }
  public Permissions permissions() { return permissions; }
  /**
   * Records the message and ignores broadcast; Minecraft sends it out and may tell operators.
   */
  public void sendSuccess(Supplier<Component> message, boolean broadcast) { feedback.add(message.get()); }
}
