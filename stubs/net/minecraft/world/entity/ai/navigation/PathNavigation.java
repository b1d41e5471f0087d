// Stand-in for Minecraft's PathNavigation: the stand-in world has no pathfinding, so stop() has no path to drop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {
    }
}
