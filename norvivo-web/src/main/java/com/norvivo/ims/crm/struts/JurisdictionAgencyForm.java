package com.norvivo.ims.crm.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.crm.ui.JurisdictionAgencyUI;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

/**
 * Struts form bean for the <agencyForm>.
 * 
 */
public class JurisdictionAgencyForm extends CoreActionForm {
	
	/**
	 * Null until setUIService is called, and reset() leaves it as is, so the service stays set for
	 * the life of this form instance.
	 */
	private JurisdictionAgencyUI UIService;
	private Datagrid agencyChildDatagrid;
	

	/**
	 * Nothing to reset on this form.
	 */
	@Override
	public void reset() {		
	}

	/**
	 * Set the UIService to be utilized to initialize non-managed bean members.
	 * 
	 * @param uiService
	 */
	public void setUIService(JurisdictionAgencyUI uiService) {
		UIService = uiService;
	}

	/**
	 * Return the UIService being utilized.
	 * 
	 * @return JurisdictionAgencyUI
	 */
	public JurisdictionAgencyUI getUIService() {
		// Returns null if setUIService was never called.
		return UIService;
	}

	
	
}
