/*
 * Builds a drawable bone from JSON cuboid elements, a parent model chain, or both, optionally
 * painted with an in-memory image. The class is its own baker, material baker, interner, debug
 * name and Gson context, so the game's geometry baking can run outside normal model loading.
 * Elements are parsed once, the parent chain is read from resources, and bake produces one of two
 * outputs: block-model parts for a custom texture, or an atlas quad model from PalVersionCompat.
 * Bones that depend on atlas sprites remember the block atlas's missing sprite and bake again in
 * submit when it changes. Registered textures go back to a reuse pool on close or when the Cleaner
 * fires.
 */
package com.zigythebird.playeranim.animation.cmm;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.PlayerAnimLibMod;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.PlayerAnimLib;
import com.zigythebird.playeranimcore.animation.AnimationImage;
import com.zigythebird.playeranimcore.animation.CustomModelBone;

import java.io.Reader;
import java.lang.ref.Cleaner;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.ModelDiscovery;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.cuboid.CuboidModel;
import net.minecraft.client.resources.model.cuboid.CuboidModelElement;
import net.minecraft.client.resources.model.cuboid.ItemModelGenerator;
import net.minecraft.client.resources.model.cuboid.MissingCuboidModel;
import net.minecraft.client.resources.model.cuboid.UnbakedCuboidGeometry;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Vector3fc;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;
import org.lwjgl.system.MemoryUtil;

public final class CuboidBoneModel implements BoneModel, ModelBaker, ModelBaker.Interner, MaterialBaker, ModelDebugName, JsonDeserializationContext {
    /**
     * Mints new texture ids, but only when no released id is waiting in RELEASED_TEXTURES.
     */
    private static final AtomicInteger TEXTURE_COUNTER = new AtomicInteger(0);
    /**
     * Ids of closed textures, reused before new ones are minted. Cleaner actions never touch the
     * queue directly; they post the return through Minecraft.execute.
     */
    private static final Queue<Identifier> RELEASED_TEXTURES = new ArrayDeque<>();
    /**
     * Releases the textures of models that are dropped without close being called.
     */
    private static final Cleaner CLEANER = Cleaner.create();
    private static final CuboidModelElement.Deserializer ELEMENT_DESERIALIZER = new CuboidModelElement.Deserializer();
    private static final FileToIdConverter MODEL_LISTER = FileToIdConverter.json("models");

    /**
     * Null when the bone has no elements. The parent's geometry is then used, and materials
     * resolved here are not forced translucent unless the material itself asks for it.
     */
    private final @Nullable UnbakedCuboidGeometry ownGeometry;
    private final @Nullable Identifier parentId;
    private final @Nullable AnimationImage sourceTexture;
    /**
     * When set, every slot and material resolves to this value and bake produces parts. renderType
     * is always set together with it.
     */
    private final Material.@Nullable Baked customMaterial;
    private final @Nullable RenderType renderType;
    /**
     * A Cleanable runs its action at most once, whether it is triggered by close or by the Cleaner
     * after collection.
     */
    private final Cleaner.@Nullable Cleanable textureRelease;
    private final String debugName;

    /**
     * The missing sprite seen at the last bake. Null means this bone never bakes again, which is
     * the case for a custom texture with no parent.
     */
    private @Nullable TextureAtlasSprite cachedAtlasMarker;
    /**
     * After bake, at most one of parts and atlasQuads holds output.
     */
    private List<BlockStateModelPart> parts = List.of();
    private @Nullable BoneModel atlasQuads;

