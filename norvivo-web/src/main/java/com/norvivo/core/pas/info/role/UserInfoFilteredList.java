/*
 * Builds a one-row list describing the user named by the "loginName" criterion. It loads the
 * security profile for that login, copies the login and employee number into a UserInfo, then
 * searches the HR employee master by that number and copies name, cost center and job details from
 * the first match. The single row is added through addAll, and any exception is printed and
 * rethrown as an ApplicationException that carries only the message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoFilteredList extends FilteredDomainList {

    /**
     * Builds the information for filtered list domain object.
     * Implementations of this method class will simply use the search criteria
     * object specified in the constructor to invoke the proper services to
     * build the domain object.
     */
    protected void execute(Map initialDomainCriteria)
            throws ApplicationException {
        try {
            String loginName = (String) initialDomainCriteria.get("loginName");

            // target userInfo object
            UserInfo userInfo = new UserInfo();
            SecurityServiceHelper sh = new SecurityServiceHelper();
            UserProfileInfo currentUserProfile = new UserProfileInfo();
            // A fresh empty UserProfileInfo is passed as the second argument; the profile used
            // from here on is the one returned by the call.
            UserProfileInfo info = sh.getUserProfile(loginName,
                    currentUserProfile);
            userInfo.setLoginName(info.getLoginName());
            userInfo.setEmployeeNbr(info.getEmployeeNbr());

            EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
            // The employee number string is parsed into a Long, so a null or non-numeric number
            // fails here and becomes an ApplicationException.
            erpEmpSearch.setAddressNumber(new Long(info.getEmployeeNbr()));

            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();

            EmployeeMasterList empList = erpHRSH
                    .searchEmployeeMaster(erpEmpSearch);
            EmployeeMaster employee = new EmployeeMaster();
            // Only the first employee master record is used. When none is found, the row keeps
            // just the login name and employee number, with the other fields null.
            if (empList != null && empList.size() >= 1) {
                employee = (EmployeeMaster) empList.get(0);
                userInfo.setAlphaName(employee.getAlphaName());
                userInfo.setHomeCostCenter(employee.getHomeCostCenter());
                userInfo
                        .setHomeCostCenterDesc(employee.getHomeCostCenterDesc());
                userInfo.setJobCode(employee.getJobCode());
                // The job description comes from the current job information object, so a record
                // without one throws and aborts the lookup.
                userInfo.setCurrentJobDesc(employee.getCurrentJobInformation()
                        .getDescription());
            }
            // Attaches the matched record to the profile, or a new blank EmployeeMaster when the
            // search found nothing.
            info.setEmployee(employee);

            List list = new ArrayList();
            list.add(userInfo);
            // The domain list always receives exactly one row when no exception occurs.
            addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }

}
