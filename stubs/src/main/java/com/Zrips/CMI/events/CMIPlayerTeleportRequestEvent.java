// Stand-in for CMI's CMIPlayerTeleportRequestEvent: one player offers a teleport, another accepts.
package com.Zrips.CMI.events;

import com.Zrips.CMI.Modules.tp.TpManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class CMIPlayerTeleportRequestEvent extends Event {

    private final Player whoOffers;
    private final Player whoAccepts;
    private final TpManager.TpAction action;

    public CMIPlayerTeleportRequestEvent(Player whoOffers, Player whoAccepts, TpManager.TpAction action) {
        this.whoOffers = whoOffers;
        this.whoAccepts = whoAccepts;
        this.action = action;
    }

    public Player getWhoOffers() {
        return whoOffers;
    }

    public Player getWhoAccepts() {
        return whoAccepts;
    }

    public TpManager.TpAction getAction() {
        return action;
    }
}
