/*
 * Holds the same field set as ServerNodeImpl as plain mutable properties with no checks; its note
 * says it is what is sent to the client.
 */
package com.syralor.blcx.domain.model.center.serverNode;

/**
 * 服务节点地址信息（下发给客户端）
 */
public class SimpleServerNode {
    private int id;
    /** 指向的服务器 */
    private int point;
    private String name;
    private String host;
    /**
     * port and wssPort are ints with no range check, and both are 0 until set.
     */
    private int port;
    private String wssHost;
    private int wssPort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getWssHost() {
        return wssHost;
    }

    public void setWssHost(String wssHost) {
        this.wssHost = wssHost;
    }

    public int getWssPort() {
        return wssPort;
    }

    public void setWssPort(int wssPort) {
        this.wssPort = wssPort;
    }
}
