/*
 * Carries one cache change in a response: a type code, the target cache name and data items typed
 * as Object. None of these are checked, so an unknown type code passes through unchanged.
 */
package com.norvivo.core.network.msg;

import java.util.List;

/**
 * 响应中的缓存更新(与 ProtoCmd.CmdCache 相同: type 1 更新, 2 删除, 3 按字段更新)
 */
public class MsgCache {

    private int type;

    private String cacheName;

    private List<Object> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
