/*
 * Creates a contribution request from the criteria and returns the created
 * ContributionRequestInteractionInfo as the single row of this list. Loosely typed criteria values
 * are converted to Integer before calling createContributionRequest. That call takes
 * parentInteractionId, the reason code and contributorId. Any failure is printed and rethrown as
 * ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 * Type: ContributionRequestSave
 * 
 */
public class ContributionRequestSave extends FilteredDomainList {

  public ContributionRequestSave() {

  }
  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute(
   * java.util.Map)
   */
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try { 

      Integer evaluateeId = null;
      // employeeId may arrive as Long, Integer or String. A Long goes through intValue, so 42L
      // gives 42 and values outside the int range wrap. A String is parsed, so "17" gives 17 and
      // "abc" throws NumberFormatException. Any other type leaves evaluateeId null.
      Object employeeId = initialDomainCriteria.get("employeeId");
      if (employeeId != null && employeeId instanceof Long) {
        evaluateeId = new Integer(((Long)employeeId).intValue());
      } else if (employeeId != null && employeeId instanceof Integer) {
        evaluateeId = (Integer) employeeId;
      } else if (employeeId != null && employeeId instanceof String) {
        evaluateeId = new Integer((String)employeeId);
      }
      
      // These casts are strict: parentInteractionId must be a Long, the ids Integer and
      // completionDate a Date. Anything else raises ClassCastException, which ends the call
      // through the catch.
      Long parentInteractionId = (Long) initialDomainCriteria.get("parentInteractionId");
      
      Integer requestId =  (Integer) initialDomainCriteria.get("requestId"); 
      
      Integer contributorId = (Integer) initialDomainCriteria.get("contributorId"); 

      Integer requesterId = (Integer) initialDomainCriteria.get("requesterId"); 
      
      Object reasonId = (Object) initialDomainCriteria.get("reasonId"); 
      
      Date completionDate = (Date)initialDomainCriteria.get("completionDate");
      
      
      // reasonId accepts a numeric String or an Integer. Any other type, such as a Long, leaves
      // reasonCodeId null, and that null is then passed on to the create call.
      Integer reasonCodeId = null;
      if(reasonId != null) { 
        if(reasonId instanceof String) {
          reasonCodeId = new Integer((String)reasonId);
        } else if (reasonId instanceof Integer) {
          reasonCodeId = (Integer) reasonId;       
        } 
      }   
      
      ContributionInteractionServiceHelper sh = new ContributionInteractionServiceHelper();
      
      ContributionRequestInteractionInfo info = sh.createContributionRequest(parentInteractionId,reasonCodeId,contributorId);
    
      List list = new ArrayList();
      list.add(info);
      this.addAll(list);
    } catch (Exception e) {
      e.printStackTrace(); 
      throw new ApplicationException(e.getMessage());
    }
  }
}
