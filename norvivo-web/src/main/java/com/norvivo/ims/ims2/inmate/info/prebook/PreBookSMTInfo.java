/*
 * Plain holder for one SMT entry linked to a pre-book by preBookId, with code, description, info
 * text and an IKey value.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreInfo;

public class PreBookSMTInfo extends CoreInfo {
	
	private Integer     preBookId;
	private String    IDCode;
	private String    IDDesc;
	private String    info;
	private Integer   IKey;

	public Integer getPreBookId() {
		return preBookId;
	}
	/**
	 * Takes a primitive int that is boxed into the Integer field, so once this has been called
	 * getPreBookId no longer returns null.
	 */
	public void setPreBookId(int entryId) {
		this.preBookId = entryId;
	}
	public String getIDCode() {
		return IDCode;
	}
	public void setIDCode(String code) {
		IDCode = code;
	}
	public String getIDDesc() {
		return IDDesc;
	}
	public void setIDDesc(String desc) {
		IDDesc = desc;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public Integer getIKey() {
		return IKey;
	}
	public void setIKey(Integer key) {
		IKey = key;
	}

}
