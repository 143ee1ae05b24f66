/* Stand-in for brigadier's Suggestions: the suggested texts, in the order they were added. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
