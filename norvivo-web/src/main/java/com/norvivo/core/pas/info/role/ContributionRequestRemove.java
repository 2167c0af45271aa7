/*
 * Deletes one contribution request through ContributionBusinessHandler when the criteria carry a
 * requestId. It then adds an empty list, so a successful call yields no rows. Failures are printed
 * and rethrown as ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.bh.ContributionBusinessHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Type: ContributionRequestRemove
 * 
 */
public class ContributionRequestRemove extends FilteredDomainList {
  
  public ContributionRequestRemove() {

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute(
   * java.util.Map)
   */
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {
      // The criteria and the requestId are written to standard output on every call.
      System.out.println("ContributionRequestRemove: " + initialDomainCriteria);

      Integer requestId =  (Integer) initialDomainCriteria.get("requestId");
      System.out.println("requestId: " + requestId);      

      // A null or missing requestId skips the delete without error, and the call still completes
      // with no rows.
      if(requestId != null) {
      
        ContributionBusinessHandler bh = new ContributionBusinessHandler();
        bh.deleteContributionRequest(requestId);
      }
      
      List list = new ArrayList();
      this.addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
