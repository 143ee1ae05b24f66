/*
 * Does the host's part on the stand-in game, as the launcher and the game would: starts the game
 * client on this thread, which becomes the render thread, and the mod as NeoForge would, then runs
 * each job of the library once and prints what it gives. The arguments name PNG or JPEG XL images.
 */
package com.zigythebird.playeranim.example;

import architectury_inject_player_animation_library_common_04c262d90bfd4d5895c46dfbf86e99ce_90274b91388348e47932a808f618714c78c1bdb2865af9379b9e3c7510fd543aPlayerAnimationLibCommon116mc1211devjar.PlatformMethods;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.PlayerAnimLibMod;
import com.zigythebird.playeranim.PlayerAnimLibService;
import com.zigythebird.playeranim.animation.cmm.BoneModel;
import com.zigythebird.playeranim.molang.AvatarQueries;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.animation.AnimationImage;
import com.zigythebird.playeranimcore.animation.CustomModelBone;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

import org.drasaria.mocha.runtime.value.Function;
import org.drasaria.mocha.runtime.value.NumberValue;
import org.drasaria.mocha.runtime.value.Value;
import org.drasaria.smalt.image.ImageFormat;
import org.joml.Vector3f;

/**
 * Every step runs on the thread that calls main, and the Minecraft constructor must run first,
 * since the texture upload checks for the render thread.
 */
public final class Example {
    private Example() {
    }

    /**
     * The images are decoded before texture and bones use the first of them, so with no arguments
     * getFirst throws NoSuchElementException after the queries have printed.
     */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        net.neoforged.fml.ModLoader.load(PlayerAnimLibMod.class);
        System.out.println("Version compat: " + PalVersionCompat.INSTANCE.getClass().getSimpleName());
        System.out.println("Platform target: " + PlatformMethods.getCurrentTarget());
        // Asks about the mod's own id and about an id that no mod here uses.
        for (String mod : List.of(PlayerAnimLibMod.MOD_ID, "unknown_mod")) {
            System.out.println("isModLoaded(" + mod + "): " + PlayerAnimLibService.INSTANCE.isModLoaded(mod));
        }

