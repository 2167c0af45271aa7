/*
 * Extends FriendBase with popularity, virtue and friend count. RankType scores players by
 * popularity and virtue from here and by power inherited from FriendBase.
 */
package com.syralor.blcx.common.entity.player;

import com.syralor.blcx.common.entity.friend.FriendBase;

public class PlayerBase extends FriendBase {

    private long popularity;

    private long virtue;

    private int friendNum;

    public long getPopularity() {
        return popularity;
    }

    public long getVirtue() {
        return virtue;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setPopularity(final long popularity) {
        this.popularity = popularity;
    }

    public void setVirtue(final long virtue) {
        this.virtue = virtue;
    }

    public void setFriendNum(final int friendNum) {
        this.friendNum = friendNum;
    }

    /**
     * Sets only the three added fields. The inherited FriendBase fields keep their defaults, 0 and
     * a null name, until their setters run.
     */
    public PlayerBase(final long popularity, final long virtue,
            final int friendNum) {
        this.popularity = popularity;
        this.virtue = virtue;
        this.friendNum = friendNum;
    }

    public PlayerBase() {
    }
}