    private CuboidBoneModel(String boneName, CustomModelBone data, @Nullable Identifier parentId, @Nullable ResolvedModel parent) {
        this.ownGeometry = parseElements(data.elements());
        this.parentId = parentId;
        this.sourceTexture = data.texture();

        // The texture is registered before anything else, so its id can serve as both the debug
        // name and the render type's texture.
        if (data.texture() != null) {
            AnimationImageTexture registeredTexture = registerTexture(data.texture());
            Identifier textureId = registeredTexture.id();
            // The Cleanable exists before the sprite is built, so close in the catch below can
            // release the texture if the sprite fails.
            this.textureRelease = CLEANER.register(this, releaseTexture(registeredTexture));
            this.debugName = textureId.toString();
            try {
                TextureAtlasSprite sprite = createAtlasSprite(textureId, data.texture());
                this.customMaterial = new Material.Baked(sprite, true);
                this.renderType = RenderTypes.entityTranslucent(textureId);
            } catch (Throwable t) {
                close();
                throw t;
            }
        } else {
            this.customMaterial = null;
            this.renderType = null;
            this.textureRelease = null;
            this.debugName = boneName;
        }

        try {
            bake(parent);

            // Only a bone with its own texture and no parent skips the reload watch, because its
            // quads never reference atlas sprites.
            if (this.parentId != null || this.customMaterial == null) {
                this.cachedAtlasMarker = currentAtlasMarker();
            }
        } catch (Throwable t) {
            close();
            throw t;
        }
    }

    /**
     * Returns null when there are no elements and the parent is missing or has empty geometry. For
     * example, an unreadable parent chain makes loadParent return null, so this returns null too.
     */
    static @Nullable CuboidBoneModel create(String boneName, CustomModelBone data, @Nullable Identifier parentId) {
        boolean hasElements = data.elements() != null && !data.elements().isEmpty();
        ResolvedModel parent = loadParent(parentId);
        if (!hasElements && (parent == null || parent.getTopGeometry() == UnbakedGeometry.EMPTY)) {
            return null;
        }

        return new CuboidBoneModel(boneName, data, parentId, parent);
    }

    /**
     * Passes this as the deserialization context, so nested values inside each element are routed
     * through deserialize to CuboidModel.GSON.
     */
    private @Nullable UnbakedCuboidGeometry parseElements(@Nullable JsonArray elementsJson) {
        if (elementsJson == null || elementsJson.isEmpty()) {
            return null;
        }

        List<CuboidModelElement> elements = new ArrayList<>(elementsJson.size());
        for (JsonElement element : elementsJson) {
            elements.add(ELEMENT_DESERIALIZER.deserialize(element, CuboidModelElement.class, this));
        }

        return new UnbakedCuboidGeometry(elements);
    }

    /**
     * Clears earlier output first, so an early return during a bake that runs again leaves nothing
     * stale behind.
     */
    private void bake(@Nullable ResolvedModel parent) {
        this.parts = List.of();
        this.atlasQuads = null;
        // Own elements take precedence over the parent's top geometry. With neither, the geometry
        // is EMPTY and nothing is baked.
        UnbakedGeometry geometry = this.ownGeometry != null ? this.ownGeometry : parent != null ? parent.getTopGeometry() : UnbakedGeometry.EMPTY;
        if (geometry == UnbakedGeometry.EMPTY) {
            return;
        }

        // A custom texture gets a single layer0 slot, although resolveSlot returns customMaterial
        // for any name anyway. Without one, the parent's slots are used, or no slots at all.
        TextureSlots slots = this.customMaterial != null ? customTextureSlots(this.customMaterial.sprite().atlasLocation())
                : parent != null ? parent.getTopTextureSlots() : TextureSlots.EMPTY;
        // This object serves as both the baker and the debug name, with no rotation applied.
        QuadCollection quads = geometry.bake(slots, this, BlockModelRotation.IDENTITY, this);
        if (quads.getAll().isEmpty()) {
            return;
        }

        if (this.customMaterial != null) {
            // Ambient occlusion is on when there is no parent; otherwise it follows the parent's
            // setting.
            boolean ao = parent == null || parent.getTopAmbientOcclusion();
            this.parts = List.of(new SimpleModelWrapper(quads, ao, this.customMaterial));
        } else {
            this.atlasQuads = PalVersionCompat.INSTANCE.createAtlasQuadsModel(quads.getAll());
        }
    }

