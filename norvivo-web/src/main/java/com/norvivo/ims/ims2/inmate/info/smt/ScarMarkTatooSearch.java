package com.norvivo.ims.ims2.inmate.info.smt;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for scar, mark and tattoo entries by code, key and sysId; every field starts
 * null.
 */
public class ScarMarkTatooSearch extends CoreSearchInfo {
	private String SMTCode;
	private Integer SMTKey;
	/**
	 * The same sysId used by ScarMarkTatooList.findById; this class itself performs no lookup or
	 * validation.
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
