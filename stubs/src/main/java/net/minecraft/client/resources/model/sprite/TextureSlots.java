/*
 * Stand-in for the game's TextureSlots (game 26.4): materials by slot name. A Data's values are
 * Materials or names of slots referred to ("#name"); Resolver merges Datas, the first added wins.
 */
package net.minecraft.client.resources.model.sprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.ModelDebugName;

import org.jspecify.annotations.Nullable;

public record TextureSlots(Map<String, Material> materials) {
    public static final TextureSlots EMPTY = new TextureSlots(Map.of());

    public @Nullable Material getMaterial(String name) {
        return materials.get(name);
    }

    public record Data(Map<String, Object> values) {
        public static final Data EMPTY = new Data(Map.of());

        public static final class Builder {
            private final Map<String, Object> values = new HashMap<>();

            public Builder addTexture(String name, Material material) {
                values.put(name, material);
                return this;
            }

            public Data build() {
                return new Data(Map.copyOf(values));
            }
        }
    }

    public static final class Resolver {
        private final List<Data> entries = new ArrayList<>();

        public Resolver addLast(Data data) {
            entries.add(data);
            return this;
        }

        // A slot whose references lead to no material, or go round in a circle, stays empty.
        public TextureSlots resolve(ModelDebugName name) {
            Map<String, Object> merged = new HashMap<>();
            entries.forEach(data -> data.values().forEach(merged::putIfAbsent));
            Map<String, Material> materials = new HashMap<>();
            merged.forEach((slot, value) -> {
                for (int i = 0; value instanceof String target && i < merged.size(); i++) {
                    value = merged.get(target);
                }
                if (value instanceof Material material) materials.put(slot, material);
            });
            return new TextureSlots(materials);
        }
    }
}
