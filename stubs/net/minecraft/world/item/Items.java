// Stand-in for Minecraft's Items: the kinds of item that the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item APPLE = new Item();
}
