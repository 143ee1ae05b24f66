/*
 * Stand-in for the game's ModelDiscovery (game 26.4): resolves the parent chains of the ids the
 * roots depend on; an id with no model, or one closing a cycle, gets the missing model.
 */
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;

public class ModelDiscovery {
    private final Map<Identifier, UnbakedModel> models;
    private final UnbakedModel missingModel;
    private final Set<Identifier> roots = new HashSet<>();

    public ModelDiscovery(Map<Identifier, UnbakedModel> models, UnbakedModel missingModel) {
        this.models = new HashMap<>(models);
        this.missingModel = missingModel;
    }

    public void addSpecialModel(Identifier id, UnbakedModel model) {
        models.put(id, model);
    }

    public void addRoot(Consumer<Resolver> root) {
        root.accept(roots::add);
    }

    public Map<Identifier, ResolvedModel> resolve() {
        Map<Identifier, ResolvedModel> resolved = new HashMap<>();
        roots.forEach(id -> resolve(id, resolved, new HashSet<>()));
        return resolved;
    }

    private ResolvedModel resolve(Identifier id, Map<Identifier, ResolvedModel> resolved, Set<Identifier> chain) {
        if (resolved.containsKey(id)) return resolved.get(id);
        UnbakedModel model = chain.add(id) ? models.getOrDefault(id, missingModel) : missingModel;
        Identifier parent = model.parent();
        ResolvedModel result = new ResolvedModel(id, model, parent == null ? null : resolve(parent, resolved, chain));
        resolved.put(id, result);
        return result;
    }

    public interface Resolver {
        void markDependency(Identifier id);
    }
}
