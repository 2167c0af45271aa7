/*
 * Stand-in for the crypto helper of the recruiting partner's sign-on SDK (outside library, not
 * served): only the members this project calls. Algorithm 1 is AES; the assertion is encrypted
 * and handed back as the URL parameter "s2ml=<Base64 URL-safe text>".
 */
package art.core.accessmanagement.s2ml;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	public static final int AES = 1;

	/** A key of 16, 24 or 32 bytes is used as it is; any other is hashed down to 16 bytes. */
	public static Key createKeyObject(byte[] keyBytes, int algorithm) throws GeneralSecurityException {
		checkAlgorithm(algorithm);
		byte[] raw = keyBytes;
		if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
			raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyBytes), 16);
		}
		return new SecretKeySpec(raw, "AES");
	}

	public static String encryptForURL(Key key, int algorithm, S2MLAssertion assertion)
			throws GeneralSecurityException {
		checkAlgorithm(algorithm);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] encrypted;
		try {
			encrypted = cipher.doFinal(assertion.toText().getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return "s2ml=" + Base64.getUrlEncoder().withoutPadding().encodeToString(encrypted);
	}

	private static void checkAlgorithm(int algorithm) throws GeneralSecurityException {
		if (algorithm != AES) {
			throw new GeneralSecurityException("Unknown algorithm " + algorithm);
		}
	}
}
