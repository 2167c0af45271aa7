/*
 * Carries optional search criteria for purchase items (a system id, rnum, jlocat, a date and an
 * item number). Each has a plain getter and setter with no checks, so any of them may stay null.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import java.util.Date;

public class PurchaseItemSearch {
	
    private Integer sysId;
	private String rnum;
	private String jlocat;
	private Date tdate;
	private String idnum;
	
	
	public Integer getSysId() {
		return sysId;
	}
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	
	
	public String getRnum() {
		return rnum;
	}
	public void setRnum(String rnum) {
		this.rnum = rnum;
	}
	public String getJlocat() {
		return jlocat;
	}
	public void setJlocat(String jlocat) {
		this.jlocat = jlocat;
	}
	public Date getTdate() {
		return tdate;
	}
	public void setTdate(Date tdate) {
		this.tdate = tdate;
	}
	public String getIdnum() {
		return idnum;
	}
	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}
}
