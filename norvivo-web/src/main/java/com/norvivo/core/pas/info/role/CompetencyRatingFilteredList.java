/*
 * Loads competency ratings through CompetenciesServiceHelper and replaces each row's status with
 * Active or Expired, worked out from its dates. It then adds the rows to this filtered list.
 * Failures are printed and rethrown as ApplicationException carrying only the original message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.Date;
import java.util.Map;

/**
 * 
 * Type: CompetencyRatingFilteredList 
 *
 */
public class CompetencyRatingFilteredList extends FilteredDomainList {

  /*
   * (non-Javadoc) @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute
   */
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {
      // The status criterion goes to the search exactly as given, null or lower case included.
      // Unlike the competency level list, there is no ACTIVE default and no upper-casing.
      String status = (String)initialDomainCriteria.get("status");
      CompetenciesServiceHelper sh = new CompetenciesServiceHelper();

      CompetencyRatingsList list = sh.searchForCompetencyRatings(status);
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          CompetencyRatingsInfo info = (CompetencyRatingsInfo) list.get(i);
          StandardCalendar effective = info.getEffectiveDate();
          StandardCalendar expiration = info.getExpirationDate();
          // today is built from the current instant on each pass, so later rows compare against a
          // slightly later time.
          StandardCalendar today = new StandardCalendar(new Date());

          // Uses the same rule as the level list: Active needs an effective date plus either no
          // expiration or one after both the effective date and today. For example, an expiration
          // of yesterday gives Expired.
          String effectiveStatus = "Expired";
          if (expiration == null && effective != null) {
            effectiveStatus = "Active";
          } else if (expiration != null && effective != null) {
            if (expiration.after(effective) && expiration.after(today)) {
              effectiveStatus = "Active";
            }
          }
          info.setStatus(effectiveStatus);
        }
      }
      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }

}
