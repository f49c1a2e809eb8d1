// Stand-in for Brigadier's CommandDispatcher: walks the registered nodes one space-separated word at a time.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
  private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

  public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> arguments = new HashMap<>();
    List<LiteralArgumentBuilder<S>> options = roots;
    LiteralArgumentBuilder<S> node = null;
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
