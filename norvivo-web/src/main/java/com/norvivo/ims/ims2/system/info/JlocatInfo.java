package com.norvivo.ims.ims2.system.info;

/**
 * Define the Jlocat information bean object.
 */
public class JlocatInfo  {

	/**
	 * Plain bean with a no-argument constructor and setters; every field starts null until set.
	 */
	public JlocatInfo() {
	}
	
	private String extdesc;
	private String id;
	private String jlocat;
	/**
	 * Kept as a String, so no particular set of values is enforced here.
	 */
	private String obsolete;

	
	/**
	 * Method getExtdesc.
	 * @return String
	 */
	public String getExtdesc() {
		return extdesc;
	}

	/**
	 * Method setExtdesc.
	 * @param locator The extdesc to set.
	 */
	public void setExtdesc(String locator) {
		this.extdesc = locator;
	}

	/**
	 * Method getId.
	 * @return String
	 */
	public String getId() {
		return id;
	}

	/**
	 * Method setId.
	 * @param locator The id to set.
	 */
	public void setId(String locator) {
		this.id = locator;
	}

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
