/*
 * Stand-in for the game's client ResourceManager (game 26.4): reads assets/<namespace>/<path> from
 * classpath directories and jars; where several hold a file, the first wins. Listing filters ids.
 */
package net.minecraft.server.packs.resources;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final ClassLoader loader = ResourceManager.class.getClassLoader();

    /**
     * The class loader's first match wins here; the game's manager takes the file from the
     * highest-priority resource pack instead.
     */
    public Optional<Resource> getResource(Identifier id) {
        return Optional.ofNullable(loader.getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
    }

    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                URI root = url.toURI();
                try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null;
                     Stream<Path> files = Files.walk(Path.of(root))) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String[] parts = Path.of(root).relativize(file).toString().split("/", 2);
                        Identifier id = parts.length < 2 || !parts[1].startsWith(path + "/") ? null : Identifier.tryParse(parts[0] + ":" + parts[1]);
                        if (id != null && Files.isRegularFile(file) && filter.test(id)) found.putIfAbsent(id, new Resource(file.toUri().toURL()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list resources in " + path, e);
        }
        return found;
    }
}
