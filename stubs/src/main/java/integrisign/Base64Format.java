/*
 * Stand-in for the Base64 helper of the signature-pad SDK (outside library, not served): only the
 * members this project calls. Decodes the pad's Base64 image text.
 */
package integrisign;

import java.util.Base64;

public class Base64Format {
	/** @return the decoded bytes; null for null text. Line breaks in the text are skipped. */
	public byte[] decode64(String text) {
		if (text == null) {
			return null;
		}
		return Base64.getMimeDecoder().decode(text);
	}
}
