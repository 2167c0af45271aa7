/*
 * Unlike the byte variant, every field here has a setter, so a message can be built empty and
 * filled in step by step. content holds any object rather than pre-serialised bytes, and it is
 * null until set.
 */
package com.norvivo.core.network.event.message;

/**
 * 事件消息: 事件处理器编码 + 是否回复 + 对象内容(JSON 传输)
 */
public class EventBusObjectMessage {

	private int code;

	private boolean reply;

	private Object content;

	public EventBusObjectMessage() {
	}

	public EventBusObjectMessage(int code, boolean reply, Object content) {
		this.code = code;
		this.reply = reply;
		this.content = content;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isReply() {
		return reply;
	}

	public void setReply(boolean reply) {
		this.reply = reply;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
