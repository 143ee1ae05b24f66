/*
 * Stand-in for the game's Holder (game 26.4): a registered value with its id and the tags it is in.
 */
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public record Holder<T>(T value, Identifier id, Set<TagKey<T>> tags) {
    public boolean is(Identifier id) {
        return this.id.equals(id);
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
