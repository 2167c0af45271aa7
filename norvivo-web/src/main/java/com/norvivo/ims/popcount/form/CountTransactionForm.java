/*
 * Carries the state of a count-transaction page: a contract UI service, a datagrid of transactions
 * and a flag saying whether to show them. Each property is a plain field behind one setter and one
 * getter, with no checks, defaults or derived values.
 */
package com.norvivo.ims.popcount.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

/**
 * <p>
 * Popcount - Count Transaction Form.
 * <p>
 */

public class CountTransactionForm extends CoreActionForm {
	private CorrectionsContractUI UIService;
	private Datagrid countTransactionDatagrid;
	private boolean displayCountTransactions;
	
	public CountTransactionForm(){
	}
	
	/**
	 * Clears nothing, so every field keeps its value until a setter replaces it.
	 */
	@Override
	public void reset() {

	}
	
	//*****************************************************************
	//***** Implementation	
	//*****************************************************************
	public void setUIService(CorrectionsContractUI UIService) {
		this.UIService = UIService;
	}
	public CorrectionsContractUI getUIService() {
		return this.UIService;
	}
	public void setCountTransactionDatagrid(Datagrid datagrid) {
		this.countTransactionDatagrid = datagrid;
	}
	public Datagrid getCountTransactionDatagrid() {
		return this.countTransactionDatagrid;
	}
	
	public void setDisplayCountTransactions(boolean displayCountTransactions) {
		this.displayCountTransactions = displayCountTransactions;
	}
	public boolean isDisplayCountTransactions() {
		return this.displayCountTransactions;
	}
}
