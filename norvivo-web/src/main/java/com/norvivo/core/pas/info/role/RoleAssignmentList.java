/*
 * Builds a filtered list of role assignments for one facility. execute reads criteria from the
 * map, asks CoreContextRoleServiceHelper for the matching role-type/person rows and appends them
 * all to this list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RoleAssignmentList extends FilteredDomainList {

	/**
	 * 
	 * Filtered List for roles
	 */
	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {

		// Any failure is printed and rethrown as an ApplicationException that carries only the
		// message, such as a value of the wrong type under a key (ClassCastException) or a
		// non-numeric roleTypeId (NumberFormatException).
		try{
			Long facilityId = (Long)initialDomainCriteria.get("employerErpAddressBookNbr");
			Long personId = (Long)initialDomainCriteria.get("personId");
			String roleTypeId = (String)initialDomainCriteria.get("roleTypeId");
			Long roleTypePersonId = (Long)initialDomainCriteria.get("roleTypePersonId");
			Integer contextRoleConfId = (Integer)initialDomainCriteria.get("contextRoleConfId");
			Integer displaySeq = (Integer)initialDomainCriteria.get("displaySeq");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
		
			CoreContextRoleInfo info = new CoreContextRoleInfo();
			// Narrowing the Long to int keeps only its low 32 bits.
			if(personId!=null)
				info.setPersonId(new Integer(personId.intValue()));			
			if(roleTypeId != null)
				info.setRoleTypeId(new Integer(roleTypeId));			
			if(roleTypePersonId != null)
				info.setRoleTypePersonId(new Integer(roleTypePersonId.intValue()));
			info.setContextRoleConfId(contextRoleConfId);
			info.setDisplaySeq(displaySeq);
			if(effectiveDate != null)
				info.setEffectiveDate(new StandardCalendar(effectiveDate));
			if(expirationDate != null)
				info.setExpirationDate(new StandardCalendar(expirationDate));			
			
			CoreContextRoleServiceHelper roleSH = new CoreContextRoleServiceHelper();
			
			List roleTypePersonList = null;
			// roleTypePersonId is null here exactly when that criterion was absent, so the
			// two-argument lookup returns every person for the role type; otherwise the
			// three-argument form narrows the rows to that one role-type person.
			if(info.getRoleTypePersonId()==null){
				roleTypePersonList = roleSH.getContextRoleTypePersonList(facilityId,info.getRoleTypeId());
			}else{
				roleTypePersonList = roleSH.getContextRoleTypePersonList(facilityId,info.getRoleTypeId(),info.getRoleTypePersonId());
			}	
			this.addAll(roleTypePersonList);
		} catch(Exception e){
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
	}

}
