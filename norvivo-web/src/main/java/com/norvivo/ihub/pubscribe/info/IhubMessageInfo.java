package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Message body shared by events and notifications: its id and its bytes. A null id means the body
 * has not been stored yet.
 */
public class IhubMessageInfo extends CoreInfo {

	private Integer m_messageId;

	private byte[] m_message;

	public IhubMessageInfo() {  }

	public Integer getMessageId() {
		return m_messageId;
	}

	public void setMessageId(Integer messageId) {
		m_messageId = messageId;
	}

	public byte[] getMessage() {
		return m_message;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes to that array show here too.
	 */
	public void setMessage(byte[] message) {
		m_message = message;
	}
}
