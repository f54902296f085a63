// Stand-in for Bukkit's PotionSplashEvent: the entities a splash reaches, each with its intensity.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PotionSplashEvent extends Event implements Cancellable {

    private final Map<LivingEntity, Double> affected;

    public PotionSplashEvent(Map<LivingEntity, Double> affected) {
        this.affected = affected;
    }

    public Collection<LivingEntity> getAffectedEntities() {
        return new ArrayList<>(affected.keySet());
    }

    public double getIntensity(LivingEntity entity) {
        return affected.getOrDefault(entity, 0.0);
    }

    public void setIntensity(LivingEntity entity, double intensity) {
        // Stored as given; Bukkit removes the entity at zero or less and caps at 1.
        affected.put(entity, intensity);
    }
}
