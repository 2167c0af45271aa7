/*
 * Has getters but no setters, so its values come only from the three-argument constructor. The
 * no-argument constructor leaves code 0, reply false and bytes null.
 */
package com.norvivo.core.network.event.message;

/**
 * 事件消息: 事件处理器编码 + 是否回复 + protostuff 序列化后的数据
 */
public class EventBusByteMessage {

	private int code;

	private boolean reply;

	private byte[] bytes;

	public EventBusByteMessage() {
	}

	public EventBusByteMessage(int code, boolean reply, byte[] bytes) {
		this.code = code;
		this.reply = reply;
		this.bytes = bytes;
	}

	public int getCode() {
		return code;
	}

	public boolean isReply() {
		return reply;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
