/*
 * Builds an OrganizationalGoalsInfo from the criteria map, saves it through the service helper and
 * makes the saved goal the single entry of this list. Each field is read from the map under its
 * own key. The dates come from keys ending in ".time" as java.util.Date values and are wrapped in
 * StandardCalendar. Any exception, including a cast failure when a value has an unexpected type,
 * is printed and rethrown as an ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.sh.OrganizationalGoalsServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CorporateGoalsSave extends FilteredDomainList{
  
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    
    try {
      
      Integer orgGoalId = (Integer)initialDomainCriteria.get("orgGoalId");
      Integer orgGoalParentId = (Integer)initialDomainCriteria.get("orgGoalParentId");
      String title = (String)initialDomainCriteria.get("title");
      String description = (String)initialDomainCriteria.get("description");
      // goalOrder accepts an Integer, Float, Double or numeric String, all turned into a Double:
      // Integer 3 gives 3.0 and "2.5" gives 2.5. A non-numeric string throws
      // NumberFormatException, which is rethrown as ApplicationException. Any other type, such as
      // Long, leaves goalOrder null.
      Double goalOrder = null;
      if(initialDomainCriteria.get("goalOrder") != null &&  initialDomainCriteria.get("goalOrder") instanceof Integer)
        goalOrder = new Double(((Integer)initialDomainCriteria.get("goalOrder")).doubleValue());
      else if(initialDomainCriteria.get("goalOrder") != null &&  initialDomainCriteria.get("goalOrder") instanceof Float)
        goalOrder = new Double(((Float)initialDomainCriteria.get("goalOrder")).doubleValue());
      else if(initialDomainCriteria.get("goalOrder") != null &&  initialDomainCriteria.get("goalOrder") instanceof Double)
        goalOrder = (Double)initialDomainCriteria.get("goalOrder"); 
      else if(initialDomainCriteria.get("goalOrder") != null &&  initialDomainCriteria.get("goalOrder") instanceof String)
        goalOrder = new Double((String)initialDomainCriteria.get("goalOrder")); 
      
      String goalOrderLabel = (String)initialDomainCriteria.get("goalOrderLabel");
      Integer divisionId = (Integer)initialDomainCriteria.get("divisionId");
      Integer facilityId = (Integer)initialDomainCriteria.get("facilityId");
      Integer businessUnitId = (Integer)initialDomainCriteria.get("businessUnitId");
      Integer departmentId = (Integer)initialDomainCriteria.get("departmentId");
      // The date keys carry a ".time" suffix, so a caller must supply plain Date values under
      // those exact names.
      Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate.time");
      Date expirationDate = (Date)initialDomainCriteria.get("expirationDate.time");
      Date createdDate = (Date)initialDomainCriteria.get("createdDate.time");
      String createdBy = (String)initialDomainCriteria.get("createdBy");
      Date editedDate = (Date)initialDomainCriteria.get("editedDate.time");
      String editedBy = (String)initialDomainCriteria.get("editedBy");
      
      OrganizationalGoalsInfo info = new OrganizationalGoalsInfo();
      
      info.setOrgGoalId(orgGoalId);
      info.setOrgGoalParentId(orgGoalParentId);
      info.setGoalOrder(goalOrder);
      info.setGoalOrderLabel(goalOrderLabel);
      info.setTitle(title);
      info.setDescription(description);
      info.setDivisionId(divisionId);
      info.setFacilityId(facilityId);
      info.setBusinessUnitId(businessUnitId);
      info.setDepartmentId(departmentId);
      
      // The expiration and effective dates are set only when present; an absent one is left as the
      // new info object holds it.
      if(expirationDate !=null)
         info.setExpirationDate(new StandardCalendar(expirationDate));
      if(effectiveDate !=null)
         info.setEffectiveDate(new StandardCalendar(effectiveDate)); 
      
      // Unlike the two dates above, the created and edited dates are wrapped without a null check.
      info.setCreatedDate(new StandardCalendar(createdDate));
      info.setCreatedBy(createdBy);
      info.setEditedDate(new StandardCalendar(editedDate)); 
      info.setEditedBy(editedBy);
      
      

      OrganizationalGoalsServiceHelper sh = new OrganizationalGoalsServiceHelper();
      
      // Callers receive the object returned by the save, not the one built here.
      OrganizationalGoalsInfo newInfo = sh.saveOrganizationalGoals(info);
        
      List filteredList = new ArrayList();
      filteredList.add(newInfo);
      
      this.addAll(filteredList);     
        
    } catch (Exception e) {
        e.printStackTrace();
        throw new ApplicationException(e.getMessage());
    }       
  }   
}