    /**
     * Walks the chain from child to ancestor, reading each model's JSON from the models folder. It
     * stops at the generated item model, on a repeated id, on a missing resource or on a parse
     * error, logging each case except the first. For example, the chain a→b→a loads a and b, then
     * logs a cycle at a.
     */
    private static @Nullable ResolvedModel loadParent(@Nullable Identifier parentId) {
        if (parentId == null) {
            return null;
        }

        ResourceManager resources = Minecraft.getInstance().getResourceManager();
        Map<Identifier, UnbakedModel> models = new HashMap<>();
        Identifier id = parentId;
        while (id != null && !id.equals(ItemModelGenerator.GENERATED_ITEM_MODEL_ID)) {
            if (models.containsKey(id)) {
                PlayerAnimLib.LOGGER.warn("Cyclic parent model chain at {}", id);
                break;
            }

            Optional<Resource> resource = resources.getResource(MODEL_LISTER.idToFile(id));
            if (resource.isEmpty()) {
                PlayerAnimLib.LOGGER.warn("Parent model not found: {}", id);
                break;
            }

            try (Reader reader = resource.get().openAsReader()) {
                CuboidModel model = CuboidModel.fromStream(reader);
                models.put(id, model);
                id = model.parent();
            } catch (Exception e) {
                PlayerAnimLib.LOGGER.error("Failed to load parent model {}", id, e);
                break;
            }
        }

        // If the requested parent itself could not be read, there is nothing to resolve. The
        // generated item id is the exception, because discovery supplies it as a special model.
        if (!parentId.equals(ItemModelGenerator.GENERATED_ITEM_MODEL_ID) && !models.containsKey(parentId)) {
            return null;
        }

        // Links that could not be read fall back to the missing model when discovery resolves the
        // chain.
        ModelDiscovery discovery = new ModelDiscovery(models, MissingCuboidModel.missingModel());
        discovery.addSpecialModel(ItemModelGenerator.GENERATED_ITEM_MODEL_ID, new ItemModelGenerator());
        discovery.addRoot(resolver -> resolver.markDependency(parentId));
        return discovery.resolve().get(parentId);
    }

    /**
     * Builds a single layer0 slot, marked force-translucent, that points at the given texture. The
     * id's string form is the debug name used during resolution.
     */
    private static TextureSlots customTextureSlots(Identifier textureId) {
        TextureSlots.Data data = new TextureSlots.Data.Builder()
                .addTexture("layer0", new Material(textureId, true))
                .build();
        return new TextureSlots.Resolver().addLast(data).resolve(textureId::toString);
    }

    // The block atlas's missing sprite changes identity on resource reload, signalling a re-bake is needed
    private static TextureAtlasSprite currentAtlasMarker() {
        return Minecraft.getInstance().getAtlasManager()
                .getAtlasOrThrow(AtlasIds.BLOCKS)
                .missingSprite();
    }

