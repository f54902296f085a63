// Stand-in for Bukkit's Event. Every stand-in event keeps a cancelled state here; the server
// treats only those that implement Cancellable as cancellable.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
