// Stand-in for Minecraft's Commands: node builders for CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {
  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return new LiteralArgumentBuilder<>(name, null); }
  /**
   * Gives a literal builder; Minecraft's gives a RequiredArgumentBuilder.
   */
  public static LiteralArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<?> type) { return new LiteralArgumentBuilder<>(name, type); }
}
