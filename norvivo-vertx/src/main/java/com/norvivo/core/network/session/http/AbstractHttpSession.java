/*
 * A plain holder of a session id, a creation time and a token string. It stores the token as given
 * and computes nothing itself.
 */
package com.norvivo.core.network.session.http;

/**
 * Http会话: 会话编号、创建时间和签名(由 Encrypt 对编号和时间加密得到)
 */
public class AbstractHttpSession {

	private long id;

	private long time;

	private String token;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
