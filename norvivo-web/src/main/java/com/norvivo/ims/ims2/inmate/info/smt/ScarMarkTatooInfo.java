package com.norvivo.ims.ims2.inmate.info.smt;

import com.norvivo.core.common.info.CoreInfo;

/**
 * One scar, mark or tattoo entry, with its code, description, free text, key and sysId.
 */
public class ScarMarkTatooInfo extends CoreInfo {
	private String SMTCode;
	private String SMTDescription;
	private String SMTInfo;
	/**
	 * Integer, so the key may be null until set.
	 */
	private Integer SMTKey;
	/**
	 * Used by ScarMarkTatooList.findById as the lookup key, so a null value makes that search
	 * throw.
	 */
	private Integer sysId;

	/**
	 * @param pSMTCode The SMTCode to set.
	 */
	public void setSMTCode(final String pSMTCode) {
		this.SMTCode = pSMTCode;
	}

	/**
	 * @return Returns the SMTCode.
	 */
	public String getSMTCode() {
		return this.SMTCode;
	}

	/**
	 * @param pSMTDescription The SMTDescription to set.
	 */
	public void setSMTDescription(final String pSMTDescription) {
		this.SMTDescription = pSMTDescription;
	}

	/**
	 * @return Returns the SMTDescription.
	 */
	public String getSMTDescription() {
		return this.SMTDescription;
	}

	/**
	 * @param pSMTInfo The SMTInfo to set.
	 */
	public void setSMTInfo(final String pSMTInfo) {
		this.SMTInfo = pSMTInfo;
	}

	/**
	 * @return Returns the SMTInfo.
	 */
	public String getSMTInfo() {
		return this.SMTInfo;
	}

	/**
	 * @param pSMTKey The SMTKey to set.
	 */
	public void setSMTKey(final Integer pSMTKey) {
		this.SMTKey = pSMTKey;
	}

	/**
	 * @return Returns the SMTKey.
	 */
	public Integer getSMTKey() {
		return this.SMTKey;
	}

	/**
	 * @param pSysId The SysId to set.
	 */
	public void setSysId(final Integer pSysId) {
		this.sysId = pSysId;
	}

	/**
	 * @return Returns the SysId.
	 */
	public Integer getSysId() {
		return this.sysId;
	}
}