        queries(minecraft);
        List<AnimationImage> images = new ArrayList<>();
        for (String arg : args) {
            images.add(convert(Path.of(arg)));
        }
        texture(minecraft.getTextureManager(), images.getFirst());
        bones(minecraft, images.getFirst());
        commands();
    }

    /**
     * Builds a player whose old position is (0, 64, 0) and whose current one is (0.15, 64.5, 0.2),
     * a horizontal step of 0.25 blocks (the square root of 0.15² + 0.2²), then prints the molang
     * queries and variables read from that state.
     */
    private static void queries(Minecraft minecraft) {
        Level level = new Level();
        level.clockTime = 6000;
        // The biome is held under minecraft:plains, the id passed to
        // entity_biome_has_any_identifier below.
        level.biome = new Holder<>(new Biome(), Identifier.withDefaultNamespace("plains"), Set.of());
        AbstractClientPlayer player = new AbstractClientPlayer(level, "Steve", true);
        player.onGround = true;
        player.setPos(0.0, 64.0, 0.0);
        // Copies the position just set into the old position, so the second setPos gives a
        // movement between ticks.
        player.setOldPosAndRot();
        player.setPos(0.15, 64.5, 0.2);
        // The right-hand stick and the attack progress feed the held-item and attack variables
        // printed at the end.
        player.heldItems.put(HumanoidArm.RIGHT, new ItemStack(Identifier.withDefaultNamespace("stick"), ItemUseAnimation.NONE));
        player.attackAnim = 0.5f;
        // A partial tick of 0.5 is halfway between the old and current positions.
        minecraft.getDeltaTracker().partialTick = 0.5f;

        // queries and variables are two property sets over the same player, printed with the
        // query. and variable. prefixes.
        AvatarQueries queries = AvatarQueries.queries(player);
        AvatarQueries variables = AvatarQueries.variables(player);
        System.out.println("query.ground_speed = " + queries.getProperty("ground_speed").value().getAsNumber());
        System.out.println("query.is_on_ground = " + queries.getProperty("is_on_ground").value().getAsBoolean());
        System.out.println("query.position(1) = " + call(queries, "position", NumberValue.of(1)).getAsNumber());
        System.out.println("query.time_of_day = " + queries.getProperty("time_of_day").value().getAsNumber());
        System.out.println("query.entity_biome_has_any_identifier('minecraft:plains') = "
                + call(queries, "entity_biome_has_any_identifier", Value.of("minecraft:plains")).getAsBoolean());
        System.out.println("variable.attack_time = " + variables.getProperty("attack_time").value().getAsNumber());
        System.out.println("variable.is_holding_right = " + variables.getProperty("is_holding_right").value().getAsBoolean());
    }

    /**
     * Properties that take arguments are Function values and must be evaluated; the unchecked cast
     * fails with ClassCastException if the named property holds anything else.
     */
    @SuppressWarnings("unchecked")
    private static Value call(AvatarQueries queries, String name, Value... arguments) {
        return ((Function<net.minecraft.world.entity.Avatar>) queries.getProperty(name).value())
                .evaluate(queries, Function.Arguments.of(arguments));
    }

    /**
     * Writes the decoded image beside the input in both formats and decodes each file back, e.g.
     * photo.png gives photo.png.out.png and photo.png.out.jxl, overwriting earlier runs; equals
     * then reports whether the pixels survived.
     */
    private static AnimationImage convert(Path file) throws Exception {
        AnimationImage image = AnimationImage.decode(Files.readAllBytes(file));
        System.out.println("Image " + file + ": " + image.width() + "x" + image.height());
        String base = file.getFileName().toString();
        for (ImageFormat format : List.of(ImageFormat.PNG, ImageFormat.JXL)) {
            Path out = file.resolveSibling(base + ".out." + format.name().toLowerCase());
            try (OutputStream stream = Files.newOutputStream(out)) {
                image.write(format, stream);
            }
            System.out.println("  wrote " + out + ", same pixels: " + AnimationImage.decode(Files.readAllBytes(out)).equals(image));
        }
        return image;
    }

    /**
     * Registers the image as a texture, reads it back through the texture manager, prints its size
     * and first pixel, then closes the handle and prints what remains.
     */
    private static void texture(TextureManager manager, AnimationImage image) {
        Identifier id = PlayerAnimLibMod.id("example_texture");
        AnimationImageTexture handle = AnimationImageTexture.register(id, image);
        GpuTexture texture = manager.getTexture(id).texture();
        ByteBuffer pixels = texture.pixels();
        // The & 255 turns signed bytes into values from 0 to 255.
        System.out.printf("Texture %s: %dx%d, first pixel RGBA %d %d %d %d%n", id, texture.getWidth(), texture.getHeight(),
                pixels.get(0) & 255, pixels.get(1) & 255, pixels.get(2) & 255, pixels.get(3) & 255);
        handle.close();
        // texture is still the object read before close, so isClosed reports on the same GPU
        // texture.
        System.out.println("  after close registered: " + (manager.getTexture(id) != null) + ", GPU texture closed: " + texture.isClosed());
    }

    /**
     * Feeds BoneModel.load one bone of each kind: an item id with a registered item model, a block
     * id whose default state has a block model, raw JSON elements textured with the image, and an
     * id in the mod's namespace that nothing here registers. Each model's submissions are printed.
     */
    private static void bones(Minecraft minecraft, AnimationImage image) {
        Identifier stick = Identifier.withDefaultNamespace("stick");
        Identifier stone = Identifier.withDefaultNamespace("stone");
        TextureAtlasSprite sprite = minecraft.getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS).addSprite(stone.withPath("block/stone"));
        // One quad from (0, 0, 0) to (1, 1, 0) facing north, shared by the item and block models.
        List<BakedQuad> quads = List.of(new BakedQuad(new Vector3f(), new Vector3f(1, 1, 0), Direction.NORTH,
                new BakedQuad.MaterialInfo(sprite, false)));
        minecraft.getModelManager().registerItemModel(stick, new ItemModel(quads));
        Block block = BuiltInRegistries.BLOCK.register(stone, new Block());
        minecraft.getModelManager().getBlockModelSet().put(block.defaultBlockState(), new BlockModel(List.of(
                new SimpleModelWrapper(new QuadCollection(quads), true, new Material.Baked(sprite, false)))));
        // One full 16-unit cube with a single south face that uses the #layer0 texture.
        String elements = "[{\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"south\": {\"texture\": \"#layer0\"}}}]";

        List<CustomModelBone> data = List.of(
                new CustomModelBone(null, stick.toString(), null),
                new CustomModelBone(null, stone.toString(), null),
                new CustomModelBone(JsonParser.parseString(elements).getAsJsonArray(), null, image),
                new CustomModelBone(null, PlayerAnimLibMod.id("bone/example_parent").toString(), null));
        for (CustomModelBone bone : data) {
            // try-with-resources closes each model after its submissions are printed.
            try (BoneModel model = BoneModel.load("bone", bone)) {
                SubmitNodeCollector collector = new SubmitNodeCollector();
                // 0xF000F0 is the game's packed full-bright light value.
                model.submit(new PoseStack(), collector, 0xF000F0, 0, -1);
                System.out.println("Bone " + model.getClass().getSimpleName() + " submitted: " + describe(collector.submissions()));
            }
        }
    }

    private static List<String> describe(List<Record> submissions) {
        // Block and item submissions are printed with their part or quad counts, and any other
        // record falls back to toString; the item case names the sprite of the first quad.
        return submissions.stream().map(submission -> switch (submission) {
            case SubmitNodeCollector.BlockModelSubmit block -> "block model, " + block.renderType() + ", " + block.parts().size() + " part(s)";
            case SubmitNodeCollector.ItemSubmit item -> "item, " + item.quads().size() + " quad(s) on "
                    + item.quads().getFirst().materialInfo().sprite().contents().name();
            default -> submission.toString();
        }).toList();
    }

    /**
     * Parses fixed input with each argument type PalVersionCompat supplies, then asks it for
     * completions.
     */
    private static void commands() throws CommandSyntaxException {
        PalVersionCompat compat = PalVersionCompat.INSTANCE;
        System.out.println("Parsed id: " + compat.identifierArgument().parse(new StringReader("player_animation_library:wave")));
        // nameUUIDFromBytes of an empty array is deterministic, so the same UUID is parsed on
        // every run.
        System.out.println("Parsed UUID: " + compat.uuidArgument().parse(new StringReader(UUID.nameUUIDFromBytes(new byte[0]).toString())));
        System.out.println("Parsed integer in [0, 10]: " + compat.integerArgument(0, 10).parse(new StringReader("7")));
        List<Identifier> ids = List.of(PlayerAnimLibMod.id("wave"), PlayerAnimLibMod.id("walk"), PlayerAnimLibMod.id("jump"),
                Identifier.withDefaultNamespace("wave"));
        // With a null source the context carries only the typed text; the builder starts at 0, so
        // the whole text is what the ids are matched against.
        String typed = "player_animation_library:w";
        System.out.println("Suggestions for " + typed + ": " + compat.suggestResources(() -> ids)
                .getSuggestions(new CommandContext<>(null, typed), new SuggestionsBuilder(typed, 0)).join().texts());
    }
}
