/*
 * Mutable holder for one map from Long to Long values; the constructor and setter store the given
 * reference, and the getter returns it as is.
 */
package com.syralor.blcx.common.event.server;

import java.util.Map;

public class ServerInfoResult {
    private Map<Long, Long> serverMap;

    public Map<Long, Long> getServerMap() {
        return serverMap;
    }

    public void setServerMap(Map<Long, Long> serverMap) {
        this.serverMap = serverMap;
    }

    public ServerInfoResult() {
    }

    public ServerInfoResult(Map<Long, Long> serverMap) {
        this.serverMap = serverMap;
    }
}
