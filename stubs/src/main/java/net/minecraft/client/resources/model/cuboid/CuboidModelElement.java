/*
 * Stand-in for the game's CuboidModelElement (game 26.4): a box from "from" to "to", in 16ths of a
 * block, and for each face it has, the texture slot it shows ("#" dropped).
 */
package net.minecraft.client.resources.model.cuboid;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public record CuboidModelElement(Vector3fc from, Vector3fc to, Map<Direction, String> faces) {
    public static final class Deserializer implements JsonDeserializer<CuboidModelElement> {
        @Override
        public CuboidModelElement deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject element = json.getAsJsonObject();
            Map<Direction, String> faces = new EnumMap<>(Direction.class);
            element.getAsJsonObject("faces").asMap().forEach((face, value) -> faces.put(Direction.valueOf(face.toUpperCase()),
                    value.getAsJsonObject().get("texture").getAsString().replaceFirst("^#", "")));
            return new CuboidModelElement(new Vector3f(context.<float[]>deserialize(element.get("from"), float[].class)),
                    new Vector3f(context.<float[]>deserialize(element.get("to"), float[].class)), faces);
        }
    }
}
