/*
 * For one person, fetches role relations through CoreContextRoleServiceHelper and classifies each
 * one as Active, Pending or Expired relative to an as-of instant. It keeps the relations whose
 * status matches the requested one. Without a personId the list stays empty. Any exception is
 * printed and rethrown as an ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.pas.info.ContextRoleTypePersonInfo;
import com.norvivo.core.pas.info.ContextRoleTypePersonList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description: This Class is used to build List of contextRoleType/person Info. 
 */
public class EmployeeRoleRelationshipList extends FilteredDomainList{ 

  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {
      
      Long personId = (Long)initialDomainCriteria.get("personId");
      String status = (String)initialDomainCriteria.get("status");
      
      // The as-of instant defaults to now and is replaced by the "activeAsOfDate" criterion when
      // one is given.
      Timestamp activeAsOfDate = new Timestamp((new Date()).getTime());
      
      if(initialDomainCriteria.get("activeAsOfDate")!= null) 
        activeAsOfDate = new Timestamp(
                (((Date)initialDomainCriteria.get("activeAsOfDate"))).getTime());

      // A missing status means "Active". Only "All" keeps every row.
      if (status == null)
        status = "Active";

      List finalList = new ArrayList();

        if (personId != null) {

          // intValue narrows the Long, so an id outside the int range wraps to a different value.
          Integer employeeId = new Integer(personId.intValue());
          CoreContextRoleServiceHelper roleSH = new CoreContextRoleServiceHelper();
          CoreContextRoleSearch search = new CoreContextRoleSearch("PES.EvalRoles");
          search.setPersonId(new Integer(personId.intValue()));
          StandardCalendar effectiveAsOfDate = null;
          // An as-of date is passed to the helper only for "Active". For any other status,
          // including "All", null is passed.
          if (status != null && status.equals("Active")) {
            effectiveAsOfDate = new StandardCalendar( new java.util.Date(activeAsOfDate.getTime()));
          } else {
            effectiveAsOfDate = null;
          }
                 
        CoreContextRoleServiceHelper roleSH2 = new CoreContextRoleServiceHelper();
        ContextRoleTypePersonList list = roleSH2.getEmployeeRoleRelationPerPerson(employeeId, effectiveAsOfDate);
            
      for(int i=0; i<list.size(); i++) {
        ContextRoleTypePersonInfo info = (ContextRoleTypePersonInfo)list.get(i);
        java.util.Date effective = info.getEffectiveDate() == null? null : 
            info.getEffectiveDate().convertToDate();
        java.util.Date expiration = info.getExpirationDate() == null? null : 
            info.getExpirationDate().convertToDate();
            
        String infoStatus = "Expired";
        // Without an expiration, a relation is Active when the effective time is at or before the
        // as-of instant; the equality check compares milliseconds.
        if(expiration == null && effective != null &&
            (activeAsOfDate.after(effective) || activeAsOfDate.getTime() == effective.getTime()))
          infoStatus = "Active";
        else if(expiration != null && effective != null) {
          // With an expiration, the relation must expire after both its effective time and the
          // as-of instant. It is Active if the as-of instant is strictly after the effective time,
          // otherwise Pending. So an effective time exactly equal to the as-of instant gives
          // Pending here but Active above. Anything else stays Expired.
          if((expiration.after(effective) && expiration.after(activeAsOfDate))) {
            if(activeAsOfDate.after(effective))
              infoStatus ="Active";
            else
              infoStatus ="Pending";
          }
        }
                                
        // The comparison is case-sensitive, so "active" matches no relation.
        if(infoStatus.equals(status) || status.equals("All"))
          finalList.add(info);           
           }
            
            this.addAll(finalList);
        }
    } catch (Exception e) {
        e.printStackTrace();
        throw new ApplicationException(e.getMessage());
    }       
  }
}
