/*
 * Deletes the organizational goal named by the Integer "orgGoalId" criterion and leaves this list
 * empty. Without an id nothing is deleted. Any exception is printed and rethrown as an
 * ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.sh.OrganizationalGoalsServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CorporateGoalsRemove extends FilteredDomainList{
  
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    
    try {
      
      Integer orgGoalId = (Integer)initialDomainCriteria.get("orgGoalId");

      
      
      if(orgGoalId != null){
      OrganizationalGoalsServiceHelper sh = new OrganizationalGoalsServiceHelper();
        
        sh.deleteOrganizationalGoal(orgGoalId);  
      }

      
      List filteredList = new ArrayList();

      // An empty list is added, so callers get no rows back after a removal.
      this.addAll(filteredList);     
        
    } catch (Exception e) {
        e.printStackTrace();
        throw new ApplicationException(e.getMessage());
    }       
  }
  
}
