/*
 * An immutable pair of an event-bus address and a handler code, fixed at construction and read
 * through getters.
 */
package com.norvivo.core.network.event;

/**
 * 事件路由: vert集群消息地址 + 事件处理器编码
 */
public class EventRouter {

	private final String address;

	private final int code;

	public EventRouter(String address, int code) {
		this.address = address;
		this.code = code;
	}

	public String getAddress() {
		return address;
	}

	public int getCode() {
		return code;
	}
}
