/*
 * Stand-in for the game's BakedQuad (game 26.4): one face of a cuboid, kept as the two opposite
 * corners of that face in block units, the direction it faces and its material.
 */
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;

public record BakedQuad(Vector3fc from, Vector3fc to, Direction direction, MaterialInfo materialInfo) {
    public record MaterialInfo(TextureAtlasSprite sprite, boolean forceTranslucent) {
    }
}
