// Stand-in for Minecraft's PathNavigation: the stand-ins have no pathfinding, so no path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {
    }
}
