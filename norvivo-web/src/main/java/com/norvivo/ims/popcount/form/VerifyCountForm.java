/*
 * Holds the state of a verify-count page: a contract UI service, a transaction datagrid, a list of
 * counts to verify and a flag for showing them. Every property is a plain field behind its own
 * setter and getter, with no defaults, checks or derived values.
 */
package com.norvivo.ims.popcount.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.info.CountTransactionList;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

/**
 * <p>
 * Popcount - Verify Count Form. 
 * <p>
 */

public class VerifyCountForm extends CoreActionForm {
	private CorrectionsContractUI UIService;
	private Datagrid countTransactionDatagrid;
	/**
	 * Starts null; it is only filled through setVerifyCountList.
	 */
	private CountTransactionList verifyCountList;
	private boolean displayVerifyCount;
	
	public VerifyCountForm(){
	}
	
	/**
	 * Does nothing, so all four fields keep their values across resets.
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
	
	public void setVerifyCountList(CountTransactionList countTransactionList) {
		this.verifyCountList = countTransactionList;
	}
	public CountTransactionList getVerifyCountList() {
		return this.verifyCountList;
	}
	
	public void setDisplayVerifyCount(boolean displayVerifyCount) {
		this.displayVerifyCount = displayVerifyCount;
	}
	public boolean isDisplayVerifyCount() {
		return this.displayVerifyCount;
	}
}
