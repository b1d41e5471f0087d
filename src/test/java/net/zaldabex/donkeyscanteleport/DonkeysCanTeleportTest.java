/*
 * Checks the mod's apple toggle end to end by posting right-clicks and donkey ticks on
 * NeoForge.EVENT_BUS, then reading the apple count and the donkey's position. JUnit makes a new
 * instance for each test. Each test therefore starts at game time 0 with a new level floored with
 * stone at y 63 from x -10 to 50, a player at x 0.5 riding a horse with five apples, and a tamed
 * donkey at x 3.5.
 */
package net.zaldabex.donkeyscanteleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

// One mod, constructed as the loader does; events go through NeoForge.EVENT_BUS
class DonkeysCanTeleportTest {
    static {
        // Runs once when the class loads, so every test posts to this one mod while its level and
        // entities are new.
        new DonkeysCanTeleport();
    }

    private final ServerLevel level = new ServerLevel();
    private final ItemStack apples = new ItemStack(Items.APPLE, 5);
    private final Player player = rider(level, apples);
    private final Donkey donkey = tamedDonkey();

    DonkeysCanTeleportTest() {
        fill(63, Blocks.STONE, -10, 50);
    }

    @Test
    void anAppleTurnsTeleportingOnAndOff() {
        assertEquals(InteractionResult.FAIL, click(player, donkey));
        assertEquals(4, apples.getCount());
        assertTrue(followed(donkey, 30.5));
        // Ten ticks on, a second click is accepted and turns following off. The donkey, now near x
        // 30.5, stays when the player moves 36 blocks west to -5.5.
        level.setGameTime(10);
        assertEquals(InteractionResult.FAIL, click(player, donkey));
        assertEquals(3, apples.getCount());
        assertFalse(followed(donkey, -5.5));
    }

    @Test
    void aFarDonkeyIsMovedOntoSolidGroundNearThePlayer() {
        click(player, donkey);
        assertTrue(followed(donkey, 30.5));
        // blockPosition floors the donkey's coordinates, and the block one below that position
        // must be solid.
        assertTrue(level.getBlockState(donkey.blockPosition().offset(0, -1, 0)).isSolid());
    }

    @Test
    void leavingTheHorseEndsItAfterTheGracePeriod() {
        // With 20 ticks after dismounting, the 21st tick, posted inside followed, no longer
        // follows; with 19, the 20th still does. Game time stays 0 throughout, so the grace period
        // is counted in donkey ticks.
        assertFalse(followedAfterLeavingTheHorse(20));
    }

    @Test
    void aDeadDonkeyOrADeadPlayerEndsItAtOnce() {
        Donkey other = tamedDonkey();
        click(player, donkey);
        click(player, other);
        donkey.kill();
        assertFalse(followed(donkey, 30.5));
        player.kill();
        assertFalse(followed(other, 30.5));
    }

    @Test
    void clicksThatChangeNothing() {
        // A client-side level, an untamed donkey, a stack of 0 apples (which fails ItemStack.is)
        // and a dismounted player each make the click answer PASS and leave the count as it was.
        assertRefused(rider(new Level(true), apples), donkey);
        assertRefused(player, new Donkey(level, 3.5, 64, 0.5));
        assertRefused(rider(level, new ItemStack(Items.APPLE, 0)), donkey);
        player.stopRiding();
        assertRefused(player, donkey);
    }

    @Test
    void aSecondClickWaitsTenTicks() {
        click(player, donkey);
        // The first click was at game time 0, so a click at 9 is refused and one at 10 is
        // accepted, taking the count from 4 to 3.
        level.setGameTime(9);
        assertRefused(player, donkey);
        level.setGameTime(10);
        assertEquals(InteractionResult.FAIL, click(player, donkey));
        assertEquals(3, apples.getCount());
    }

    @Test
    void creativeModeUsesNoApple() {
        player.setCreative(true);
        assertEquals(InteractionResult.FAIL, click(player, donkey));
        assertEquals(5, apples.getCount());
    }

