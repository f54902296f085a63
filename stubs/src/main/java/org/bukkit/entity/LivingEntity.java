// Stand-in for a Bukkit living entity: one that breathes, picks up items and can shoot.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {

    private int remainingAir = getMaximumAir();
    private boolean canPickupItems = true;

    public LivingEntity(String name, Location location) {
        super(name, location);
    }

    public int getMaximumAir() {
        // Fixed at 300 here; Bukkit lets setMaximumAir change it.
        return 300;
    }

    public int getRemainingAir() {
        return remainingAir;
    }

    public void setRemainingAir(int remainingAir) {
        this.remainingAir = remainingAir;
    }

    public boolean getCanPickupItems() {
        return canPickupItems;
    }

    public void setCanPickupItems(boolean canPickupItems) {
        this.canPickupItems = canPickupItems;
    }
}
