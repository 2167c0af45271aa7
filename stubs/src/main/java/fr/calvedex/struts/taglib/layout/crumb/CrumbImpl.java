/*
 * Stand-in for the Struts-Layout crumb bean (outside library, not served): only the members this
 * project calls. A crumb is a message key (or "dynamicKey_" + text) and the link it leads to.
 */
package fr.calvedex.struts.taglib.layout.crumb;

public class CrumbImpl {
	private String key;
	private String link;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