    @Test
    void twentyBlocksAwayStaysAndTwentyOneTeleports() {
        // With y and z equal, the squared distance is 20 * 20 = 400 at x 23.5 and 21 * 21 = 441 at
        // x 24.5; only the second moves the donkey.
        click(player, donkey);
        assertFalse(followed(donkey, 23.5));
        assertTrue(followed(donkey, 24.5));
    }

    @Test
    void noTeleportWithoutASafeSpot() {
        click(player, donkey);
        // Each case breaks the strip x 36 to 44 around the player at 40.5 and puts it back before
        // the next case.
        fill(63, Blocks.AIR, 36, 44);
        assertFalse(followed(donkey, 40.5), "no ground");
        fill(63, Blocks.STONE, 36, 44);
        fill(64, Blocks.LAVA, 36, 44);
        assertFalse(followed(donkey, 40.5), "lava");
        fill(64, Blocks.AIR, 36, 44);
        fill(65, Blocks.STONE, 36, 44);
        assertFalse(followed(donkey, 40.5), "no headroom");
        fill(65, Blocks.AIR, 36, 44);
        for (int x = 36; x <= 44; x++) {
            for (int z = -4; z <= 4; z += 2) {
                // Stone on every second z, shifted by one on odd x, makes a checkerboard at y 64
                // in which each free spot near z 0 has stone beside it.
                level.setBlockAndUpdate(new BlockPos(x, 64, z + (x & 1)), Blocks.STONE.defaultBlockState());
            }
        }
        assertFalse(followed(donkey, 40.5), "a solid block beside every free spot");
    }

    @Test
    void theGracePeriodKeepsFollowingAPlayerWhoLeftTheHorse() {
        assertTrue(followedAfterLeavingTheHorse(19));
    }

    @Test
    void aPlayerInAnotherLevelIsNotFollowed() {
        Player elsewhere = rider(new ServerLevel(), apples);
        click(elsewhere, donkey);
        elsewhere.moveTo(30.5, 64, 0.5, 0, 0);
        tick(donkey);
        // The player in another ServerLevel is 27 blocks off, yet the donkey stays at 3.5.
        assertEquals(3.5, donkey.getX());
    }

    private Player rider(Level level, ItemStack held) {
        Player rider = new Player(level, 0.5, 64, 0.5, held);
        rider.startRiding(new Horse(level, 0.5, 64, 0.5));
        return rider;
    }

    private Donkey tamedDonkey() {
        Donkey tamed = new Donkey(level, 3.5, 64, 0.5);
        tamed.setTamed(true);
        return tamed;
    }

    private void fill(int y, Block block, int fromX, int toX) {
        for (int x = fromX; x <= toX; x++) {
            for (int z = -10; z <= 10; z++) {
                level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
            }
        }
    }

    private static InteractionResult click(Player player, Donkey donkey) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, donkey));
        // Ties the answer to the event: FAIL must come with cancellation, and PASS without it.
        assertEquals(event.getCancellationResult() == InteractionResult.FAIL, event.isCanceled());
        return event.getCancellationResult();
    }

    private void assertRefused(Player clicker, Donkey target) {
        int before = clicker.getMainHandItem().getCount();
        assertEquals(InteractionResult.PASS, click(clicker, target));
        assertEquals(before, clicker.getMainHandItem().getCount());
    }

    private static void tick(Donkey donkey) {
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(donkey));
    }

    private boolean followedAfterLeavingTheHorse(int ticks) {
        click(player, donkey);
        player.stopRiding();
        for (int i = 0; i < ticks; i++) {
            tick(donkey);
        }
        return followed(donkey, 30.5);
    }

    // Moves the player to x, ticks the donkey and tells whether it now stands within 4 blocks
    private boolean followed(Donkey donkey, double x) {
        player.moveTo(x, 64, 0.5, 0, 0);
        tick(donkey);
        return Math.abs(donkey.getX() - x) <= 4 && Math.abs(donkey.getZ() - 0.5) <= 4;
    }
}
