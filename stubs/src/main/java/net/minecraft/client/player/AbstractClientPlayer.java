/*
 * Stand-in for the game's client-side player (game 26.4); the host's part says whether it is the
 * local player and sets its skin.
 */
package net.minecraft.client.player;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player implements ClientAvatarEntity {
    public PlayerSkin skin = new PlayerSkin(null);
    private final boolean localPlayer;

    public AbstractClientPlayer(Level level, String name, boolean localPlayer) {
        super(level);
        this.name = Component.literal(name);
        this.localPlayer = localPlayer;
    }

    public boolean isLocalPlayer() {
        return localPlayer;
    }

    @Override
    public PlayerSkin getSkin() {
        return skin;
    }
}
