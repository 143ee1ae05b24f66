/* Stand-in for the game's FileToIdConverter (game 26.4): maps a model id to its file in a folder. */
package net.minecraft.resources;

public record FileToIdConverter(String prefix, String extension) {
    public static FileToIdConverter json(String name) {
        return new FileToIdConverter(name, ".json");
    }

    public Identifier idToFile(Identifier id) {
        return id.withPath(prefix + "/" + id.getPath() + extension);
    }
}
