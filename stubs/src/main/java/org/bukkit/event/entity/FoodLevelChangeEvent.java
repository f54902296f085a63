// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {

    private final Entity entity;
    /**
     * Final here; Bukkit's event lets listeners change it with setFoodLevel.
     */
    private final int foodLevel;

    public FoodLevelChangeEvent(Entity entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public Entity getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }
}
