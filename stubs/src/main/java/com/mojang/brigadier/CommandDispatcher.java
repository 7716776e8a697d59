// Host stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }
    public List<ArgumentBuilder<S, ?>> getRoots() { return roots; }

    /**
     * Unlike Brigadier, matches space-split words one by one, tries literals before the first
     * argument child, and skips requirement checks.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (int i = 0; i < words.length; i++) {
            ArgumentBuilder<S, ?> match = null;
            for (ArgumentBuilder<S, ?> c : children) if (c instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(words[i])) match = c;
            if (match == null) for (ArgumentBuilder<S, ?> c : children) if (c instanceof RequiredArgumentBuilder<?, ?> r) {
                args.put(r.getName(), r.getType().parse(words[i]));
                match = c;
                break;
            }
            if (match == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = match;
            children = match.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
