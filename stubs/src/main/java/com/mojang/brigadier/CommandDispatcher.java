// Replacement for Brigadier's CommandDispatcher: parses a command line word by word through the
// registered literals and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    /** Runs input (without the leading '/'); an unknown or incomplete command throws. */
    public int execute(String input, S source) {
        String[] words = input.trim().split("\\s+");
        LiteralArgumentBuilder<S> node = roots.get(words[0]);
        for (int i = 1; node != null && i < words.length; i++) node = node.child(words[i]);
        if (node == null) throw new IllegalArgumentException("Unknown command: /" + input.trim());
        if (node.getCommand() == null) throw new IllegalArgumentException("Incomplete command: /" + input.trim());
        return node.getCommand().run(new CommandContext<>(source));
    }
}
