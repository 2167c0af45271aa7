package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.List;

 /**
  * Criteria passed as the parameter object to the item query; an unset field stays null.
  */
 public class ErpItemSearch extends CoreSearchInfo {
  
	private String itemCode;
	private String jdeItemCode;
	private String itemDescription;
	private Long shortItemCode;
	private List shortItemCodeList;
	private String glCode;
	private String vendorItemCode;
	private List glCodeList;
	private Integer maxResults;
	private String lineType;
	


/**
	 * Returns a session key for the search object
	 * 
	 * @return constant String key
	 */
	public static String getSessionKey() {
		// The class name is the key, so one search per session.
		return ErpItemSearch.class.getName();
	}

	/**
	 * Constructor method. Delegates to 'initDefaults'
	 */
	public ErpItemSearch() {
		initDefaults();
	}

	/**
	 * Initialises defaults for this object
	 */
	private void initDefaults() {
		this.itemCode = null;
		this.jdeItemCode=null;
		this.itemDescription = null;
		this.shortItemCode=null;
	}
	
	/**
	 * @param itemCode
	 *            The item code to set.
	 */
	public void setItemCode(final String itemCode) {
		this.itemCode = itemCode;
	}
	/**
	 * @return Returns the item code.
	 */
	public String getItemCode() {
		return itemCode;
	}

	/**
	 * @param itemDesc
	 *            The item Description to set.
	 */
	public void setItemDescription(final String itemDesc) {
		this.itemDescription = itemDesc;
	}
	/**
	 * @return Returns the item Description.
	 */
	public String getItemDescription() {
		return itemDescription;
	}

	/**
	 * Registers a ErpItemSearch[] with the ConvertUtils library
	 */
	private void register() {
		if (CoreConvertUtils.lookup(ErpItemSearch[].class) == null)
			CoreConvertUtils.register(new CoreConverter(),
					ErpItemSearch[].class);
	}
	/**
	 * @param glCode The GL Code to set.
	 */
	public void setGlCode(final String glCode) {
		this.glCode = glCode;
	}

	/**
	 * @return Returns the GL Code.
	 */
	public String getGlCode() {
		return glCode;
	}
	
	
	/**
	 * @param jdeItemCode
	 *            The item code to set.
	 */
	public void setJdeItemCode(final String jdeItemCode) {
		this.jdeItemCode = jdeItemCode;
	}
	/**
	 * @return Returns the item code.
	 */
	public String getJdeItemCode() {
		return jdeItemCode;
	}
	/**
	 * @param shortItemCode
	 *            The short item code to set.
	 */
	public void setShortItemCode(final Long shortItemCode) {
		this.shortItemCode = shortItemCode;
	}
	/**
	 * @return Returns the short item code.
	 */
	public Long getShortItemCode() {
		return shortItemCode;
	}
	
	/**
	 * @param maxResults the max. number of results
	 */
	@Override
	public void setMaxResults(final Integer maxResults) {
		this.maxResults = maxResults;
	}
	/**
	 * @return Returns the max results.
	 */
	@Override
	public Integer getMaxResults() {
		return maxResults;
	}
	/**
	 * The list is stored as given, not copied; later changes by the caller show through.
	 */
	public void setShortItemCodeList(List shortItemCodeList) {
		this.shortItemCodeList = shortItemCodeList;
	}
	public List getShortItemCodeList() {
		return shortItemCodeList;
	}

	public void setVendorItemCode(String vendorItemCode) {
		this.vendorItemCode = vendorItemCode;
	}
	public String getVendorItemCode() {
		return vendorItemCode;
	}
	/**
	 * The list is stored as given, not copied; later changes by the caller show through.
	 */
	public void setGlCodeList(List glCodeList) {
		this.glCodeList = glCodeList;
	}
	public List getGlCodeList() {
		return glCodeList;
	}
	/**
	 * @param lineType the line type
	 */
	public void setLineType(final String lineType) {
		this.lineType = lineType;
	}
	/**
	 * @return Returns the line type.
	 */
	public String getLineType() {
		return lineType;
	}
}
