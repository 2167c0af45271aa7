/*
 * Bundles one hall online-status update: a list of HallRoleUpdateInfo entries, a map from Long
 * keys to sets of Long values, and a set of Long values on the offline side. Every field is a
 * plain reference that is null until set. The constructor and the setters store the collections
 * passed in rather than copies, so later changes the caller makes to them show through the
 * getters.
 */
package com.syralor.blcx.common.event.hall;

import com.syralor.blcx.common.entity.hall.HallRoleUpdateInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class HallRoleOnlineUpdateRequestData {

    private List<HallRoleUpdateInfo> onlineHallRoleInfoList;

    private Map<Long, Set<Long>> onlineHallRoleFriendMap;

    private Set<Long> offlineRoleSet;

    public List<HallRoleUpdateInfo> getOnlineHallRoleInfoList() {
        return onlineHallRoleInfoList;
    }

    public Map<Long, Set<Long>> getOnlineHallRoleFriendMap() {
        return onlineHallRoleFriendMap;
    }

    public Set<Long> getOfflineRoleSet() {
        return offlineRoleSet;
    }

    public void setOnlineHallRoleInfoList(
            final List<HallRoleUpdateInfo> onlineHallRoleInfoList) {
        this.onlineHallRoleInfoList = onlineHallRoleInfoList;
    }

    public void setOnlineHallRoleFriendMap(
            final Map<Long, Set<Long>> onlineHallRoleFriendMap) {
        this.onlineHallRoleFriendMap = onlineHallRoleFriendMap;
    }

    public void setOfflineRoleSet(final Set<Long> offlineRoleSet) {
        this.offlineRoleSet = offlineRoleSet;
    }

    public HallRoleOnlineUpdateRequestData() {
    }

    /**
     * Takes the three collections in field order; any of them may be null and is stored as is.
     */
    public HallRoleOnlineUpdateRequestData(
            final List<HallRoleUpdateInfo> onlineHallRoleInfoList,
            final Map<Long, Set<Long>> onlineHallRoleFriendMap,
            final Set<Long> offlineRoleSet) {
        this.onlineHallRoleInfoList = onlineHallRoleInfoList;
        this.onlineHallRoleFriendMap = onlineHallRoleFriendMap;
        this.offlineRoleSet = offlineRoleSet;
    }
}
