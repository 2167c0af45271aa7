/*
 * Request body for creating an order: platform, short code, role, pay tier and gift source, as
 * plain mutable properties. Its roleId, payChannelId, fromType and fromId share names and types
 * with fields of OrderImpl.
 */
package com.syralor.blcx.router.msg;

public class CreateOrderActionRequestMsg {

	private int platform;

	private String code;

	private long roleId;

	private int payChannelId;

	private String fromType;

	private int fromId;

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

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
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

}
