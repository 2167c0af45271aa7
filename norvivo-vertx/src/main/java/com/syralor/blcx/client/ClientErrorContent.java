/*
 * One entry of a client error report, holding only a hash and printing it as hash=value.
 */
package com.syralor.blcx.client;

/**
 * 一条客户端错误，hash 用于同类错误的通知间隔
 */
public class ClientErrorContent {
    private long hash;

    public long getHash() {
        return hash;
    }

    public void setHash(long hash) {
        this.hash = hash;
    }

    @Override
    public String toString() {
        return "hash=" + hash;
    }
}
