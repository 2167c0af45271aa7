/*
 * Thin wrappers over the standard Base64 decoder, which throws IllegalArgumentException on
 * malformed input.
 */
package com.syralor.blcx.router.gm;

import java.util.Base64;

public class Base64Utils {

	public static byte[] decode(byte[] data) {
		return Base64.getDecoder().decode(data);
	}

	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data);
	}
}
