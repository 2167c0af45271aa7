/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** A text value with its language. */
public class BwString implements java.io.Serializable {
	private String lang;
	private String value;

	public BwString() {
	}

	public BwString(String lang, String value) {
		this.lang = lang;
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
