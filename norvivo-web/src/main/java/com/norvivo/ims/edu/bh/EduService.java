/*
 * Prepares two filtered reports over TabeGLReportInfo rows, one on grade gain and one on days
 * since the last test. For each report, a key method builds a rule name from the facility's FDM
 * facility id. A build method then packs that name and the caller's row list into the map the
 * filter builder reads, together with the list, column config and Excel export class names.
 * getIncidentCounts formats a facility's incident summary for the grade gain map's header, and
 * DaysSinceTestComparator orders rows by days since the last test.
 */
package com.norvivo.ims.edu.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.norvivo.ims.edu.info.FilterConfigDaysSinceLastTabe;
import com.norvivo.ims.edu.info.FilterConfigGradeGain;
import com.norvivo.ims.edu.report.TabeGLReportInfo;
import com.norvivo.ims.edu.report.TabeGLReportInfoList;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class EduService {

    /**
     * Gets the key of the grade gain rule to load the filtered list.
     * @param facility - CoreOrganizationInfo object
     * @return String - key
     */
    public String getGradeGainRuleKey(CoreOrganizationInfo facility)
    {
        if (facility != null)
        {
            //Get the fdm facility id to make the key for the rule, strip off trailing zeros
            CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            StringBuffer sb = new StringBuffer();
            sb.append("Grade Gain Rule - ");
            // The second argument is a set of characters, so "00" acts like "0": "1230" and
            // "12300" both become "123", and "1000" becomes "1".
            sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00")); //stripEnd removes only trailing '0' characters at end of value
            return sb.toString();
        }
        return null;
    }

    /**
     * theRuleKey becomes filterRuleName and incidentCount becomes headerSummary, while glList is
     * nested in a separate map under listParams with the key "theList". The days-since-last-test
     * map uses the same nesting.
     */
    public Map buildGradeGainRuleMap(String theRuleKey, TabeGLReportInfoList glList, String incidentCount)
    {
        Map filterInfo = new HashMap();

        filterInfo.put("listClassName", CoreFilteredDomainList.class.getName());
        filterInfo.put("configClassName", FilterConfigGradeGain.class.getName());
        filterInfo.put("exportExcelClassName", FilterPrintUtil.class.getName());

        filterInfo.put("filterRuleName", theRuleKey);
        filterInfo.put("headerSummary", incidentCount);

        Map listParamsMap = new HashMap();
        listParamsMap.put("theList", glList);
        filterInfo.put("listParams", listParamsMap);
        return filterInfo;
    }
    
    /**
     * Same derivation as getGradeGainRuleKey under a different prefix, so the two reports of one
     * facility get distinct rule names; a null facility gives null.
     */
    public String getLastTestRuleKey(CoreOrganizationInfo facility)
    {
        if (facility != null)
        {
            //Get the fdm facility id to make the key for the rule, strip off trailing zeros
            CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            StringBuffer sb = new StringBuffer();
            sb.append("Days Since Last Test Rule - ");
            sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00")); //stripEnd removes only trailing '0' characters at end of value
            return sb.toString();
        }
        return null;
    }

    /**
     * Same layout as buildGradeGainRuleMap, but with the days-since-last-test column config and no
     * headerSummary entry.
     */
    public Map buildLastTestRuleMap(String theRuleKey, TabeGLReportInfoList theList)
    {
        Map filterInfo = new HashMap();

        filterInfo.put("listClassName", CoreFilteredDomainList.class.getName());
        filterInfo.put("configClassName", FilterConfigDaysSinceLastTabe.class.getName());
        filterInfo.put("exportExcelClassName", FilterPrintUtil.class.getName());

        filterInfo.put("filterRuleName", theRuleKey);

        Map listParamsMap = new HashMap();
        listParamsMap.put("theList", theList);

        filterInfo.put("listParams", listParamsMap);

        return filterInfo;
    }

    /**
     * Searches the facility's incident reports between the two dates and returns "Incident Counts:
     * " followed by a count for each of five incident types. The counts are labelled Priority I,
     * II, III, PREA and NTA and separated by semicolons. A null or empty search result leaves just
     * the prefix, so the return is never null.
     */
    public String getIncidentCounts(Integer facilityId, StandardCalendar startDate, StandardCalendar endDate)
            throws ApplicationException
    {
        StringBuffer incidentCounts = new StringBuffer();

        IncidentReportSVC incidentSvc = new IncidentReportSVC();
        IncidentRptSearch search = new IncidentRptSearch();

        search.getConfigurationSearch().setOrganizationId(facilityId);
        //set start and end dates with no time stamp
        search.setFromDate(startDate.removeTimeStamp());
        search.setToDate(endDate.removeTimeStamp());

        IncidentRptList incidentList = incidentSvc.searchIncidentReport(search);

        incidentCounts.append("Incident Counts:  ");
        if (incidentList != null && incidentList.size() > 0)
        {
            String one = incidentList.getIncidentCountByStatus(IncidentRpt.INCIDENT_TYPE_I);
            String two = incidentList.getIncidentCountByStatus(IncidentRpt.INCIDENT_TYPE_II);
            String three = incidentList.getIncidentCountByStatus(IncidentRpt.INCIDENT_TYPE_III);
            String prea = incidentList.getIncidentCountByStatus(IncidentRpt.INCIDENT_TYPE_PREA);
            String nta = incidentList.getIncidentCountByStatus(IncidentRpt.INCIDENT_TYPE_NTA);
            incidentCounts.append("Priority I:  " + one + ";  ");
            incidentCounts.append("Priority II:  " + two + ";  ");
            incidentCounts.append("Priority III:  " + three + ";  ");
            incidentCounts.append("Priority PREA:  " + prea + ";  ");
            incidentCounts.append("Priority NTA:  " + nta);
        }



        return incidentCounts.toString();
    }

    /**
     * Comparator so the list can be sorted by the days since last test, ascending, with missing values first
     */
    public static class DaysSinceTestComparator implements Comparator {

        /**
         * Rows with no days-since-test value compare equal to each other, and the rest compare by
         * int value, so the values 45, null, 3, 10 sort as null, 3, 10, 45. Both arguments are
         * cast to TabeGLReportInfo, so any other element type throws ClassCastException.
         */
        public int compare(Object o1, Object o2)
        {
            TabeGLReportInfo info1 = (TabeGLReportInfo)o1;
            TabeGLReportInfo info2 = (TabeGLReportInfo)o2;

            if (info1.getDaysSinceTest() == null && info2.getDaysSinceTest() != null)
            {
                return -1;
            }
            else if (info1.getDaysSinceTest() != null && info2.getDaysSinceTest() == null)
            {
                return 1;
            }
            else if (info1.getDaysSinceTest() == null && info2.getDaysSinceTest() == null)
            {
                return 0;
            }
            else if (info1.getDaysSinceTest().intValue() > info2.getDaysSinceTest().intValue())
            {
                return 1;
            }
            else if (info1.getDaysSinceTest().intValue() < info2.getDaysSinceTest().intValue())
            {
                return -1;
            }
            else if (info1.getDaysSinceTest().equals(info2.getDaysSinceTest()))
            {
                return 0;
            }
            return 0;
        }
    }
}
