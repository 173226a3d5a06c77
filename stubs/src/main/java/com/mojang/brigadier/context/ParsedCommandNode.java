// Stand-in for brigadier's ParsedCommandNode, not the real one.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * No equals, hashCode or toString, unlike brigadier, so instances compare by identity here.
 */
public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final StringRange range;

    public ParsedCommandNode(CommandNode<S> node, StringRange range) {
        this.node = node;
        this.range = range;
    }

    public CommandNode<S> getNode() { return node; }

    public StringRange getRange() { return range; }
}
