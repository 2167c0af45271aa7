/*
 * Loads competency levels for one status through CompetenciesServiceHelper and replaces each row's
 * status with Active or Expired, worked out from its dates. It then adds the rows to this filtered
 * list. The status criterion defaults to ACTIVE and is upper-cased. Any failure is printed and
 * rethrown as ApplicationException carrying only the original message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.Map;

/**
 * 
 * Type: CompetencyLevelFilteredList 
 *
 */
public class CompetencyLevelFilteredList extends FilteredDomainList {

  /*
   * (non-Javadoc) @see com.norvivo.core.common.util.filterbuilder.FilteredDomainList#execute
   */
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {
     
      // A missing key and a null value both give null here, so both fall back to ACTIVE; a given
      // value such as "active" becomes "ACTIVE".
      String status = (String)initialDomainCriteria.get("status");
      if(status == null)
      {
          status = "ACTIVE";
      }
      else
      {
          status = status.toUpperCase();
      }
      
      CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
      CompetencyLevelsList list = sh.searchForCompetencyLevels(status);

      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          CompetencyLevelsInfo info = (CompetencyLevelsInfo) list.get(i);
          StandardCalendar effective = info.getEffectiveDate();
          StandardCalendar expiration = info.getExpirationDate();
          StandardCalendar today = new StandardCalendar();

          // Rows start as Expired and become Active only with an effective date and either no
          // expiration or an expiration later than both the effective date and today. Example:
          // effective last month and expiring next month gives Active; expiring yesterday, or no
          // effective date, gives Expired. The effective date itself is never compared with today.
          String effectiveStatus = "Expired";
          if (expiration == null && effective != null) {
            effectiveStatus = "Active";
          } else if (expiration != null && effective != null) {
            if (expiration.after(effective) && expiration.after(today)) {
              effectiveStatus = "Active";
            }
          }
          // This overwrites the status the search returned, so a row fetched under ACTIVE can
          // still end up marked Expired.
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
