package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Person Social Detail search criteria object
 */
public class SocialDetailSearch extends CoreSearchInfo {
	/**
	 * Only sysId and the spouse, father and mother names can be set as criteria here. They mirror
	 * the fields with the same names in SocialDetailInfo, and no other SocialDetailInfo field has
	 * a criterion.
	 */
	private Integer sysId;
	/**
	 * Each name is split into last and first, as in SocialDetailInfo. A field left null is simply
	 * not set as a criterion.
	 */
	private String spouseLastname;
	private String spouseFirstname;
	private String fatherLastname;
	private String fatherFirstname;
	private String motherLastname;
	private String motherFirstname;

	/**
	 * @param sysId
	 *            sysId to set
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}

	/**
	 * @return Returns sysId
	 */
	public Integer getSysId() {
		return sysId;
	}

	/**
	 * @param spouseLastname
	 *            spouseLastname to set
	 */
	public void setSpouseLastname(String spouseLastname) {
		this.spouseLastname = spouseLastname;
	}

	/**
	 * @return Returns spouseLastname
	 */
	public String getSpouseLastname() {
		return spouseLastname;
	}

	/**
	 * @param spouseFirstname
	 *            spouseFirstname to set
	 */
	public void setSpouseFirstname(String spouseFirstname) {
		this.spouseFirstname = spouseFirstname;
	}

	/**
	 * @return Returns spouseFirstname
	 */
	public String getSpouseFirstname() {
		return spouseFirstname;
	}

	/**
	 * @param fatherLastname
	 *            fatherLastname to set
	 */
	public void setFatherLastname(String fatherLastname) {
		this.fatherLastname = fatherLastname;
	}

	/**
	 * @return Returns fatherLastname
	 */
	public String getFatherLastname() {
		return fatherLastname;
	}

	/**
	 * @param fatherFirstname
	 *            fatherFirstname to set
	 */
	public void setFatherFirstname(String fatherFirstname) {
		this.fatherFirstname = fatherFirstname;
	}

	/**
	 * @return Returns fatherFirstname
	 */
	public String getFatherFirstname() {
		return fatherFirstname;
	}

	/**
	 * @param motherLastname
	 *            motherLastname to set
	 */
	public void setMotherLastname(String motherLastname) {
		this.motherLastname = motherLastname;
	}

	/**
	 * @return Returns motherLastname
	 */
	public String getMotherLastname() {
		return motherLastname;
	}

	/**
	 * @param motherFirstname
	 *            motherFirstname to set
	 */
	public void setMotherFirstname(String motherFirstname) {
		this.motherFirstname = motherFirstname;
	}

	/**
	 * @return Returns motherFirstname
	 */
	public String getMotherFirstname() {
		return motherFirstname;
	}

}
