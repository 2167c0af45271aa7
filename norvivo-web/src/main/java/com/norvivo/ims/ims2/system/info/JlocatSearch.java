package com.norvivo.ims.ims2.system.info;

/**
 * Define the search criteria to be used when searching Jlocat data.
 */
public class JlocatSearch  {

	public JlocatSearch() {
	}
	
	/**
	 * Both criteria start null when not set.
	 */
	private String jlocat;
	private String obsolete;

	
	/**
	 * Method getJlocat.
	 * @return String
	 */
	public String getJlocat() {
		return jlocat;
	}

	/**
	 * Method setJlocat.
	 * @param locator The jlocat to set.
	 */
	public void setJlocat(String locator) {
		this.jlocat = locator;
	}

	/**
	 * Method getObsolete.
	 * @return String
	 */
	public String getObsolete() {
		return obsolete;
	}

	/**
	 * Method setObsolete.
	 * @param locator The obsolete to set.
	 */
	public void setObsolete(String locator) {
		this.obsolete = locator;
	}

}