    /**
     * An empty name or an unknown slot resolves to the block atlas's missing sprite. Its
     * translucent flag follows whether the bone has its own elements.
     */
    @Override
    public Material.@NonNull Baked resolveSlot(TextureSlots textureSlots, String name) {
        if (this.customMaterial != null) {
            return this.customMaterial;
        }

        Material material = name.isEmpty() ? null : textureSlots.getMaterial(name);
        return material != null ? resolveMaterial(material) : new Material.Baked(
                Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS).missingSprite(),
                this.ownGeometry != null);
    }

    /**
     * Looks in the item atlas first and falls back to the block atlas only on a miss. If both
     * miss, the result is the block atlas's missing sprite.
     */
    @Override
    public Material.@NonNull Baked resolveMaterial(Material material) {
        if (this.customMaterial != null) {
            return this.customMaterial;
        }

        AtlasManager atlases = Minecraft.getInstance().getAtlasManager();
        TextureAtlas items = atlases.getAtlasOrThrow(AtlasIds.ITEMS);
        TextureAtlasSprite atlasSprite = items.getSprite(material.sprite());
        if (atlasSprite == items.missingSprite()) {
            atlasSprite = atlases.getAtlasOrThrow(AtlasIds.BLOCKS).getSprite(material.sprite());
        }
        return new Material.Baked(atlasSprite, material.forceTranslucent() || this.ownGeometry != null);
    }

    /**
     * A bake triggered by a reload reads the parent chain from resources again, because those
     * files may have changed.
     */
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, int overlayCoords, int outlineColor) {
        if (this.cachedAtlasMarker != null) {
            TextureAtlasSprite current = currentAtlasMarker();
            if (current != this.cachedAtlasMarker) {
                // Updated before baking, so a failed bake is not retried every frame but only on
                // the next reload.
                this.cachedAtlasMarker = current;
                try {
                    bake(loadParent(this.parentId));
                } catch (Exception e) {
                    this.parts = List.of();
                    this.atlasQuads = null;
                    PlayerAnimLib.LOGGER.error("Failed to re-bake custom bone model {}", this.debugName, e);
                }
            }
        }

        // A non-null renderType means the custom-texture path, which draws parts with no tints.
        // Otherwise the atlas quad model draws, if one was made.
        if (this.renderType != null) {
            if (this.parts.isEmpty()) {
                return;
            }

            submitNodeCollector.submitBlockModel(poseStack, this.renderType, this.parts,
                    BlockModelRenderState.EMPTY_TINTS, lightCoords, overlayCoords, outlineColor);
        } else if (this.atlasQuads != null) {
            this.atlasQuads.submit(poseStack, submitNodeCollector, lightCoords, overlayCoords, outlineColor);
        }
    }

    @Override
    public void close() {
        if (this.textureRelease != null) {
            this.textureRelease.clean();
        }
    }

    @Override
    public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
        return CuboidModel.GSON.fromJson(json, typeOfT);
    }

    @Override
    public @NonNull String debugName() {
        return this.debugName;
    }

    @Override
    public @NonNull ResolvedModel getModel(@NonNull Identifier id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NonNull BlockStateModelPart missingBlockModelPart() {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NonNull MaterialBaker materials() {
        return this;
    }

    @Override
    public ModelBaker.@NonNull Interner interner() {
        return this;
    }

    @Override
    public @NonNull Vector3fc vector(@NonNull Vector3fc vector) {
        return vector;
    }

    @Override
    public BakedQuad.@NonNull MaterialInfo materialInfo(BakedQuad.@NonNull MaterialInfo materialInfo) {
        return materialInfo;
    }

    @Override
    public <T> @NonNull T compute(SharedOperationKey<T> key) {
        return key.compute(this);
    }

    /**
     * Reuses a released id before minting cmb/texture_N. For example, if ids 0 and 1 were minted
     * and 0 was released, the next call reuses texture_0. If registration fails, the id goes back
     * to the pool so the counter does not skip it.
     */
    private static AnimationImageTexture registerTexture(AnimationImage texture) {
        RenderSystem.assertOnRenderThread();
        Identifier texId = Objects.requireNonNullElseGet(RELEASED_TEXTURES.poll(),
                () -> PlayerAnimLibMod.id("cmb/texture_" + TEXTURE_COUNTER.getAndIncrement()));
        try {
            return AnimationImageTexture.register(texId, texture);
        } catch (Throwable t) {
            RELEASED_TEXTURES.add(texId);
            throw t;
        }
    }

    /**
     * The sprite covers the whole w×h image from 0,0 as a single frame, and its first argument is
     * the texture id itself.
     */
    private static TextureAtlasSprite createAtlasSprite(Identifier texId, AnimationImage texture) {
        int w = texture.width();
        int h = texture.height();
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, w, h, false, MemoryUtil.memAddress(texture.pixels()));

        SpriteContents contents = new SpriteContents(texId, new FrameSize(w, h), image);
        return new TextureAtlasSprite(texId, contents, w, h, 0, 0, 0);
    }

    /**
     * Static, and captures only the texture, never the model, so the model can still become
     * unreachable and let the Cleaner fire. The work is posted to the client executor, where the
     * texture is closed and its id returned to the pool.
     */
    private static Runnable releaseTexture(AnimationImageTexture texture) {
        return () -> Minecraft.getInstance().execute(() -> {
            texture.close();
            RELEASED_TEXTURES.add(texture.id());
        });
    }
}
