/*
 * Lists the methods of one individual goal. "individualGoalId", given as an Integer, Long or
 * String, is normalised to an Integer and set on an IndividualGoalMethodsSearch, and the helper's
 * result is added unchanged. With no usable id, the list is empty and the service is not called.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch;
import com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndividualGoalMethodFilteredList extends FilteredDomainList {
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {

      Integer individualGoalId = null;
      Object goalId = initialDomainCriteria.get("individualGoalId");
      if (goalId != null && goalId instanceof Integer) {
        individualGoalId = (Integer)goalId;

      } else if (goalId != null && goalId instanceof Long) {

      	// A Long is narrowed with intValue; 4294967297L, for example, becomes 1.
      	int id = ((Long)goalId).intValue();
        individualGoalId = new Integer(id);

      } else if (goalId != null && goalId instanceof String) {
        String id = (String)goalId;
        // A non-numeric string throws NumberFormatException, which is rethrown as
        // ApplicationException.
        individualGoalId = new Integer(id);
      }

      List list = null;
      // Any other type, or an absent key, gives an empty result instead of a search without a goal
      // id.
      if (individualGoalId == null) {
        list = new ArrayList();
      } else {
        IIndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
        IndividualGoalMethodsSearch searchInfo = new IndividualGoalMethodsSearch();
        searchInfo.setIndividualGoalId(individualGoalId);
        list = sh.searchForIndividualGoalMethods(searchInfo);
      }

      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
