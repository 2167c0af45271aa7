package com.syralor.blcx.service.unionid;

/**
 * Contract for id sources: nextId gives a numeric id, strUnionId a string id.
 */
public interface IdGenerate {
    /**
     * 返回顺序id
     * @return id
     */
    public long nextId();

    /**
     * 返回不连续id
     */
    public String strUnionId();

}
