package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.ParLevelInfo;

/**
 * Form bean for editing one par level, with the item description and code shown alongside it.
 */
public class ParLevelForm extends CoreActionForm{

	private ParLevelInfo parInfo;
	private String itemDescription;
	private String itemCode;
	
	
	/**
	 * Constructor
	 */
	public ParLevelForm(){
		initialize();
	}
	
	/**
	 * Initializes the ParLevelForm properties.
	 */
	private void initialize() {
		// The par info is created so nested binding has a target; description and code start null
		// until an item is looked up.
		parInfo = new ParLevelInfo();
		itemDescription = null;
		itemCode = null;
	}
	
	/**
	 * Left empty, so values persist between requests while the form stays in scope.
	 */
	@Override
	public void reset() {

	}

	/**
	 * @param parInfo The parInfo to set.
	 */
	public void setParInfo(ParLevelInfo parInfo) {
		this.parInfo = parInfo;
	}

	/**
	 * @return Returns the parInfo.
	 */
	public ParLevelInfo getParInfo() {
		return parInfo;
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
	 * @param itemCode The itemCode to set.
	 */
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	/**
	 * @return Returns the itemCode.
	 */
	public String getItemCode() {
		return itemCode;
	}


	
}
