// Stand-in for NeoForge's PlayerInteractEvent: what the game posts when a player right-clicks.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerInteractEvent {
    // A right-click on another entity
    public static class EntityInteract extends Event implements ICancellableEvent {
        private final Player player;
        private final Entity target;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        /**
         * Takes no InteractionHand, unlike NeoForge's EntityInteract constructor, which also takes
         * one.
         */
        public EntityInteract(Player player, Entity target) {
            this.player = player;
            this.target = target;
        }

        public Player getEntity() {
            return player;
        }

        public Entity getTarget() {
            return target;
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult result) {
            this.cancellationResult = result;
        }
    }
}
