/*
 * Builds a status-filtered list of role links, optionally shaped as an evaluator-to-employee tree.
 * execute reads the criteria, fetches role-type/person rows for the facility, sorts them by
 * roleTypePersonId descending, rates each row Active or Expired against an as-of date, and keeps
 * the rows whose status matches the requested one. When no roleTypePersonId was given, each kept
 * evaluator also gets one synthetic parent node, linked through the childID/parentID strings. All
 * kept rows and nodes are appended to this list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.pas.info.ContextRoleTypePersonInfo;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.ReverseComparator;

public class RoleLinkFilteredList extends FilteredDomainList { 

	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		
		try{
			Long facilityId = (Long)initialDomainCriteria.get("employerErpAddressBookNbr");
			Long personId = (Long)initialDomainCriteria.get("personId");
			String roleTypeId = (String)initialDomainCriteria.get("roleTypeId");
			Long roleTypePersonId = (Long)initialDomainCriteria.get("roleTypePersonId");
			Integer contextRoleConfId = (Integer)initialDomainCriteria.get("contextRoleConfId");
			Integer displaySeq = (Integer)initialDomainCriteria.get("displaySeq");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			String status = (String)initialDomainCriteria.get("status");
			// Defaults to the current time; an activeAsOfDate criterion replaces it.
			StandardCalendar activeAsOfDate = new StandardCalendar(new Date());
	
			if( initialDomainCriteria.get("activeAsOfDate") != null ){
				activeAsOfDate = new StandardCalendar((Date) initialDomainCriteria.get("activeAsOfDate"));
			}
			
			// Without a status criterion only Active rows are kept; "All" keeps every row, and any
			// value other than "Active", "Expired" or "All" matches none.
			if( status == null ){
				status = "Active";
			}
			
			
			CoreContextRoleInfo info = new CoreContextRoleInfo();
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
			
			// Build evaluator to employee tree
				List evaluatorList = new ArrayList();
			
			CoreContextRoleServiceHelper roleSH = new CoreContextRoleServiceHelper();
			List roleTypePersonList = null; 
			
			boolean buildEvaluatorToEmployeeTree = false;
			
			// A tree is built only for the unnarrowed lookup, where rows for many evaluators come
			// back together.
			if(info.getRoleTypePersonId()==null){
				roleTypePersonList = roleSH.getContextRoleTypePersonList(facilityId,info.getRoleTypeId());
				buildEvaluatorToEmployeeTree = true;				
			}else{
				roleTypePersonList = roleSH.getContextRoleTypePersonList(facilityId,info.getRoleTypeId(),info.getRoleTypePersonId());
				buildEvaluatorToEmployeeTree = false;
			}
					
			if( roleTypePersonList.size() > 0 ){
				
				// The chain's first comparator decides every order, giving descending
				// roleTypePersonId so that rows of one evaluator are adjacent; the parent-node
				// check below depends on this grouping.
				Comparator theComparator = ComparatorUtils.chainedComparator(new ReverseComparator(new BeanComparator("roleTypePersonId")),
																			 new BeanComparator("roleTypePersonId"));
				Collections.sort(roleTypePersonList, theComparator);				
				Integer currentRoleTypePersonId = null;
		
				ErpHRServiceHelper erpHRServiceHelper = new ErpHRServiceHelper();
		
				for( int i = 0; i < roleTypePersonList.size(); i++ ){
					
					ContextRoleTypePersonInfo person = (ContextRoleTypePersonInfo) roleTypePersonList.get(i);
					
					// Example: roleTypePersonId 42 and personId 7 give childID "42.7" and parentID
					// "42", which hangs the row under evaluator node "42".
					person.setChildID( person.getRoleTypePersonId() + "." + person.getPersonId() );
					person.setParentID( person.getRoleTypePersonId().toString() );
					
					StandardCalendar effective = person.getEffectiveDate();
					StandardCalendar expiration = person.getExpirationDate();
					String infoStatus = "Expired";
					
					// Active needs a non-null effective date on or before the as-of date, and
					// either no expiration or an expiration after both the effective and as-of
					// dates; every other row, including one with a null effective date, is
					// Expired. Example: effective 10 days ago and expiration 5 days ago gives
					// Expired.
					if( expiration == null && effective != null && ( activeAsOfDate.after(effective) || activeAsOfDate.equals(effective) ) ){
						infoStatus = "Active";
					}else if( expiration != null && effective != null && expiration.after(effective) && expiration.after(activeAsOfDate)
							&& ( activeAsOfDate.after(effective) || activeAsOfDate.equals(effective) ) ){
						infoStatus = "Active";
					}
					
					
					if( infoStatus.equals(status) || status.equals("All") ){
						evaluatorList.add(person);
						// Add the evaluator as a parent node in the tree
						if(buildEvaluatorToEmployeeTree == true){
							// currentRoleTypePersonId changes only when a node is added, so with
							// the sorted input exactly one parent node is created per evaluator
							// that has at least one kept row, placed right after that evaluator's
							// first kept row.
							if((currentRoleTypePersonId==null) || (!currentRoleTypePersonId.equals(person.getRoleTypePersonId())) ){
								ContextRoleTypePersonInfo evaluator = new ContextRoleTypePersonInfo();
								currentRoleTypePersonId = person.getRoleTypePersonId();
								// The parent node points to parentID "1" and carries the
								// evaluator's id as its personId and childID, so employee rows
								// whose parentID equals that id attach beneath it.
								evaluator.setRoleTypePersonId(new Integer(1));
								evaluator.setChildID(currentRoleTypePersonId.toString());
								evaluator.setParentID("1");
								evaluator.setPersonId(person.getRoleTypePersonId());
								evaluator.setPersonAlphaName(person.getRoleTypePersonAlphaName());
								evaluator.setRoleTypeId(person.getRoleTypeId());
								evaluator.setRoleTypeIdDesc(person.getRoleTypeIdDesc());
								evaluator.setFacilityId(person.getFacilityId());
								evaluator.setFacilityName(person.getFacilityName());								
								evaluator.setCurrentJobInformation(person.getRoleTypePersonJobDesc());	
								evaluator.setDepartmentName(person.getRoleTyepPersonDeptName());
								// Negating the first kept row's contextRoleId, for example 15 to
								// -15, gives the node an id taken from that row but different from
								// it.
								evaluator.setContextRoleId(-1*person.getContextRoleId().intValue());
								evaluatorList.add(evaluator);
							}
						}
					}
				}
			}
			this.addAll(evaluatorList);
		}catch(Exception e){
			e.printStackTrace();
			throw new ApplicationException( e.getMessage() );
		}
	}



	
}
