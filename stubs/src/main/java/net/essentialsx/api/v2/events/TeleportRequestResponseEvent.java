// Stand-in for Essentials' TeleportRequestResponseEvent: a teleport request is accepted or refused,
// unless a handler cancels the response.
package net.essentialsx.api.v2.events;

import net.ess3.api.IUser;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class TeleportRequestResponseEvent extends Event implements Cancellable {

    private final IUser requester;
    private final IUser requestee;
    private final boolean accept;

    public TeleportRequestResponseEvent(IUser requester, IUser requestee, boolean accept) {
        this.requester = requester;
        this.requestee = requestee;
        this.accept = accept;
    }

    public IUser getRequester() {
        return requester;
    }

    public IUser getRequestee() {
        return requestee;
    }

    public boolean isAccept() {
        return accept;
    }
}
