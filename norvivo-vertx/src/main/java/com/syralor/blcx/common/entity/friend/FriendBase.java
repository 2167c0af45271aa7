/*
 * Mutable bean holding one role's profile values: id, name, image, power, head frame, and last
 * login and offline times. It can be built empty and filled through the setters, or filled at once
 * through the seven-argument constructor. PlayerBase extends it, and RankType reads its power
 * value for the two power rankings.
 */
package com.syralor.blcx.common.entity.friend;

public class FriendBase {

    private long roleId;

    private String roleName;

    private long roleImg;

    private long power;

    private long headFrame;

    private long lastLoginTime;

    private long lastOfflineTime;

    public long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getRoleImg() {
        return roleImg;
    }

    public long getPower() {
        return power;
    }

    public long getHeadFrame() {
        return headFrame;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setRoleId(final long roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(final String roleName) {
        this.roleName = roleName;
    }

    public void setRoleImg(final long roleImg) {
        this.roleImg = roleImg;
    }

    public void setPower(final long power) {
        this.power = power;
    }

    public void setHeadFrame(final long headFrame) {
        this.headFrame = headFrame;
    }

    public void setLastLoginTime(final long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastOfflineTime(final long lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    /**
     * Assigns every field straight from its argument; roleName is stored as given, so a null name
     * stays null.
     */
    public FriendBase(final long roleId, final String roleName, final long roleImg,
            final long power, final long headFrame, final long lastLoginTime,
            final long lastOfflineTime) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleImg = roleImg;
        this.power = power;
        this.headFrame = headFrame;
        this.lastLoginTime = lastLoginTime;
        this.lastOfflineTime = lastOfflineTime;
    }

    /**
     * Leaves every numeric field at 0 and roleName null until the setters run.
     */
    public FriendBase() {
    }
}
