// Stand-in for Bukkit's BukkitRunnable: a task handed to the server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs this task once, after delay server ticks. */
    public void runTaskLater(Plugin plugin, long delay) {
        // Unlike Bukkit, which throws when a task is scheduled twice, this schedules it again.
        Bukkit.getServer().runTaskLater(plugin, this, delay);
    }
}
