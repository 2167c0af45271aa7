/*
 * Maps a role to a server node: role id modulo 10 picks a slot, which the map may redirect to
 * another server id.
 */
package com.syralor.blcx.common.utils;

import java.util.Map;

public class CenterUtils {
    private static final int serverNodeNumber = 10;

    public static long getServerIdByRoleId(long roleId, Map<Long, Long> serverMap){
        long serverId = roleId % serverNodeNumber;
        // A mapped value of -1, or no entry, keeps the slot; for example, roleId 1234 gives slot
        // 4, and a map entry 4→7 returns 7.
        if (serverMap.keySet().contains(serverId) && serverMap.get(serverId) != -1) {
            serverId = serverMap.get(serverId);
        }
        return serverId;
    }
}
