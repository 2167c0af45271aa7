/*
 * Abstract holder for a login error record, a key string and a long time, exposed through plain
 * getters and setters.
 */
package com.syralor.blcx.domain.model.center.loginError;

/**
 * 登录错误
 */
public abstract class LoginErrorImpl {
    /** 登录token */
    private String key;
    /** 时间 */
    private long time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
