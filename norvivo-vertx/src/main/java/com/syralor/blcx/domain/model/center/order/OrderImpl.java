/*
 * Abstract holder for an order record's fields, read and written only through plain getters and
 * setters that apply no checks. The fields tie an order to a channel, a pay tier, a gift source, a
 * platform account and a role, along with the amount, a status code, an ip and three timestamps.
 * Nothing here enforces the status values or the order in which they change, so status moves and
 * timestamp updates are entirely up to callers.
 */
package com.syralor.blcx.domain.model.center.order;

/**
 * 订单
 */
public abstract class OrderImpl {
    /** 编号 */
    private long id;
    /** 订单号 */
    private String orderCode;
    /** 平台订单号 */
    private String platformOrderCode;
    /** 渠道编号 */
    private int channelId;
    /** 充值档位编号 */
    private int payChannelId;
    /** 礼包类型 */
    private String fromType;
    /** 礼包编号 */
    private int fromId;
    /** 平台账号 */
    private String platformCode;
    /** 角色id */
    private long roleId;
    /** 金额 */
    private double amount;
    /** 状态 0创建 2已支付 4已发货 */
    private int status;
    /** ip */
    private String ip;
    /** 创建时间 */
    private long createTime;
    /** 支付时间 */
    private long payTime;
    /** 发货时间 */
    private long lastTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPlatformOrderCode() {
        return platformOrderCode;
    }

    /**
     * The order number and the platform's order number are separate fields; either stays null
     * until set.
     */
    public void setPlatformOrderCode(String platformOrderCode) {
        this.platformOrderCode = platformOrderCode;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    /**
     * platformCode is a platform account string, kept apart from the int channelId.
     */
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; only 0, 2 and 4 have a meaning listed on the field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    /**
     * payTime and lastTime read 0 on an order whose setters have not been called.
     */
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
