/*
 * Abstract holder for a recycled role record: role id, platform, short code, recycle time and a
 * status for which the field note lists 0 and 1.
 */
package com.syralor.blcx.domain.model.center.recycleRole;

/**
 * 回收角色
 */
public abstract class RecycleRoleImpl {
    /** 角色id */
    private long roleId;
    /** 渠道号 */
    private int platform;
    /** 短号 */
    private String code;
    /** 回收时间 */
    private long time;
    /** 状态 0可用 1已使用 */
    private int status;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored; nothing here stops a status going from 1 back to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
