package com.norvivo.edoc.policy51.ws;

import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptCategory;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.correctionscorp.opts.incident.CategoryType;
import com.correctionscorp.opts.incident.GetIncidentsDocument;
import com.correctionscorp.opts.incident.GetIncidentsResponseDocument;
import com.correctionscorp.opts.incident.IncidentListType;
import com.correctionscorp.opts.incident.IncidentType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.HTTPConstants;

/**
 * Incident Report Web Service Implementation Class.
 */
public class  IncidentReportService implements IncidentReportServiceInterface {

    /**
     * The method used to implement the 'getIncidents' web service.  It is called when the
     * client requests the incidents of an organization for a time period.
     *
     * @param input the request document
     * @return the response document holding the incident list and a return message
     */
    @Override
    public GetIncidentsResponseDocument getIncidents(GetIncidentsDocument input) throws AxisFault {
        // The response is built before the try block so that failures are reported in its return
        // message instead of as an AxisFault.
        GetIncidentsResponseDocument returnDoc = GetIncidentsResponseDocument.Factory.newInstance();
        GetIncidentsResponseDocument.GetIncidentsResponse returnType = returnDoc.addNewGetIncidentsResponse();
        IncidentListType returnList = returnType.addNewIncidentList();
        try {
            String userId = input.getGetIncidents().getUserName();

            SecurityServiceHelper secSH = new SecurityServiceHelper();
            // The user named in the request decides every access check below.
            UserProfileInfo user = secSH.getUserProfile(userId, null);

            IncidentReportSVC reportSVC = new IncidentReportSVC();
            IncidentRpt incidentRpt = new IncidentRpt();
            IncidentRptSearch rptSearch = new IncidentRptSearch();

            List<String> notStatusList = new ArrayList<String>();
            // exclude all 'VOID' and all 'TERMINATE' reports from our search
            notStatusList.add("VOID");
            notStatusList.add("TERMINATE");
            // list of status' NOT to return rows for
            rptSearch.setNotStatusList(notStatusList);
            // get results for correct orgId only
            rptSearch.getConfigurationSearch().setOrganizationId(new Integer(input.getGetIncidents().getOrganizationId()));

            // if a startDate is supplied, set it
            if (input.getGetIncidents().getStartDate() != null ) {
                rptSearch.setFromDate(new StandardCalendar( input.getGetIncidents().getStartDate()) );
            }
            // if an endDate is supplied, set it
            if (input.getGetIncidents().getEndDate() != null ) {
                rptSearch.setToDate(new StandardCalendar( input.getGetIncidents().getEndDate()) );
            }

            // run the search and get the report list
            IncidentRptList rptList = reportSVC.searchIncidentReport(rptSearch);

            // set flags - these let us know what we found.
            boolean isFacilityAccess = false;
            boolean isIncidentAccess = false;
            boolean canView = false;

            // facility of the reports, taken from the first report found
            String facilityId = null;
            String facilityName = null;

            // we're going to loop through the 'incident' list, which will always contain data for a single facility as that's whats passed in
            for ( Iterator it = rptList.iterator(); it.hasNext(); ) {

                // new incident, reset our access
                isIncidentAccess = false;

                // get our object, and grab the facility.  It never changes, so we can set it once
                IncidentRpt theRpt = (IncidentRpt)it.next();
                // All reports belong to the requested organization, so the facility taken from the
                // first report applies to all of them.
                if ( facilityId == null ) {
                    facilityId = theRpt.getFacilityId();
                    facilityName = theRpt.getConfiguration().getOrganization().getName();
                }

                // determine if this person has facility level access
                //  The webService doesn't throw an error if someone doesn't have access, it just leaves out the reports they cannot see

                // test view access first
                AccessControlInfo viewAC = user.findAccessControl("51Incident.data", "view");
                AccessControlInfo updateAC = user.findAccessControl("51Incident.data", "update");
                if (viewAC != null) {
                    canView = viewAC.getAccessControlFilterList().isListContainsValue("facilityId=" + facilityId);
                }
                // if no view, try update
                if (!canView && updateAC != null) {
                    canView = updateAC.getAccessControlFilterList().isListContainsValue("facilityId=" + facilityId);
                }

                //now, check the incident report's view and update policies as well as the facility level access
                if ( user.hasAccess(theRpt.getViewPolicy()) || user.hasAccess(theRpt.getUpdatePolicy()) || canView ) {
                    isIncidentAccess = true;
                    isFacilityAccess = true;
                }
                if ( !isIncidentAccess ) {
                    continue;
                }

                IncidentType theType = returnList.addNewIncident();
                theType.setIncidentId(theRpt.getIncidentRptId().intValue());
                theType.setIncidentNumber(theRpt.getIncidentRptNbr());
                // if we have status send it!  If not, send back empty
                if ( theRpt.getIncidentStatus() != null ) {
                    theType.setIncidentStatus(theRpt.getIncidentStatus());
                } else {
                    theType.setIncidentStatus("");
                }

                theType.setIncidentDateTime(theRpt.getIncidentDateTime());
                //if no location, send back 0
                if (theRpt.getLocationId() != null) {
                    theType.setLocationId(theRpt.getLocationId().intValue());
                } else {
                    theType.setLocationId(0);
                }
                theType.setIncidentType(theRpt.getIncidentType());
                // persons involved are not filled in
                theType.getPersonInvolvedArray();
                Iterator i = theRpt.getCategoryTypeList().iterator();
                while ( i.hasNext() ) {
                    IncidentRptCategory category = (IncidentRptCategory) i.next();
                    CategoryType xmlCatType = theType.addNewCategory();
                    xmlCatType.setCategoryId(category.getCategoryTypeId());
                    xmlCatType.setPriority(category.getPriorityCode());
                    xmlCatType.setDescription(category.getDescription());
                }

                // The servlet request in the current Axis2 message context supplies the base URL.
                // Without it, the incident is still returned, but with no view URL.
                MessageContext msgContext = MessageContext.getCurrentMessageContext();
                // the servlet request is needed to build the view URL
                Object requestProperty = msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
                // One IncidentRpt object is reused for every report, and only its number is set
                // before the URL is built.
                incidentRpt.setIncidentRptNbr(theType.getIncidentNumber());
                //now, we have the request AND we have the incidentRpt with enough data for the reportSVC to get the URL
                if ( ( isIncidentAccess == true )
                        && ( requestProperty != null )
                        && ( requestProperty instanceof  HttpServletRequest ) ) {
                    HttpServletRequest request = (HttpServletRequest)requestProperty;
                    String theViewURL = reportSVC.buildViewUrl(HtmlConstants.buildFullURL(request,""), incidentRpt);
                    theType.setIncidentViewURL(theViewURL);
                }

            }

            // no reports found, so look up the facility name from the organization
            if (facilityName == null) {
                // With no reports, the name comes from the organization id in the input. A failed
                // lookup ends in the catch block.
                OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
                CoreOrganizationInfo facility = orgSH.getOrganization(input.getGetIncidents().getOrganizationId());
                facilityName = facility.getName();
            }

            // There are three outcomes: nothing found; some reports visible, where the count is of
            // returned incidents and may be below the number found; or none visible, where an
            // empty list replaces the incidents.
            if ( rptList.getSize() == 0) {
                returnType.setReturnMessage("No 5-1IRD incidents for selected time period at " + facilityName + ".");
            } else {
                // we have some reports and some access!
                if ((isFacilityAccess) && (rptList.getSize() != 0)) {
                    returnType.setReturnMessage(Integer.toString( returnList.sizeOfIncidentArray()) + " incidents for selected time period at " + facilityName + ".");
                } else {
                    // we looped thru the rptList and didn't have access - set the response and clear our list
                    returnType.setReturnMessage("You do not have access to 5-1IRD data at " + facilityName + ".");
                    returnType.setIncidentList(IncidentListType.Factory.newInstance());
                }
            }
        } catch (Exception e) {
            // The exception message becomes the return message, and any incidents added before the
            // failure stay in the response.
            returnType.setReturnMessage(e.getMessage());
        }
        return returnDoc;
    }

}
