/*
 * Holds one commissary purchase line as a CoreInfo bean: description and category, quantity, cost
 * and sell price, tax amounts, a date and several String fields. Every getter returns the stored
 * field and every setter only assigns, with no registerChange calls, no checks and no derived
 * values such as a line total.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Date;

public class PurchaseItemInfo extends CoreInfo {
	
	/**
	 * All fields are object types and start null, so code that unboxes qtyord, cost, sellprice or
	 * the tax amounts must handle null first or it throws NullPointerException.
	 */
	private Integer sysId;
	private String rnum;
	/**
	 * comhistTaxId is an Integer kept apart from sysId; nothing in this class relates the two.
	 */
	private Integer comhistTaxId;
	private String jlocat;
	private String catagory;
	private String tistax;
	private Date tdate;
	private String voidTr;
	private String whid;
	private String idnum;
	private Double taxAtSale;
	private Double cost;
	private Double balatbeg;
	private String descript;
	/**
	 * excludeFromDolspent, inmateAward and welfareSale are plain Strings; this class accepts any
	 * value for them, null included.
	 */
	private String excludeFromDolspent;
	private String inmateAward;
	private String welfareSale;
	private Double taxamt;
	/**
	 * No total is computed here: sellprice, qtyord and taxamt are stored as given, and any price
	 * times quantity arithmetic is left to the caller.
	 */
	private Double sellprice;
	private Integer qtyord;
	
	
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
	public String getCatagory() {
		return catagory;
	}
	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}
	public String getTistax() {
		return tistax;
	}
	public void setTistax(String tistax) {
		this.tistax = tistax;
	}
	public Date getTdate() {
		return tdate;
	}
	public void setTdate(Date tdate) {
		this.tdate = tdate;
	}
	public String getVoidTr() {
		return voidTr;
	}
	public void setVoidTr(String voidTr) {
		this.voidTr = voidTr;
	}
	public String getWhid() {
		return whid;
	}
	public void setWhid(String whid) {
		this.whid = whid;
	}
	public String getIdnum() {
		return idnum;
	}
	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}
	public Double getTaxAtSale() {
		return taxAtSale;
	}
	public void setTaxAtSale(Double taxAtSale) {
		this.taxAtSale = taxAtSale;
	}
	public Double getCost() {
		return cost;
	}
	public void setCost(Double cost) {
		this.cost = cost;
	}
	public Double getBalatbeg() {
		return balatbeg;
	}
	public void setBalatbeg(Double balatbeg) {
		this.balatbeg = balatbeg;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getExcludeFromDolspent() {
		return excludeFromDolspent;
	}
	public void setExcludeFromDolspent(String excludeFromDolspent) {
		this.excludeFromDolspent = excludeFromDolspent;
	}
	public String getInmateAward() {
		return inmateAward;
	}
	public void setInmateAward(String inmateAward) {
		this.inmateAward = inmateAward;
	}
	public String getWelfareSale() {
		return welfareSale;
	}
	public void setWelfareSale(String welfareSale) {
		this.welfareSale = welfareSale;
	}
	public Double getTaxamt() {
		return taxamt;
	}
	public void setTaxamt(Double taxamt) {
		this.taxamt = taxamt;
	}
	public Double getSellprice() {
		return sellprice;
	}
	public void setSellprice(Double sellprice) {
		this.sellprice = sellprice;
	}
	public Integer getQtyord() {
		return qtyord;
	}
	public void setQtyord(Integer qtyord) {
		this.qtyord = qtyord;
	}
	/**
	 * @param comhistTaxId The comhistTaxId to set.
	 */
	public void setComhistTaxId(Integer comhistTaxId) {
		this.comhistTaxId = comhistTaxId;
	}
	/**
	 * @return Returns the comhistTaxId.
	 */
	public Integer getComhistTaxId() {
		return comhistTaxId;
	}
	/**
	 * @param sysId The sysId to set.
	 */
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	/**
	 * @return Returns the sysId.
	 */
	public Integer getSysId() {
		return sysId;
	}
}
