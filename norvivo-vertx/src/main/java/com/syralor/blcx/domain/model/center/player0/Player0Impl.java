/*
 * Abstract holder for one player row: platform, short code, role, server, an internal flag, three
 * times, several long counters, friend count, name, avatar fields and a take-over role id. Every
 * member is a plain getter or setter with no checks. TableConfig.getCharacter derives a digit
 * character from the last character of a short code; its note says that digit picks among tables
 * Player0 to Player9.
 */
package com.syralor.blcx.domain.model.center.player0;

/**
 * 玩家
 */
public abstract class Player0Impl {
    /** 渠道号 */
    private int platform;
    /** 短号 */
    private String code;
    /** 角色id */
    private long roleId;
    /** 服务器编号 */
    private int serverId;
    /** 内部账号 */
    private int internal;
    /** 注册时间 */
    private long registerTime;
    /** 最后登录时间 */
    private long lastLoginTime;
    /** 最后离线时间 */
    private long lastOfflineTime;
    /** 战力 */
    private long power;
    /** 人气 */
    private long popularity;
    /** 功德 */
    private long virtue;
    /** 好友数量 */
    private int friendNum;
    /** 角色名 */
    private String roleName;
    /** 头像 */
    private long roleImg;
    /** 头像框 */
    private long headFrame;
    /** 托管角色id */
    private long takeOverRoleId;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changing code can change the digit TableConfig.getCharacter returns for it, for example from
     * a trailing 3 to a trailing 7.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getInternal() {
        return internal;
    }

    /**
     * internal is an int, not a boolean, and the value set is not checked here.
     */
    public void setInternal(int internal) {
        this.internal = internal;
    }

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

    public long getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(long lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public long getPower() {
        return power;
    }

    /**
     * power, popularity and virtue are long counters with no bounds applied.
     */
    public void setPower(long power) {
        this.power = power;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public long getVirtue() {
        return virtue;
    }

    public void setVirtue(long virtue) {
        this.virtue = virtue;
    }

    public int getFriendNum() {
        return friendNum;
    }

    /**
     * friendNum is stored as given and is not kept in step with any friend list here.
     */
    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getRoleImg() {
        return roleImg;
    }

    public void setRoleImg(long roleImg) {
        this.roleImg = roleImg;
    }

    public long getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(long headFrame) {
        this.headFrame = headFrame;
    }

    public long getTakeOverRoleId() {
        return takeOverRoleId;
    }

    /**
     * takeOverRoleId is 0 until set, the same value an unset roleId holds.
     */
    public void setTakeOverRoleId(long takeOverRoleId) {
        this.takeOverRoleId = takeOverRoleId;
    }
}
