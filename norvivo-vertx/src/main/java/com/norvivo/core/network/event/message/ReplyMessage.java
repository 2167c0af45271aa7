/*
 * bytes and type arrive together through the constructor and have no setters. result is set
 * separately after decoding.
 */
package com.norvivo.core.network.event.message;

/**
 * 回复消息: 结果的 protostuff 数据及其类型, 解码后的结果放在 result
 */
public class ReplyMessage {

	private byte[] bytes;

	private Class<?> type;

	/**
	 * Marked transient, so Java serialization leaves it out.
	 */
	private transient Object result;

	public ReplyMessage() {
	}

	public ReplyMessage(byte[] bytes, Class<?> type) {
		this.bytes = bytes;
		this.type = type;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public Class getType() {
		return type;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
