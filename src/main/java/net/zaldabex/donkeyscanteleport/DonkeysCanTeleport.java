package net.zaldabex.donkeyscanteleport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Server-side state for donkeys that follow a horse-riding player, kept in plain collections and
 * updated only by the two event handlers below.
 */
@Mod(DonkeysCanTeleport.MOD_ID)
public class DonkeysCanTeleport {
    public static final String MOD_ID = "donkeyscanteleport";

    // Donkeys with teleporting enabled, and the player each one follows
    private final Set<Donkey> teleportingDonkeys = new HashSet<>();
    /**
     * Every disable path clears the set and all three maps together. lastInteractionTick is the
     * one exception: it keeps donkeys that were just turned off, so their cooldown still applies.
     */
    private final Map<Donkey, Player> donkeyToPlayerMap = new HashMap<>();
    private final Map<Donkey, Integer> teleportTickCounter = new HashMap<>();
    private final Map<Donkey, Long> lastInteractionTick = new HashMap<>(); // Track interaction ticks

    private static final int GRACE_PERIOD_TICKS = 20; // 1 second
    private static final int INTERACTION_COOLDOWN_TICKS = 10; // Half a second cooldown

    public DonkeysCanTeleport() {
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerInteractWithEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();
        ItemStack heldItem = player.getMainHandItem();
        Level level = player.level();

        // Only handle server-side
        if (level.isClientSide()) {
            return;
        }

        // Ensure the player is riding a horse
        if (!(player.getVehicle() instanceof Horse)) {
            return; // Not riding a horse, exit early
        }

        // Check if the player is clicking on a tamed donkey while holding an apple
        if (target instanceof Donkey donkey && donkey.isTamed() && heldItem.is(Items.APPLE)) {
            // Check if the cooldown period has passed
            long currentTick = level.getGameTime();
            Long lastTick = lastInteractionTick.get(donkey);
            // A second click on the same donkey within 10 ticks is ignored, so it cannot toggle
            // straight back. For example, a click at tick 100 blocks ticks 101 to 109, and tick
            // 110 is accepted.
            if (lastTick != null && (currentTick - lastTick) < INTERACTION_COOLDOWN_TICKS) {
                return; // Ignore interaction if within cooldown period
            }

            // Set the interaction result to fail
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);

            // Toggle the teleporting ferry status for this donkey
            if (teleportingDonkeys.contains(donkey)) {
                // Disable teleporting for this donkey
                teleportingDonkeys.remove(donkey);
                donkeyToPlayerMap.remove(donkey);
                teleportTickCounter.remove(donkey);
                // This entry is written again just below, so the cooldown also covers a donkey
                // that was just disabled.
                lastInteractionTick.remove(donkey);
            } else {
                // Enable teleporting for this donkey
                teleportingDonkeys.add(donkey);
                donkeyToPlayerMap.put(donkey, player);
                // The counter begins at 0, and the dismount check is skipped until it passes 20.
                teleportTickCounter.put(donkey, 0); // Start tick counter
            }

            // Update the last interaction tick for the cooldown mechanism
            lastInteractionTick.put(donkey, currentTick);

            // Consume the apple unless the player is in creative mode
            if (!player.isCreative()) {
                // An apple is used up on every toggle, whether it turns teleporting on or off.
                heldItem.shrink(1);
            }
        }
    }

    @SubscribeEvent
    public void onEntityTick(EntityTickEvent.Pre event) {
        Entity entity = event.getEntity();

        // Ensure the entity is a Donkey
        if (entity instanceof Donkey donkey) {

            // Only proceed if this donkey is enabled for teleporting
            if (!teleportingDonkeys.contains(donkey)) {
                return;
            }

            Player player = donkeyToPlayerMap.get(donkey);
            // Clean up all four collections so they stay in step.
            if (player == null) {
                // If there is no player to follow, disable teleporting ferry
                teleportingDonkeys.remove(donkey);
                donkeyToPlayerMap.remove(donkey);
                teleportTickCounter.remove(donkey);
                lastInteractionTick.remove(donkey);
                return;
            }

            Level level = donkey.level();

            // Only operate server-side
            if (level.isClientSide()) {
                return;
            }

            // Check if both player and donkey are still alive
            if (player.isDeadOrDying() || donkey.isDeadOrDying()) {
                // Disable teleporting ferry status if either entity is dead or dying
                teleportingDonkeys.remove(donkey);
                donkeyToPlayerMap.remove(donkey);
                teleportTickCounter.remove(donkey);
                lastInteractionTick.remove(donkey);
                return;
            }

            // Increment the tick counter for teleportation
            teleportTickCounter.merge(donkey, 1, Integer::sum);

            // Check if the grace period has elapsed
            int ticksSinceEnabled = teleportTickCounter.get(donkey);
            // This counts ticks handled for this donkey on the server, not world time. The
            // dismount check starts on the 21st counted tick.
            if (ticksSinceEnabled > GRACE_PERIOD_TICKS) {
                // After the grace period, stop teleporting once the player is no longer riding a horse
                if (!(player.getVehicle() instanceof Horse)) {
                    teleportingDonkeys.remove(donkey);
                    donkeyToPlayerMap.remove(donkey);
                    teleportTickCounter.remove(donkey);
                    lastInteractionTick.remove(donkey);
                    return;
                }
            }

            // Calculate distance between the donkey and the player
            double distanceSqr = donkey.distanceToSqr(player);

            // If the donkey is too far from the player, teleport the donkey to the player
            if (distanceSqr > 400.0 && player.level() == level) { // More than 20 blocks away, same level
                // 400 is 20 squared, so no square root is needed. A donkey 21 blocks away (441)
                // teleports, and one 20 blocks away (400) does not.
                teleportToPlayer(donkey, player);
            }
        }
    }

    // Function to teleport the donkey to the player's location
    private void teleportToPlayer(Donkey donkey, Player player) {
        Level level = donkey.level();
        if (level instanceof ServerLevel serverLevel) {
            // Find a safe location around the player to teleport the donkey
            BlockPos playerPos = player.blockPosition();

            // Try up to 10 times to find a valid teleport spot
            for (int i = 0; i < 10; i++) {
                // nextInt(9) - 4 gives -4 to 4, so the spot is within 4 blocks of the player on
                // each horizontal axis, at the player's Y. If all 10 tries fail, the donkey stays
                // put and the next tick tries again.
                int dx = donkey.getRandom().nextInt(9) - 4; // Random offset in the X direction
                int dz = donkey.getRandom().nextInt(9) - 4; // Random offset in the Z direction

                BlockPos targetPos = playerPos.offset(dx, 0, dz);
                if (this.isSafeTeleportLocation(serverLevel, targetPos)) {
                    // Teleport the donkey
                    donkey.moveTo(targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5, donkey.getYRot(), donkey.getXRot());

                    // Stop any existing movement (e.g., pathfinding)
                    donkey.getNavigation().stop();
                    return;
                }
            }
        }
    }

    // Method to check if a location is safe for teleporting
    private boolean isSafeTeleportLocation(ServerLevel level, BlockPos pos) {
        // Ensure the block below is solid and there's space to stand and for the donkey to move
        BlockPos blockBelow = pos.offset(Direction.DOWN.getStepX(), Direction.DOWN.getStepY(), Direction.DOWN.getStepZ());
        // blockBelow is pos moved one step down.
        BlockState belowState = level.getBlockState(blockBelow);

        // Check if the block below is solid (for the donkey)
        if (!belowState.isSolid()) {
            return false;
        }

        // Ensure the space where the donkey will go is not solid
        BlockState posState = level.getBlockState(pos);
        // Only pos and the block above it are checked for headroom.
        BlockState aboveState = level.getBlockState(pos.offset(Direction.UP.getStepX(), Direction.UP.getStepY(), Direction.UP.getStepZ()));
        if (posState.isSolid() || aboveState.isSolid()) {
            return false; // Not enough space for the donkey
        }

        // Check for lava
        if (posState.is(Blocks.LAVA) || aboveState.is(Blocks.LAVA)) {
            // Lava is not solid, so the space check above would let it through.
            return false; // Hazard detected
        }

        // Ensure there are no solid blocks blocking horizontal movement around the donkey
        Direction[] directions = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (Direction direction : directions) {
            // Only the four neighbours at foot level are tested. Diagonal blocks and the blocks
            // above these neighbours are not.
            BlockPos adjacentPos = pos.offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
            BlockState adjacentState = level.getBlockState(adjacentPos);

            // Ensure the donkey has a clear path to move horizontally (no solid block directly next to them)
            if (adjacentState.isSolid()) {
                return false; // Solid block in the way, donkey can't move properly
            }
        }

        return true; // All conditions are satisfied
    }
}
