/*
 * Builds the role summary rows for one facility: when the criteria map holds a facility id, it
 * fetches that facility's employee role relations through CoreContextRoleServiceHelper and turns
 * each into an EmployeeRoleRelationDisplayInfo row. Each row carries the person id and alpha name
 * plus four name strings (HR managers, evaluators, primary approvers, release approvers), each
 * joined from a list of EmployeeRoleInfo entries. The rows are handed to the inherited list with
 * addAll at the end of execute. Any exception raised along the way is printed and rethrown as an
 * ApplicationException that carries only the original message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.EmployeeRoleInfo;
import com.norvivo.core.pas.info.EmployeeRoleRelationInfo;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RoleSummaryByEmployeeFilteredList extends FilteredDomainList {

    /**
     * Builds the information for filtered list domain object. Implementations
     * of this method class will simply use the search criteria object specified
     * in the constructor to invoke the proper services to build the domain
     * object.
     */
    protected void execute(Map initialDomainCriteria)
            throws ApplicationException {
        try {

            // The facility id is read from the "employerErpAddressBookNbr" key and must be a Long,
            // or the cast fails and the failure becomes an ApplicationException. When the key is
            // absent, no service call is made and an empty list is added.
            Long facilityId = (Long) initialDomainCriteria.get("employerErpAddressBookNbr");
            Long personId = (Long) initialDomainCriteria.get("personId");
            String roleTypeId = (String) initialDomainCriteria.get("roleTypeId");
            Long roleTypePersonId = (Long) initialDomainCriteria.get("roleTypePersonId");
            Integer contextRoleConfId = (Integer) initialDomainCriteria.get("contextRoleConfId");
            Integer displaySeq = (Integer) initialDomainCriteria.get("displaySeq");
            Date effectiveDate = (Date) initialDomainCriteria.get("effectiveDate");
            Date expirationDate = (Date) initialDomainCriteria.get("expirationDate");

            CoreContextRoleInfo info = new CoreContextRoleInfo();
            if (null != personId) {
                info.setPersonId(new Integer(personId.intValue()));
            }
            if (null != roleTypeId) {
                info.setRoleTypeId(new Integer(roleTypeId));
            }
            if (null != roleTypePersonId) {
                info.setRoleTypePersonId(new Integer(roleTypePersonId
                        .intValue()));
            }
            info.setContextRoleConfId(contextRoleConfId);
            info.setDisplaySeq(displaySeq);
            if (null != effectiveDate) {
                info.setEffectiveDate(new StandardCalendar(effectiveDate));
            }
            if (null != expirationDate) {
                info.setExpirationDate(new StandardCalendar(expirationDate));
            }

            List finalList = new ArrayList();
            // The facility id is the only criterion that decides which rows are produced; the
            // remaining values read above do not reach the service call below.
            if (null != facilityId) {
                CoreContextRoleServiceHelper roleSH_2 = new CoreContextRoleServiceHelper();
                List employeeRoleRelationList = roleSH_2
                        .getEmployeeRoleRelationListPerFacility(facilityId);
                // A null result from the service would throw here and surface as an
                // ApplicationException; an empty list simply yields no rows.
                if (employeeRoleRelationList.size() > 0) {
                    for (int i = 0; i < employeeRoleRelationList.size(); i++) {
                        EmployeeRoleRelationInfo person = (EmployeeRoleRelationInfo) employeeRoleRelationList
                                .get(i);

                        EmployeeRoleRelationDisplayInfo displayinfo = new EmployeeRoleRelationDisplayInfo();
                        displayinfo.setPersonId(person.getPersonId());
                        displayinfo.setPersonAlphaName(person
                                .getPersonAlphaName());
                        // set the list
                        List hrManagerList = person.getFscHrms();
                        // A null list leaves the HR manager name unset on the row, while an empty
                        // list sets it to an empty string. The same rule holds for the three lists
                        // below.
                        if (hrManagerList != null) {
                            StringBuffer buf = new StringBuffer();
                            for (int index = 0; index < hrManagerList.size(); index++) {
                                // The separator goes before every name except the first, so names
                                // " Ann " and "Bob" become "Ann; Bob" with no trailing separator.
                                if (index > 0) {
                                    buf.append("; ");
                                }
                                EmployeeRoleInfo employeeRoleInfo = (EmployeeRoleInfo) hrManagerList
                                        .get(index);
                                // Each name is trimmed before it is appended; a null employee name
                                // throws and aborts the whole list.
                                buf.append(employeeRoleInfo.getEmployeeName()
                                        .trim());
                            }
                            displayinfo.setHrManagerName(buf.toString().trim());
                        }
                        List EvaluatorsList = person.getEvaluators();
                        if (EvaluatorsList != null) {
                            StringBuffer buf = new StringBuffer();
                            for (int index = 0; index < EvaluatorsList.size(); index++) {
                                if (index > 0) {
                                    buf.append("; ");
                                }
                                EmployeeRoleInfo employeeRoleInfo = (EmployeeRoleInfo) EvaluatorsList
                                        .get(index);
                                buf.append(employeeRoleInfo.getEmployeeName()
                                        .trim());
                            }
                            // Evaluator names are joined with the same "; " rule as the HR
                            // managers.
                            displayinfo
                                    .setEvaluatorName(buf.toString().trim());
                        }

                        List ApproversList = person.getApprovers();
                        if (ApproversList != null) {
                            StringBuffer buf = new StringBuffer();
                            for (int index = 0; index < ApproversList.size(); index++) {
                                if (index > 0) {
                                    buf.append("; ");
                                }
                                EmployeeRoleInfo employeeRoleInfo = (EmployeeRoleInfo) ApproversList
                                        .get(index);
                                buf.append(employeeRoleInfo.getEmployeeName()
                                        .trim());
                            }
                            // Primary approver names are joined with the same "; " rule.
                            displayinfo.setPrimaryApproverName(buf.toString()
                                    .trim());
                        }

                        List ReleaseApproversList = person
                                .getReleaseApprovers();
                        if (ReleaseApproversList != null) {
                            StringBuffer buf = new StringBuffer();
                            for (int index = 0; index < ReleaseApproversList
                                    .size(); index++) {
                                if (index > 0) {
                                    buf.append("; ");
                                }
                                EmployeeRoleInfo employeeRoleInfo = (EmployeeRoleInfo) ReleaseApproversList
                                        .get(index);
                                buf.append(employeeRoleInfo.getEmployeeName()
                                        .trim());
                            }
                            // Release approver names are joined with the same "; " rule.
                            displayinfo.setReleaseApproverName(buf.toString()
                                    .trim());
                        }
                        // One row is added per relation, in the order the service returned them.
                        finalList.add(displayinfo);
                    }
                }

            }

            // Runs even when no facility id was given, so the list is then populated with nothing.
            addAll(finalList);
        } catch (Exception e) {
            // The stack trace is printed before the rethrow because the new exception keeps only
            // the message, not the cause.
            e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }

}
