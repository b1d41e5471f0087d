// Stand-in for Minecraft's InteractionResult: how a right-click ends; PASS lets the game go on.
package net.minecraft.world;

public enum InteractionResult {
    PASS, FAIL
}
