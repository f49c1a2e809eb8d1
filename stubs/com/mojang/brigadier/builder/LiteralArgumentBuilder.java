// Stand-in for Brigadier's node builders, literal and argument in one: a word, or a value its argument type parses.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralArgumentBuilder<S> {
  private final String name;
  private final ArgumentType<?> type;
  private final List<LiteralArgumentBuilder<S>> arguments = new ArrayList<>();
  private Predicate<S> requirement = source -> true;
  private Command<S> command;

  public LiteralArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

  public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) { arguments.add(argument); return this; }
  public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
  public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
  public List<LiteralArgumentBuilder<S>> getArguments() { return arguments; }
  public Predicate<S> getRequirement() { return requirement; }
  public Command<S> getCommand() { return command; }

  /**
   * Brigadier keeps literal and argument nodes in separate classes; here a null type marks a
   * literal, which stores nothing in values.
   */
  public boolean parse(String word, Map<String, Object> values) throws CommandSyntaxException {
    if (type == null) return name.equals(word);
    values.put(name, type.parse(word));
    return true;
  }
}
