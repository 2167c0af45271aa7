/*
 * Holds one account record's id, account name, password, register time and last login time. The
 * class is abstract, so only subclasses are instantiated, and every getter and setter simply reads
 * or writes its field with no checks.
 */
package com.syralor.blcx.domain.model.center.account;

/**
 * 账户
 */
public abstract class AccountImpl {
    /** 编号 */
    private long id;
    /** 账号 */
    private String account;
    /** 密码 */
    private String password;
    /** 注册时间 */
    private long registerTime;
    /** 最后登录时间 */
    private long lastLoginTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Times are kept as raw long values; no unit or conversion is applied here.
     */
    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
