/*
 * Searches contribution requests under one parent interaction and adds the resulting rows to this
 * filtered list. The parentInteractionId criterion is copied into a
 * ContributionRequestInteractionSearch, which is passed to searchContributionRequests.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;

import java.util.Map;

/**
 * 
 * Type: ContributionRequestFilteredList
 * 
 */
public class ContributionRequestFilteredList extends FilteredDomainList {

  public ContributionRequestFilteredList() {
    
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute(
   * java.util.Map)
   */
  protected void execute(Map initialDomainCriteria) {
    try {
      Long interactionId = (Long) initialDomainCriteria.get("interactionId");

      // parentInteractionId must be a Long; an Integer value fails this cast and ends up in the
      // catch below.
      Long parentInteractionId = (Long) initialDomainCriteria.get("parentInteractionId");
      
      ContributionInteractionServiceHelper sh = new ContributionInteractionServiceHelper();

      ContributionRequestInteractionSearch search = new ContributionRequestInteractionSearch();
      search.setParentInteractionId(parentInteractionId);
      
      ContributionRequestInteractionList list = sh.searchContributionRequests(search);    
      this.addAll(list);
    } catch (Exception e) {
      // Errors are printed and execute then returns normally, so callers get no exception. The
      // save and remove classes rethrow ApplicationException instead.
      e.printStackTrace();
    }
  }
}
