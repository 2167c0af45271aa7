/*
 * Saves a comment for a contribution request. It reads requestId and comment from the criteria,
 * builds a ContributionInfo holding both and passes it to saveContribution. The ContributionInfo
 * returned by the helper becomes the single row of this list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Type: ContributionCommentSave
 * 
 */
public class ContributionCommentSave extends FilteredDomainList {

  public ContributionCommentSave() {
    
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute(
   * java.util.Map)
   */
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    // Exceptions are rethrown as ApplicationException, so a failed save is reported to the caller.
    try {
  
      // A requestId that is not an Integer fails this cast with ClassCastException, which the
      // catch turns into ApplicationException.
      Integer requestId = (Integer) initialDomainCriteria.get("requestId");

      String comment = (String)initialDomainCriteria.get("comment");

      ContributionInteractionServiceHelper sh = new ContributionInteractionServiceHelper();

      ContributionRequestInteractionInfo info = new ContributionRequestInteractionInfo();
      
      // With a requestId, the empty placeholder is replaced by the stored interaction. If
      // findByRequestId returns null, setContribution below throws and the save never runs.
      if(requestId != null) {
        info = sh.findByRequestId(requestId);
      }
          
      
      ContributionInfo contribution =  new ContributionInfo();

      contribution.setComments(comment);
      contribution.setRequestId(requestId);
      info.setContribution(contribution);
  
      // The save receives the contribution object itself, whose requestId is null when none was
      // given.
      ContributionInfo newInfo = sh.saveContribution(contribution); 
      
      
      List list = new ArrayList();
      list.add(newInfo);
      this.addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
