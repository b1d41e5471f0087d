// Stand-in for Minecraft's Donkey: an entity that can be tamed and that walks by its navigation.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Donkey extends Entity {
    private final PathNavigation navigation = new PathNavigation();
    private boolean tamed;

    public Donkey(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }
}
