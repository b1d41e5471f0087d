// Stand-in for Minecraft's Entity: a thing in a level with a position, a vehicle and a life.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final Random random = new Random();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Entity vehicle;
    private boolean dead;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        moveTo(x, y, z, 0, 0);
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Random getRandom() {
        return random;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public void stopRiding() {
        vehicle = null;
    }

    public boolean isDeadOrDying() {
        return dead;
    }

    /**
     * Only sets the flag that isDeadOrDying reads, with none of the damage or removal from the
     * level that Minecraft's kill brings.
     */
    public void kill() {
        dead = true;
    }
}
