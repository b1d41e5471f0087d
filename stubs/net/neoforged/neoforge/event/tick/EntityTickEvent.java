// Stand-in for NeoForge's EntityTickEvent: what the game posts for each entity on each tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class EntityTickEvent {
    // Posted before the entity itself ticks
    public static class Pre extends Event {
        private final Entity entity;

        public Pre(Entity entity) {
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
