/*
 * Pairs a server id with a list of PlayerBase records, sent together as one player update. The
 * no-argument constructor leaves serverId at 0 and the list null; the other constructor and the
 * setters store the list reference as given.
 */
package com.syralor.blcx.common.event.player;

import com.syralor.blcx.common.entity.player.PlayerBase;

import java.util.List;

public class PlayerUpdateRequestData {

    private long serverId;

    private List<PlayerBase> playerBases;

    public long getServerId() {
        return serverId;
    }

    public List<PlayerBase> getPlayerBases() {
        return playerBases;
    }

    public void setServerId(final long serverId) {
        this.serverId = serverId;
    }

    public void setPlayerBases(final List<PlayerBase> playerBases) {
        this.playerBases = playerBases;
    }

    public PlayerUpdateRequestData() {
    }

    public PlayerUpdateRequestData(final long serverId,
            final List<PlayerBase> playerBases) {
        this.serverId = serverId;
        this.playerBases = playerBases;
    }
}
