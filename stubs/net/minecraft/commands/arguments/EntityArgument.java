// Stand-in for Minecraft's EntityArgument: takes an entity's UUID (selectors are not rebuilt) and finds it in the source's level.
package net.minecraft.commands.arguments;

import java.util.UUID;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public final class EntityArgument implements ArgumentType<UUID> {
  public static EntityArgument entity() { return new EntityArgument(); }

  /**
   * Takes only a UUID; Minecraft's parses selectors, names and UUIDs.
   */
  @Override public UUID parse(String token) throws CommandSyntaxException {
    try {
      return UUID.fromString(token);
    } catch (IllegalArgumentException e) {
      throw new CommandSyntaxException("Invalid UUID: " + token);
    }
  }

  public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
    var entity = context.getSource().getLevel().getEntity(context.getArgument(name, UUID.class));
    if (entity == null) throw new CommandSyntaxException("No entity was found");
    return entity;
  }
}
