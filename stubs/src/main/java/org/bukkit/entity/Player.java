// Stand-in for a Bukkit player: hunger, flight, persistent data, and the commands they type.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.persistence.PersistentDataContainer;

public class Player extends LivingEntity {

    private final PersistentDataContainer data = new PersistentDataContainer();
    private int foodLevel = 20;
    private float saturation = 5;
    private boolean allowFlight;

    public Player(String name, Location location) {
        super(name, location);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    /** A line the player types: one starting with a slash runs as a command unless a listener cancels it. */
    public void chat(String message) {
        if (!message.startsWith("/")) {
            // Plain chat only goes to the console here; no chat event is fired.
            Bukkit.getConsoleSender().sendMessage("<" + getName() + "> " + message);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            performCommand(event.getMessage().substring(1));
    }

    public boolean performCommand(String command) {
        Bukkit.getConsoleSender().sendMessage(getName() + " issued server command: /" + command);
        return Bukkit.getServer().dispatchCommand(this, command);
    }
}
