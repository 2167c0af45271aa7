/*
 * Looks up one evaluation interaction by the Long "interactionId" criterion and fills this list
 * with that interaction's goals. A missing interaction or goal list gives an empty list.
 * Exceptions are only printed and not rethrown, so a failure also leaves the list empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DevelopmentGoalFilteredList extends FilteredDomainList{
  
  protected void execute(Map initialDomainCriteria) {
    
    try {
        
      Long interactionId = (Long)initialDomainCriteria.get("interactionId");
      EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
      EvaluationInteractionInfo info = sh.findByInteractionId(interactionId);
      
      
        
      List goalList = new ArrayList();
      
      if(info != null && info.getGoalList() != null) {
        goalList.addAll(info.getGoalList()); 
      }
      this.addAll(goalList);     
        
    } catch (Exception e) {
        e.printStackTrace();
    }       
  }
  
  
  
}
