/* Stand-in for the game's ModelManager (game 26.4): block models by state, item models by id. */
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.MissingItemModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    private final Map<BlockState, BlockModel> blockModels = new HashMap<>();
    private final Map<Identifier, ItemModel> itemModels = new HashMap<>();
    private final ItemModel missingItemModel = new MissingItemModel();

    public Map<BlockState, BlockModel> getBlockModelSet() {
        return blockModels;
    }

    public ItemModel getItemModel(Identifier id) {
        return itemModels.getOrDefault(id, missingItemModel);
    }

    public void registerItemModel(Identifier id, ItemModel model) {
        itemModels.put(id, model);
    }
}
