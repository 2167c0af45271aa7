/*
 * Loads every organizational goal through the service helper and works out an Expired, Active or
 * Pending status for each one against the current time. It writes that status onto the goal and
 * adds to this list only the goals whose status matches the requested one. Any exception is
 * printed and then rethrown as an ApplicationException that carries its message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;
import com.norvivo.hr.pes.config.sh.OrganizationalGoalsServiceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description: Class returns a list of Corporate Goals, which is
 *              OrganizationalGoalsInfo objects
 */
public class CorporateGoalsFilteredList extends FilteredDomainList {
  public SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
  
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    
    try {
        
      String status = (String)initialDomainCriteria.get("status");
      // A missing status or "All" in any case becomes the empty string, which keeps every goal at
      // the filter step below. Other values are compared with exact case, so "Active" matches and
      // "active" matches nothing.
      if (status == null || status.equalsIgnoreCase("All"))
        status = "";
        
      OrganizationalGoalsServiceHelper sh = new OrganizationalGoalsServiceHelper();       
      OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
        
      List organizationGoalsList = null;
      organizationGoalsList = sh.getAllOrganizationalGoals();

      List filteredList = new ArrayList();
        
      if(organizationGoalsList != null) {
        for(int i=0;i<organizationGoalsList.size();i++) {
          OrganizationalGoalsInfo info = (OrganizationalGoalsInfo) organizationGoalsList.get(i);

          Date effective = info.getEffectiveDate()==null? null: 
         info.getEffectiveDate().getTime();
          Date expiration = info.getExpirationDate()==null? null: 
        info.getExpirationDate().getTime();
          Date today = new Date();
            
          // Goals start as Expired. With no expiration, a goal is Active once its effective time
          // is on or before now. With an expiration, it must be later than both the effective time
          // and now: the goal is Active if the effective time has passed and Pending if it has
          // not. For example, a goal that starts tomorrow and expires next month is Pending. A
          // null effective time always leaves Expired.
          String effectiveStatus = "Expired";
          if(expiration == null) {
            if (effective != null && (today.after(effective) || effective.equals(today)))
              effectiveStatus = "Active";
          }
          else {
            if (effective != null) {
              if((expiration.after(effective) && expiration.after(today))) {
                if(today.after(effective))
                  effectiveStatus ="Active";
                else
                  effectiveStatus ="Pending";
              }
            }
          }

          // The status is set on every goal, including goals that the filter leaves out.
          info.setStatus(effectiveStatus);
            
          if(status.equals(effectiveStatus) || status.equals(""))
            filteredList.add(info);
        }
      }
        
      this.addAll(filteredList);     
        
    } catch (Exception e) {
        e.printStackTrace();
        throw new ApplicationException(e.getMessage());
    }       
  }
}
