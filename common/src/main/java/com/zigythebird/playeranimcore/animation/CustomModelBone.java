/*
 * The custom model data of one bone as the animation loader gives it: its own cuboid elements, the
 * id of a parent model, item or block, and its own texture. Any of them may be null.
 */
package com.zigythebird.playeranimcore.animation;

import com.google.gson.JsonArray;

import org.jetbrains.annotations.Nullable;

public record CustomModelBone(@Nullable JsonArray elements, @Nullable String parent, @Nullable AnimationImage texture) {
}
