/*
 * Exercises BoneModel.load, which turns a CustomModelBone into an item, block or cuboid bone, or
 * into null when there is nothing to draw. It checks what each bone submits to a
 * SubmitNodeCollector. Helpers build the bone from JSON elements, a parent id and an optional 2x2
 * PNG texture, submit it once and pull out the quads or parts of the single submission. The tests
 * also cover parent chains, logged errors, atlas reloads and the release of a bone's own texture
 * on the client thread.
 */
package com.zigythebird.playeranim.animation.cmm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.zigythebird.playeranimcore.animation.AnimationImage;
import com.zigythebird.playeranimcore.animation.CustomModelBone;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector.BlockModelSubmit;
import net.minecraft.client.renderer.SubmitNodeCollector.ItemSubmit;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.BakedQuad.MaterialInfo;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class BoneModelTest {
    /**
     * One full 16-unit cube whose only face is north, textured through the variable #t.
     */
    private static final String CUBE = "[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{\"texture\":\"#t\"}}}]";
    /**
     * JUnit makes a new test instance per test method by default, so each test starts with its own
     * game and blocks atlas.
     */
    private final Minecraft mc = new Minecraft();
    private final TextureAtlas blocks = mc.getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS);

    @Test
    void loadGivesItemBlockOrCuboidBoneThatSubmitsItsModel() throws IOException {
        // Adds sprite s to the blocks atlas; the item model and the block model registered next
        // are both built from quads that use it.
        var s = blocks.addSprite(id("s"));
        var quads = List.of(new BakedQuad(new Vector3f(), new Vector3f(1), Direction.UP, new MaterialInfo(s, false)));
        mc.getModelManager().registerItemModel(id("item"), new ItemModel(quads));
        var block = BuiltInRegistries.BLOCK.register(id("block"), new Block());
        var parts = List.of(new SimpleModelWrapper(new QuadCollection(quads), true, new Material.Baked(s, false)));
        mc.getModelManager().getBlockModelSet().put(block.defaultBlockState(), new BlockModel(List.copyOf(parts)));

        // An item id gives an ItemBoneModel, and its submit hands over the registered model's own
        // quad list, not a copy.
        assertSame(quads, quads(assertInstanceOf(ItemBoneModel.class, load(null, "cmm_test:item", false))));
        assertEquals(parts, only(BlockModelSubmit.class, assertInstanceOf(BlockBoneModel.class, load(null, "cmm_test:block", false))).parts());
        // Own elements plus an image give a cuboid bone that draws with its own texture rather
        // than with an atlas.
        var textured = assertInstanceOf(CuboidBoneModel.class, load(CUBE, null, true));
        var submit = only(BlockModelSubmit.class, textured);
        var texture = submit.renderType().texture();
        // The bone's texture is registered under the library namespace as cmb/texture_ followed by
        // a number.
        assertTrue(texture.toString().matches("player_animation_library:cmb/texture_\\d+"));
        assertEquals(RenderTypes.entityTranslucent(texture), submit.renderType());
        assertNotNull(mc.getTextureManager().getTexture(texture));
        // The sprite of the first quad names the bone's own texture as its atlas, which ties the
        // quads to the uploaded image.
        assertEquals(texture, ((SimpleModelWrapper) submit.parts().getFirst()).quads().getAll().getFirst().materialInfo().sprite().atlasLocation());
        textured.close();
        // The model id child yields a cuboid bone whose single quad faces up and uses sprite s
        // from the blocks atlas.
        assertEquals(List.of(List.of(Direction.UP, new MaterialInfo(s, false))), faces(assertInstanceOf(CuboidBoneModel.class, load(null, "cmm_test:child", false))));
    }

    @Test
    void loadGivesNullWhenThereIsNothingToDraw() throws IOException {
        // Neither elements nor a parent gives null, and an image alone is not enough to make a
        // bone.
        assertNull(load(null, null, false));
        assertNull(load(null, null, true));
        // An unparseable parent id is logged and gives null instead of throwing.
        assertNull(load("Bad Id", "Invalid parent model id 'Bad Id'"));
        // The model ids flat and absent both give null.
        assertNull(load(null, "cmm_test:flat", false));
        assertNull(load(null, "cmm_test:absent", false));
    }

    @Test
    void ownElementsWinAndCyclicOrMissingLinksAreLoggedAndResolveWhatCanBeRead() throws IOException {
        blocks.addSprite(id("s"));
        var s = mc.getAtlasManager().getAtlasOrThrow(AtlasIds.ITEMS).addSprite(id("s"));
        // Own elements take precedence over the parent's: the single north face of CUBE is used,
        // with s taken from the items atlas although the blocks atlas also holds an s.
        assertEquals(List.of(List.of(Direction.NORTH, new MaterialInfo(s, true))), faces(load(CUBE, "cmm_test:child", false)));

        // A cyclic chain is logged, and loading still gives the one upward face that could be
        // read.
        assertEquals(List.of(List.of(Direction.UP, new MaterialInfo(s, false))), faces(load("cmm_test:loop", "Cyclic parent model chain at cmm_test:loop")));
        // A missing parent is logged; the orphan still bakes 6 faces, and each of them falls back
        // to the blocks atlas's missing sprite.
        var got = quads(load("cmm_test:orphan", "Parent model not found: cmm_test:gone"));
        assertEquals(6, got.size());
        assertTrue(got.stream().allMatch(q -> q.materialInfo().sprite() == blocks.missingSprite()));
    }

    @Test
    void reloadMakesTheNextSubmitBakeAgainUnlessOnlyItsOwnTextureIsUsed() throws IOException {
        var bone = load(null, "cmm_test:cube", false);
        var textured = load(CUBE, null, true);
        var before = quads(bone);
        var parts = only(BlockModelSubmit.class, textured).parts();
        // A second submit without a reload returns the same list, so baked quads are kept between
        // submits.
        assertSame(before, quads(bone));
        assertSame(blocks.missingSprite(), before.getFirst().materialInfo().sprite());

        mc.getAtlasManager().reload();
        // After the atlas reload the next submit bakes again, and the cube still resolves to the
        // missing sprite.
        assertSame(blocks.missingSprite(), quads(bone).getFirst().materialInfo().sprite());
        // The bone that uses only its own texture keeps the very same parts across the reload.
        assertSame(parts, only(BlockModelSubmit.class, textured).parts());
        textured.close();
    }

    @Test
    void closeReleasesTheTextureOnTheClientThreadAndTheNextBoneReusesItsId() throws Exception {
        var first = load(CUBE, null, true);
        var texture = only(BlockModelSubmit.class, first).renderType().texture();
        // A close on another thread does not free the texture at once; the release is queued and
        // only happens when the client runs its queued tasks.
        Thread.ofPlatform().start(first::close).join();
        assertNotNull(mc.getTextureManager().getTexture(texture));
        mc.runAllTasks();
        assertNull(mc.getTextureManager().getTexture(texture));

        var next = load(CUBE, null, true);
        // Once the first texture is released, the next textured bone receives the same id.
        assertEquals(texture, only(BlockModelSubmit.class, next).renderType().texture());
        next.close();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("cmm_test", path);
    }

    /**
     * Builds the bone named "bone"; elements are parsed into a JsonArray, and when textured a
     * blank 2x2 ARGB PNG is encoded and decoded into an AnimationImage.
     */
    private static BoneModel load(String elements, String parent, boolean textured) throws IOException {
        AnimationImage image = null;
        if (textured) {
            var png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
            image = AnimationImage.decode(png.toByteArray());
        }
        return BoneModel.load("bone", new CustomModelBone(elements == null ? null : JsonParser.parseString(elements).getAsJsonArray(), parent, image));
    }

    /**
     * Submits with light 1, overlay 2 and color 3, and requires exactly one submission of the
     * given type.
     */
    private static <T> T only(Class<T> type, BoneModel bone) {
        var collector = new SubmitNodeCollector();
        bone.submit(new PoseStack(), collector, 1, 2, 3);
        assertEquals(1, collector.submissions().size());
        return assertInstanceOf(type, collector.submissions().getFirst());
    }

    private static List<BakedQuad> quads(BoneModel bone) {
        return only(ItemSubmit.class, bone).quads();
    }

    private static List<?> faces(BoneModel bone) {
        return quads(bone).stream().map(q -> List.of(q.direction(), q.materialInfo())).toList();
    }

    /**
     * Redirects System.err to capture what loading logs, restores it in finally even if load
     * throws, and then requires the expected message in the captured text.
     */
    private static BoneModel load(String parent, String logged) throws IOException {
        PrintStream err = System.err;
        var out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        BoneModel bone;
        try {
            bone = load(null, parent, false);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains(logged));
        return bone;
    }
}
