/*
 * Struts form that carries a single ItemTransactionSearch holding the criteria for searching item
 * transactions.
 */
package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.ItemTransactionSearch;

public class SearchItemTransactionForm extends CoreActionForm{
	
	private ItemTransactionSearch itemTransSearch;
	
	/**
	 * Initializes the SearchItemTransactionForm properties.
	 */
	private void initialize() {
		itemTransSearch = new ItemTransactionSearch();
	}

	@Override
	public void reset() {

	}
	
	
	/**
	 * @param itemTransSearch The itemTransSearch to set.
	 */
	public void setTransactionSearchCriteria(ItemTransactionSearch itemTransSearch) {
		this.itemTransSearch = itemTransSearch;
	}

	/**
	 * @return Returns the itemTransSearch.
	 */
	public ItemTransactionSearch getTransactionSearchCriteria() {
		return itemTransSearch;
	}

	
	
	/**
	 * Constructor
	 */
	public SearchItemTransactionForm(){
		// Running initialize here means getTransactionSearchCriteria returns a non-null object
		// until a setter replaces it.
		initialize();
	}
}
