// Stand-in for Essentials' UserWarpEvent: a user warps.
package net.ess3.api.events;

import net.ess3.api.IUser;

import org.bukkit.event.Event;

public class UserWarpEvent extends Event {

    private final IUser user;

    public UserWarpEvent(IUser user) {
        this.user = user;
    }

    public IUser getUser() {
        return user;
    }
}
