/*
 * Stand-in for the game's GameRenderer (game 26.4): holds the main camera, under its older
 * (getMainCamera) and newer (mainCamera) accessor names.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() {
        return mainCamera;
    }

    public Camera mainCamera() {
        return mainCamera;
    }
}
