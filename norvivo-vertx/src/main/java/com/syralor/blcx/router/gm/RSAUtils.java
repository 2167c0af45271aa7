/*
 * Checks an MD5withRSA signature over raw bytes, using a Base64-encoded X.509 public key.
 */
package com.syralor.blcx.router.gm;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * GM后台请求的RSA签名校验
 */
public class RSAUtils {

	public static final String KEY_ALGORITHM = "RSA";

	public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

	/**
	 * 校验数字签名
	 *
	 * @param data      已签名的数据
	 * @param publicKey 公钥(BASE64编码)
	 * @param sign      数字签名(BASE64编码)
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decode(publicKey));
		PublicKey publicK = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(keySpec);
		// A new Signature is created on each call, so calls share no state.
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(publicK);
		signature.update(data);
		// Returns false when the signature does not match; malformed Base64, or a key that is not
		// valid X.509 RSA, throws instead.
		return signature.verify(Base64Utils.decode(sign));
	}
}
