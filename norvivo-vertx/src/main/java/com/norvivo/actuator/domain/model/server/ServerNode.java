/*
 * Stores one server process as a SQLite row keyed by an int id. The row holds its name, event-bus
 * address, host, channel, version, root path, status code, pid and designed memory. Every field is
 * marked @SqliteField, so each one is a column. No field has an initialiser, so an unfilled node
 * has id 0, null strings and zero numbers.
 */
package com.norvivo.actuator.domain.model.server;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteField;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteKey;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteTable;

/**
 * 服务器节点(部署在某台主机上的一个服务进程)
 */
@SqliteTable
public class ServerNode {

    /**
     * Because the key is a primitive int, a node built without calling setId has id 0. Two such
     * nodes would therefore share the same key.
     */
    @SqliteKey
    @SqliteField
    private int id;

    @SqliteField
    private String name;

    @SqliteField
    private String eventBus;

    @SqliteField
    private String host;

    @SqliteField
    private String channel;

    @SqliteField
    private String version;

    @SqliteField
    private String rootPath;

    @SqliteField
    private int status;

    /**
     * A primitive long with default 0, unlike HostNode, which keeps its pid as a boxed Long.
     */
    @SqliteField
    private long pid;

    @SqliteField
    private int designMemory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventBus() {
        return eventBus;
    }

    public void setEventBus(String eventBus) {
        this.eventBus = eventBus;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getDesignMemory() {
        return designMemory;
    }

    public void setDesignMemory(int designMemory) {
        this.designMemory = designMemory;
    }
}
