// Stand-in for Brigadier's CommandDispatcher: walks the registered nodes one space-separated word at a time.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
  private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

  public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

  /** Runs input for source; an unknown, incomplete or forbidden command throws. */
  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> arguments = new HashMap<>();
    List<ArgumentBuilder<S, ?>> options = roots;
    ArgumentBuilder<S, ?> node = null;
    for (String word : input.trim().split(" +")) {
      node = null;
      for (var option : options)
        if (option.getRequirement().test(source) && option.parse(word, arguments)) { node = option; break; }
      if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      options = node.getArguments();
    }
    if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
}
