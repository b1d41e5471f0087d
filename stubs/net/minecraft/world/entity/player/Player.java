// Stand-in for Minecraft's Player: an entity with an item in its main hand, maybe in creative mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final ItemStack mainHandItem;
    private boolean creative;

    public Player(Level level, double x, double y, double z, ItemStack mainHandItem) {
        super(level, x, y, z);
        this.mainHandItem = mainHandItem;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
