/*
 * Signs strings by appending "&key=" and the app key, then hashing the result with MD5 into 32
 * lowercase hex characters.
 */
package com.norvivo.core.service.encrypt;

import com.norvivo.core.network.session.http.AbstractHttpSession;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具: 内容加上 appKey 取 md5
 */
public class Encrypt {

	private final String appKey;

	public Encrypt(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * 会话签名, 只覆盖编号和时间
	 */
	public String encrypt(AbstractHttpSession session) {
		// For example, id 7 and time 1000 sign "id=7&time=1000&key=" followed by the app key. The
		// token field itself is not part of the signed text.
		return encrypt("id=" + session.getId() + "&time=" + session.getTime());
	}

	public String encrypt(String content) {
		return md5(content + "&key=" + appKey);
	}

	public String md5(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(content.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Splits each byte into its high and low nibbles, so every byte yields exactly two
				// hex digits and leading zeros are kept, for example 0x0a becomes "0a".
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
