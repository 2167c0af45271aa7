/*
 * Abstract holder for a server node: id, the int of the server it points to, a name, and host and
 * port pairs for a plain and a wss endpoint. SimpleServerNode declares the same seven fields with
 * the same types.
 */
package com.syralor.blcx.domain.model.center.serverNode;

/**
 * 服务器节点
 */
public abstract class ServerNodeImpl {
    /** 编号 */
    private int id;
    /** 指向的服务器 */
    private int point;
    /** 名称 */
    private String name;
    /** 主机 */
    private String host;
    /** 端口 */
    private int port;
    /** wss主机 */
    private String wssHost;
    /** wss端口 */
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

    /**
     * point is an int with no check that it names an existing node.
     */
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
