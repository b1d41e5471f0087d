// The start: constructs the mod as the loader does and posts the game's events.
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.zaldabex.donkeyscanteleport.DonkeysCanTeleport;

/**
 * Plays one short scene against the mod and prints each outcome without asserting it. The level, a
 * player on a horse holding 3 apples and a tamed donkey 3 blocks east are shared by the static
 * methods below.
 */
public class Example {
    static ServerLevel level = new ServerLevel();
    static ItemStack apples = new ItemStack(Items.APPLE, 3);
    static Player player = new Player(level, 0.5, 64, 0.5, apples);
    static Donkey donkey = new Donkey(level, 3.5, 64, 0.5);

    public static void main(String[] args) {
        // The instance is not kept. From here on the scene reaches the mod only by events posted
        // on NeoForge.EVENT_BUS.
        new DonkeysCanTeleport();
        // Stone at y 63 over x -10 to 80 and z -10 to 10 puts ground under both spots the player
        // rides to, 40.5 and 75.5.
        for (int x = -10; x <= 80; x++) {
            for (int z = -10; z <= 10; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        player.startRiding(new Horse(level, 0.5, 64, 0.5));
        donkey.setTamed(true);

        // The test class expects a click within ten ticks of an accepted one to answer PASS and
        // keep the apple, so the click at 105 should print PASS. The click at 120 comes 20 ticks
        // after the first and turns following off again.
        click(100);
        click(105);
        // At x 40.5 the player is 37 blocks from the donkey, beyond the 21 that the test shows is
        // enough for a teleport.
        ride(106, 40.5);
        click(120);
        ride(121, 75.5);
    }

    static void click(long tick) {
        level.setGameTime(tick);
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, donkey));
        System.out.println("tick " + tick + ", apple click: " + event.getCancellationResult() + ", apples left " + apples.getCount());
    }

    /**
     * The player moves before the tick is posted, so the donkey's tick sees the new distance.
     */
    static void ride(long tick, double x) {
        level.setGameTime(tick);
        player.moveTo(x, 64, 0.5, 0, 0);
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(donkey));
        System.out.println("tick " + tick + ", player rides to x " + x + ", donkey now at x " + donkey.getX() + " z " + donkey.getZ());
    }
}
