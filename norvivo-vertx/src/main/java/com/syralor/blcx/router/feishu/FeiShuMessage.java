/*
 * Outer envelope that pairs a message-type string with a FeiShuCard. Both fields start null and
 * are filled only through their setters.
 */
package com.syralor.blcx.router.feishu;

public class FeiShuMessage {
	private String msg_type;
	private FeiShuCard card;

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public FeiShuCard getCard() {
		return card;
	}

	public void setCard(FeiShuCard card) {
		this.card = card;
	}
}
