/*
 * Carries the privilege being edited, the chosen filter id, a new filter type and the page to go
 * to on cancel. It also holds a list of targets that is fetched from the security service the
 * first time it is read, since there is no constructor and every field starts null.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.TargetList;
import com.norvivo.core.security.info.TargetSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

public class PrivilegeForm extends CoreActionForm
{
	private String m_cancelForward;	// Page to redirect to after Cancel is selected
	
	private Integer m_selectedFilterId;
	
	private PrivilegeInfo m_privilege; // privilege object

	private String m_newFilterType;	// selected filter type
	
	private TargetList targetList;
	
	public String getCancelForward() { return m_cancelForward; }
	public void setCancelForward(String forward) { m_cancelForward = forward; }
	
	public PrivilegeInfo getPrivilege() { return m_privilege; }
	public void setPrivilege(PrivilegeInfo info) { m_privilege = info; }
	
	public Integer getSelectedFilterId() { return m_selectedFilterId; }
	public void setSelectedFilterId(Integer filterId) { m_selectedFilterId = filterId; }
	
	public String getNewFilterType() { return m_newFilterType; }
	public void setNewFilterType(String filter) { m_newFilterType = filter; }


	@Override
	public void reset() { }



	public void setTargetList(TargetList targetList) {
		this.targetList = targetList;
	}
	
	// Loads all targets on first access
	public TargetList getTargetList() throws ApplicationException {
		// The result is cached in the field, so later calls skip the search. Calling
		// setTargetList(null) makes the next call query again. If the search throws, the field
		// stays null and the next call retries.
		if(targetList == null) {
			SecurityServiceHelper sh = new SecurityServiceHelper();
			TargetSearchInfo search = new TargetSearchInfo();
			targetList = sh.searchForTarget(search);
		}
		
		return targetList;
		
	}
} // PrivilegeForm
