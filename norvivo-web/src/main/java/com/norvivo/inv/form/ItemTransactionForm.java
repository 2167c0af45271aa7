package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemTransactionInfo;

/**
 * Form bean for recording an item transaction, holding the item, option strings for locations,
 * areas and reason codes, and the UOM descriptions and factors used to convert quantities.
 */
public class ItemTransactionForm extends CoreActionForm{
	
	private ItemTransactionInfo transactionInfo;
	private ItemBranchMaster itemInfo;
	private String itemStockLocationOptions;
	private String issueLocationOptions;
	private String issueAreaOptions;
	private String reasonCodeOptions;
	/**
	 * Quantities relating the units: stockToIssue, orderToStock and conversionFactor all start at
	 * zero, so any division by them must check for zero first.
	 */
	private long stockToIssue;
	private long orderToStock;
	private long conversionFactor;
	private String orderUomDesc;
	private String stockUomDesc;
	private String issueUomDesc;
	private String itemDescription;
	private String jdeItemCode;
	
	/**
	 * Constructor
	 */
	public ItemTransactionForm(){
		initialize();
	}
	
	/**
	 * Initializes the ItemTransactionForm properties.
	 */
	private void initialize() {
		// Option strings start empty and nested objects non-null, while the UOM descriptions stay
		// null until an action sets them.
		transactionInfo = new ItemTransactionInfo();
		itemInfo = new ItemBranchMaster();
		itemStockLocationOptions = new  String();
		issueLocationOptions = new  String();
		issueAreaOptions = new String();
		reasonCodeOptions = new String();
		stockToIssue = 0;
		orderToStock = 0;
		conversionFactor = 0;
		// Description and item code start null, so the page must treat null as not yet looked up.
		itemDescription = null;
		jdeItemCode = null;
	}
	
	/**
	 * Left empty, so factors and descriptions from a previous request remain until overwritten.
	 */
	@Override
	public void reset() {

	}

	/**
	 * @param transactionInfo The transactionInfo to set.
	 */
	public void setTransactionInfo(ItemTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}

	/**
	 * @return Returns the transactionInfo.
	 */
	public ItemTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	/**
	 * @param itemStockLocationOptions The itemStockLocationOptions to set.
	 */
	public void setItemStockLocationOptions(String itemStockLocationOptions) {
		this.itemStockLocationOptions = itemStockLocationOptions;
	}

	/**
	 * @return Returns the itemStockLocationOptions.
	 */
	public String getItemStockLocationOptions() {
		return itemStockLocationOptions;
	}

	/**
	 * @param issueLocationOptions The issueLocationOptions to set.
	 */
	public void setIssueLocationOptions(String issueLocationOptions) {
		this.issueLocationOptions = issueLocationOptions;
	}

	/**
	 * @return Returns the issueLocationOptions.
	 */
	public String getIssueLocationOptions() {
		return issueLocationOptions;
	}

	
	
	
	/**
	 * @param stockToIssue The stockToIssue to set.
	 */
	public void setStockToIssue(long stockToIssue) {
		this.stockToIssue = stockToIssue;
	}

	/**
	 * @return Returns the stockToIssue.
	 */
	public long getStockToIssue() {
		return stockToIssue;
	}

	/**
	 * @param itemDescription The itemDescription to set.
	 */
	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	/**
	 * @return Returns the itemDescription.
	 */
	public String getItemDescription() {
		return itemDescription;
	}

	/**
	 * @param orderToStock The orderToStock to set.
	 */
	public void setOrderToStock(long orderToStock) {
		this.orderToStock = orderToStock;
	}

	/**
	 * @return Returns the orderToStock.
	 */
	public long getOrderToStock() {
		return orderToStock;
	}
	
	
	/**
	 * @param itemInfo The itemInfo to set.
	 */
	public void setItemInfo(ItemBranchMaster itemInfo) {
		this.itemInfo = itemInfo;
	}

	/**
	 * @return Returns the itemInfo.
	 */
	public ItemBranchMaster getItemInfo() {
		return itemInfo;
	}

	/**
	 * @param issueAreaOptions The issueAreaOptions to set.
	 */
	public void setIssueAreaOptions(String issueAreaOptions) {
		this.issueAreaOptions = issueAreaOptions;
	}

	/**
	 * @return Returns the issueAreaOptions.
	 */
	public String getIssueAreaOptions() {
		return issueAreaOptions;
	}

	/**
	 * @param reasonCodeOptions The reasonCodeOptions to set.
	 */
	public void setReasonCodeOptions(String reasonCodeOptions) {
		this.reasonCodeOptions = reasonCodeOptions;
	}

	/**
	 * @return Returns the reasonCodeOptions.
	 */
	public String getReasonCodeOptions() {
		return reasonCodeOptions;
	}

	/**
	 * @param orderUomDesc The orderUomDesc to set.
	 */
	public void setOrderUomDesc(String orderUomDesc) {
		this.orderUomDesc = orderUomDesc;
	}

	/**
	 * @return Returns the orderUomDesc.
	 */
	public String getOrderUomDesc() {
		return orderUomDesc;
	}

	/**
	 * @param stockUomDesc The stockUomDesc to set.
	 */
	public void setStockUomDesc(String stockUomDesc) {
		this.stockUomDesc = stockUomDesc;
	}

	/**
	 * @return Returns the stockUomDesc.
	 */
	public String getStockUomDesc() {
		return stockUomDesc;
	}

	/**
	 * @param issueUomDesc The issueUomDesc to set.
	 */
	public void setIssueUomDesc(String issueUomDesc) {
		this.issueUomDesc = issueUomDesc;
	}

	/**
	 * @return Returns the issueUomDesc.
	 */
	public String getIssueUomDesc() {
		return issueUomDesc;
	}

	/**
	 * @param conversionFactor The conversionFactor to set.
	 */
	public void setConversionFactor(long conversionFactor) {
		this.conversionFactor = conversionFactor;
	}

	/**
	 * @return Returns the conversionFactor.
	 */
	public long getConversionFactor() {
		return conversionFactor;
	}

	/**
	 * @param jdeItemCode The jdeItemCode to set.
	 */
	public void setJdeItemCode(String jdeItemCode) {
		this.jdeItemCode = jdeItemCode;
	}

	/**
	 * @return Returns the jdeItemCode.
	 */
	public String getJdeItemCode() {
		return jdeItemCode;
	}

	
	
}
