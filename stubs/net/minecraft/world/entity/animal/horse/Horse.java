// Stand-in for Minecraft's Horse: an entity that a player can ride.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Horse extends Entity {
    public Horse(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
