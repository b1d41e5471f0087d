// Stand-in for Minecraft's ItemStack: a count of one kind of item; a stack of none is empty.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item item) {
        return count > 0 && this.item == item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count = Math.max(0, count - amount);
    }
}
