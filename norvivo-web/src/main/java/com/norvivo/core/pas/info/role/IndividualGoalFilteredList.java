/*
 * Lists the individual goals for one employee. The "personId" value, given as an Integer, Long or
 * String, is normalised to an Integer and set as employeeId on an IndividualGoalsSearch, and the
 * helper's result is added unchanged. When no usable id is found, the list is empty and the
 * service is not called.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndividualGoalFilteredList extends FilteredDomainList {
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {

      Integer personId = null;
      Object person = initialDomainCriteria.get("personId");
      if (person != null && person instanceof Integer) {
        personId = (Integer)person;

      } else if (person != null && person instanceof Long) {

      	// A Long is narrowed with intValue, so out-of-range values wrap; for example, 2147483648L
      	// becomes -2147483648.
      	int id = ((Long)person).intValue();
        personId = new Integer(id);

      } else if (person != null && person instanceof String) {
        String id = (String)person;
        // A non-numeric string throws NumberFormatException, which is rethrown as
        // ApplicationException.
        personId = new Integer(id);
      }

      List list = null;
      // Any other type, or an absent key, leaves personId null and yields an empty result.
      if (personId == null) {
        list = new ArrayList();
      } else {
        IIndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
        IndividualGoalsSearch searchInfo = new IndividualGoalsSearch();
        searchInfo.setEmployeeId(personId);
        list = sh.searchForIndividualGoals(searchInfo);
      }

      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
