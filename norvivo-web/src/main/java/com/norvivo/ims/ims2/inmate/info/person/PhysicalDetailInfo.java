package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Person Physical Detail Information object
 */
public class PhysicalDetailInfo extends CoreInfo {
	/**
	 * Each field is a boxed type or a String, so null means not set. sysId is the key that
	 * PhysicalDetailList.findById matches on, and it must be set before the entry is looked up
	 * there.
	 */
	private Integer sysId;

	/**
	 * Height is held as a String code, while weight below is an Integer, so the two are read and
	 * converted differently.
	 */
	private String heightCode;

	private String eyeColorCode;
	/**
	 * Null means no weight was given, so check for null before unboxing.
	 */
	private Integer weightCode;
	private String hairColorCode;
	private String skinComplexionCode;
	private String bodyBuildrCode;
	private String faceHairDescription;
	private String hairLength;
	/**
	 * Both indicators are plain Strings. This class does not limit them to any set of values.
	 */
	private String glassesIndicator;
	private String leftRightHandIndicator;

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
	 * @param heightCode
	 *            heightCode to set
	 */
	public void setHeightCode(String heightCode) {
		this.heightCode = heightCode;
	}

	/**
	 * @return Returns heightCode
	 */
	public String getHeightCode() {
		return heightCode;
	}

	/**
	 * @param eyeColorCode
	 *            eyeColorCode to set
	 */
	public void setEyeColorCode(String eyeColorCode) {
		this.eyeColorCode = eyeColorCode;
	}

	/**
	 * @return Returns eyeColorCode
	 */
	public String getEyeColorCode() {
		return eyeColorCode;
	}

	/**
	 * @param weightCode
	 *            weightCode to set
	 */
	public void setWeightCode(Integer weightCode) {
		this.weightCode = weightCode;
	}

	/**
	 * @return Returns weightCode
	 */
	public Integer getWeightCode() {
		return weightCode;
	}

	/**
	 * @param skinComplexionCode
	 *            skinComplexionCode to set
	 */
	public void setSkinComplexionCode(String skinComplexionCode) {
		this.skinComplexionCode = skinComplexionCode;
	}

	/**
	 * @return Returns skinComplexionCode
	 */
	public String getSkinComplexionCode() {
		return skinComplexionCode;
	}

	/**
	 * @param bodyBuildrCode
	 *            bodyBuildrCode to set
	 */
	public void setBodyBuildrCode(String bodyBuildrCode) {
		this.bodyBuildrCode = bodyBuildrCode;
	}

	/**
	 * @return Returns bodyBuildrCode
	 */
	public String getBodyBuildrCode() {
		return bodyBuildrCode;
	}

	/**
	 * @param faceHairDescription
	 *            faceHairDescription to set
	 */
	public void setFaceHairDescription(String faceHairDescription) {
		this.faceHairDescription = faceHairDescription;
	}

	/**
	 * @return Returns faceHairDescription
	 */
	public String getFaceHairDescription() {
		return faceHairDescription;
	}

	/**
	 * @param hairLength
	 *            hairLength to set
	 */
	public void setHairLength(String hairLength) {
		this.hairLength = hairLength;
	}

	/**
	 * @return Returns hairLength
	 */
	public String getHairLength() {
		return hairLength;
	}

	/**
	 * @param glassesIndicator
	 *            glassesIndicator to set
	 */
	public void setGlassesIndicator(String glassesIndicator) {
		this.glassesIndicator = glassesIndicator;
	}

	/**
	 * @return Returns glassesIndicator
	 */
	public String getGlassesIndicator() {
		return glassesIndicator;
	}

	/**
	 * @param leftRightHandIndicator
	 *            leftRightHandIndicator to set
	 */
	public void setLeftRightHandIndicator(String leftRightHandIndicator) {
		this.leftRightHandIndicator = leftRightHandIndicator;
	}

	/**
	 * @return Returns leftRightHandIndicator
	 */
	public String getLeftRightHandIndicator() {
		return leftRightHandIndicator;
	}

	/**
	 * @param hairColorCode
	 *            hairColorCode to set
	 */
	public void setHairColorCode(String hairColorCode) {
		this.hairColorCode = hairColorCode;
	}

	/**
	 * @return Returns hairColorCode
	 */
	public String getHairColorCode() {
		return hairColorCode;
	}

}
