/*
 * Represents one host machine as a SQLite row keyed by its host string. description, channels,
 * pid, uuid and totalMemory are marked @SqliteField and become columns. useMemory and serverNumber
 * carry no annotation, so they are not among the table's columns and live only on the in-memory
 * object.
 */
package com.norvivo.actuator.domain.model.host;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteField;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteKey;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteTable;
import java.util.HashSet;
import java.util.Set;

/**
 * 主机节点(一台运行 host 程序的机器): 所属渠道、host 进程 pid、内存及已部署的服务数
 */
@SqliteTable
public class HostNode {

    @SqliteKey
    @SqliteField
    private String host;

    @SqliteField
    private String description;

    /**
     * Initialised to an empty HashSet, so a new node has no channels rather than null. Because it
     * is a set, adding the same channel twice keeps a single entry.
     */
    @SqliteField
    private Set<String> channels = new HashSet<>();

    /**
     * A boxed Long that defaults to 0, so an unset pid reads as 0. It becomes null only if
     * setPid(null) is called.
     */
    @SqliteField
    private Long pid = 0L;

    @SqliteField
    private String uuid;

    @SqliteField
    private int totalMemory;

    private int useMemory;

    private int serverNumber;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Set<String> getChannels() {
        return channels;
    }

    public void setChannels(Set<String> channels) {
        this.channels = channels;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(int totalMemory) {
        this.totalMemory = totalMemory;
    }

    public int getUseMemory() {
        return useMemory;
    }

    public void setUseMemory(int useMemory) {
        this.useMemory = useMemory;
    }

    public int getServerNumber() {
        return serverNumber;
    }

    public void setServerNumber(int serverNumber) {
        this.serverNumber = serverNumber;
    }
}
