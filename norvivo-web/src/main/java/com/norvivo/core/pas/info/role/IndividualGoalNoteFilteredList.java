/*
 * Lists the notes of an individual goal. "individualGoalId" and "methodId" are read from the
 * criteria and put on an IndividualGoalNotesSearch, and the helper's result is added unchanged.
 * The goal id is required; without it the list is empty even when a methodId is given. Failures
 * are printed and rethrown as ApplicationException with only the message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch;
import com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndividualGoalNoteFilteredList extends FilteredDomainList {
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {

      Integer individualGoalId = null;
      Integer methodId = null;
      Object goalId = initialDomainCriteria.get("individualGoalId");
      Object actionId = initialDomainCriteria.get("methodId");

// Prints both raw criteria values to standard output on every call.
System.out.println("individualGoalId: " + goalId + " methodId: " + actionId);
      // methodId accepts only Integer or String; a Long, unlike the goal id, leaves it null. A
      // non-numeric string throws NumberFormatException.
      if (actionId != null && actionId instanceof Integer) {
        methodId = (Integer)actionId;
      } else if (actionId != null && actionId instanceof String) {
        methodId = new Integer((String)actionId);
      }

      if (goalId != null && goalId instanceof Integer) {
        individualGoalId = (Integer)goalId;
      } else if (goalId != null && goalId instanceof Long) {
        // A Long goal id is narrowed with intValue, so values beyond int range wrap.
        int id = ((Long)goalId).intValue();
        individualGoalId = new Integer(id);
      } else if (goalId != null && goalId instanceof String) {
        String id = (String)goalId;
        individualGoalId = new Integer(id);
      }

      List list = null;
      if (individualGoalId == null) {
        list = new ArrayList();
      } else {
        IIndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
        IndividualGoalNotesSearch searchInfo = new IndividualGoalNotesSearch();
        searchInfo.setIndividualGoalId(individualGoalId);
        // methodId may still be null here, and it is passed to the search as is.
        searchInfo.setMethodId(methodId);
        list = sh.searchForIndividualGoalNotes(searchInfo);
      }

      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
