/*
 * Stand-in for the game's CuboidModel (game 26.4): a model read from JSON with "parent",
 * "elements", "textures" (a "#name" value refers to another slot) and "ambientocclusion".
 */
package net.minecraft.client.resources.model.cuboid;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Reads only "parent", "elements", "textures" and "ambientocclusion" from the JSON. The game's
 * model loader also reads keys such as "display" and "gui_light", which this stub ignores.
 */
public record CuboidModel(@Nullable UnbakedGeometry geometry, TextureSlots.Data textureSlots, @Nullable Boolean ambientOcclusion, @Nullable Identifier parent) implements UnbakedModel {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(CuboidModelElement.class, new CuboidModelElement.Deserializer())
            .registerTypeAdapter(CuboidModel.class, (JsonDeserializer<CuboidModel>) (json, type, context) -> {
                JsonObject model = json.getAsJsonObject();
                List<CuboidModelElement> elements = new ArrayList<>();
                if (model.has("elements")) {
                    model.getAsJsonArray("elements").forEach(element -> elements.add(context.deserialize(element, CuboidModelElement.class)));
                }
                Map<String, Object> textures = new HashMap<>();
                if (model.has("textures")) {
                    model.getAsJsonObject("textures").asMap().forEach((slot, value) -> textures.put(slot, value.getAsString().startsWith("#")
                            ? value.getAsString().substring(1) : new Material(Identifier.parse(value.getAsString()), false)));
                }
                return new CuboidModel(model.has("elements") ? new UnbakedCuboidGeometry(elements) : null, new TextureSlots.Data(textures),
                        model.has("ambientocclusion") ? model.get("ambientocclusion").getAsBoolean() : null,
                        model.has("parent") ? Identifier.parse(model.get("parent").getAsString()) : null);
            })
            .create();

    public static CuboidModel fromStream(Reader reader) {
        return GSON.fromJson(reader, CuboidModel.class);
    }
}
