/*
 * Carries the uuid, pid, host and total memory reported by one host, under the same names as the
 * matching HostNode fields. pid is a primitive long here, whereas HostNode keeps it as a boxed
 * Long.
 */
package com.norvivo.actuator.domain.model.host;

/**
 * host 程序上报的本机信息
 */
public class SimpleHostNode {

    private String uuid;

    private long pid;

    private String host;

    private int totalMemory;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(int totalMemory) {
        this.totalMemory = totalMemory;
    }
}
