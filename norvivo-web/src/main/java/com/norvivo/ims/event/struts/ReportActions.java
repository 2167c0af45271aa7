/*
 * Struts dispatch actions run an event report page whose state lives on a ReportForm. init and
 * setViewData load the user's facilities and agencies. buildReport then uses the selected report's
 * name to send it to one of three paths: the filter-builder report tool, a spreadsheet workbook,
 * or a compiled Jasper report. generateExcel, generateHtml and generatePDF stream whatever
 * buildReport left on the form, so they only produce output after buildReport has run;
 * chooseReport clears that state again. Report tool setups end by storing a rule map in the
 * session attribute "filterInfo", and most failures become global error messages instead of
 * exceptions.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.jasper.util.JasperReportRequestBuild;
import com.norvivo.core.common.poi.ExcelToHtmlConverter;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.report.AssignAttendWorkbook;
import com.norvivo.ims.asgn.report.AssignmentChangeFilterConfig;
import com.norvivo.ims.asgn.report.CompstatFilterConfig;
import com.norvivo.ims.asgn.report.MetricsDS;
import com.norvivo.ims.asgn.report.MetricsSVC;
import com.norvivo.ims.asgn.report.MetricsWorkbook;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignTimeCard;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.FilterConfigAssignTimeCard;
import com.norvivo.ims.event.info.FilterConfigAssignmentStatus;
import com.norvivo.ims.event.report.EventCompletionTargetDS;
import com.norvivo.ims.event.report.EventInmateConflictWorkbook;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateAttribute;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;
import com.norvivo.ims.inmate.report.InmateDistributionDS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.w3c.dom.Document;

/**
 * Struts actions for building and exporting the event reports
 * (report tool, workbooks and jasper reports).
 * 
 */
public class ReportActions extends CoreDispatchAction {
    /**
     * Prepares the form for the page: records the current user and the absolute action and image
     * URLs, copies the selected report into the report type, then loads facilities and agencies
     * through setViewData. generateJasperReport calls it again to rebuild this state before
     * regenerating a report.
     */
    public ActionForward init(ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request, 
            HttpServletResponse response) {

        ReportForm theForm = (ReportForm) form;
        String reportType = theForm.getSelectedReport();
         
        theForm.setCurrentUser(this.getCurrentUserProfile(request));
        
        // The URLs are built from the current request and kept on the form; getReportHeader later
        // appends the PDF icon file name to the image URL stored here.
        String url = HtmlConstants.buildFullURL(request, this.getBaseActionPath(mapping));
        theForm.setBuildURL(url);

        String imageURL = HtmlConstants.buildFullURL(request, "core/images");
        theForm.setBuildImageURL(imageURL);
        
        // set report type
        if (reportType != null) {
        	// A null selection leaves any earlier report type on the form, so the type carries
        	// over requests that post no selection.
        	theForm.setReportType(reportType);
        }
        
        setViewData(theForm, request);
        
        return mapping.findForward(getSuccessForward());
    }

    /**
     * This methods is responsible for set view data.
     * 
     * @param coreForm Object of type <code>CoreActionForm</code>.
     * @param request object of type <code>HttpServletRequest</code>
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
    	// Both loads are guarded by null checks on the form, so facilities and agencies are
    	// fetched once per form and reused on later requests. Changing the selected facility alone
    	// does not reload an agency list that is already set.
    	ReportForm theForm = (ReportForm) coreForm;
        try {
        	if ( theForm.getFacilities() == null ) {
                UserProfileInfo user = getCurrentUserProfile(request);
                // load facilities
                CoreOrganizationList facilities = user.getSecureOrganizationList("ims.event", "view");  
                if (facilities.size() == 0) {
                	throw new ApplicationException("You do not have access to any facilities. Contact Support");
                }
                else {
                	theForm.setFacilities(facilities);
                	// The first permitted facility becomes the default selection, and the agency
                	// load below needs a selected facility id to run.
                	theForm.setSelectedFacilityId(((CoreOrganizationInfo) facilities.get(0)).getPartyId());
                }
            }
        	
        	if ( (theForm.getFacilityAgencies() == null) && (theForm.getSelectedFacilityId() != null) ) {
                // Load agencies of the facility from its housing contracts
                CRMService crmSVC = new CRMService();
                // Agencies are not read directly; they are derived from the housing contracts that
                // the CRM service finds for the selected facility.
                CorrContractHousingSearch search = new CorrContractHousingSearch();
                search.setFacilityId(theForm.getSelectedFacilityId());
                CorrContractHousingList housingContracts = crmSVC.searchContractHousing(search);
                
                JurisdictionAgencyList agencyOrgList = new JurisdictionAgencyList();
                // Several housing contracts can name the same agency, and the party id lookup
                // keeps each agency once, in the order of its first contract. For contracts naming
                // agencies A, B and A, the list holds A and B.
                for (Iterator it = housingContracts.iterator(); it.hasNext();) {
                    CorrContractHousing housingCntr = (CorrContractHousing) it.next();
                    
                    if (agencyOrgList.findByPartyId(housingCntr.getAgencyId()) == null) {
                        agencyOrgList.add(housingCntr.getAgency());
                    }
                }
                
                theForm.setFacilityAgencies(agencyOrgList);
            }
        } catch (Exception e) {
            // Any failure, including the no-facility case, becomes a global "core.exception.error"
            // message with code "500" saved on the request instead of propagating, so init still
            // forwards to the success page.
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
        }
    }

    /**
     * Builds the filter-builder rule map for the report-tool flags set on the form and stores it
     * in the session under "filterInfo". Each report block is a separate if that assigns ruleMap,
     * so if more than one flag were true, the map from the last matching block would be stored.
     * Normally the rule key comes from the event service or is built per facility; the SIMPLE and
     * EXCEL filter types use a fixed key shared by every facility.
     */
    private void setupReportTool(ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request, 
            HttpServletResponse response) {
        try {
            ReportForm theForm = (ReportForm) form;
            // One EventService built with the user's profile is shared by the wait-list,
            // assignment and absence blocks for their rule keys and rule maps.
            EventService evtSvc = new EventService(this.getCurrentUserProfile(request));
            Map ruleMap = null;
            
            if ( theForm.isReportWaitList() ) {
                // A missing start date defaults to a new StandardCalendar. The metrics service
                // gets that date as both start and end, so the wait list covers that single day.
                if ( theForm.getStartDate() == null ) {
                    theForm.setStartDate(new StandardCalendar());
                } 
                String theRuleKey = evtSvc.getWaitlistRuleKey(theForm.getSelectedFacilityOrg());
                // The SIMPLE and EXCEL filter types replace the service's key with one fixed key
                // shared by all facilities, so their saved rules are common rather than per
                // facility.
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Assignment Wait List Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                
                MetricsSVC metSvc = new MetricsSVC();
                metSvc.init(getCurrentUserProfile(request),
                        theForm.getSelectedFacilityId(), 
                        theForm.getSelectedAgencyId(),
                        Arrays.asList(theForm.getAsgnCatValues()), 
                        null, 
                        theForm.getStartDate(), 
                        theForm.getStartDate());
                
                InteractionList theList = metSvc.getWaitList(true);
                // The event service builds the wait-list map from the rule key and the loaded
                // list, and is also told whether inmate STG details should be displayed.
                ruleMap = evtSvc.buildWaitListRuleMap(theRuleKey, theList, theForm.isDisplayInmateSTG());
            } 
            
            if ( theForm.isReportAssignedInmates() ) {
                if ( theForm.getStartDate() == null ) {
                    theForm.setStartDate(new StandardCalendar());
                } 
                MetricsSVC metSvc = new MetricsSVC();
                metSvc.init(getCurrentUserProfile(request),
                        theForm.getSelectedFacilityId(), 
                        theForm.getSelectedAgencyId(),
                        Arrays.asList(theForm.getAsgnCatValues()), 
                        null, 
                        theForm.getStartDate(), 
                        theForm.getStartDate());
                
                // Like the wait list, the assignment report covers only the start day. The event
                // service chooses the key for the selected facility organization, and SIMPLE and
                // EXCEL override it.
                String theRuleKey = evtSvc.getEventAssignmentRuleKey(theForm.getSelectedFacilityOrg());
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Assignments Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                
                InteractionList theList = metSvc.getActiveAssignmentList(true);
                
                // the pay rate of each assignment is taken as of the start date
                for (Iterator it = theList.iterator(); it.hasNext();) {
                    EventAssignment thisEventAsgn = (EventAssignment) it.next();
                    thisEventAsgn.setCurrPayRateAsOfDate(theForm.getStartDate());
                }
                ruleMap = evtSvc.buildEventAssignmentRuleMap(theRuleKey, theList);
            }

           if ( theForm.isReportAssignmentChanges() ) {
                // The month select can post the literal text "null". Both that and a real null
                // hide the report tool and raise an ApplicationException, which the catch at the
                // end reports through setErrorWithSuccess.
                if (theForm.getSelectedMonth() == null || theForm.getSelectedMonth().equals("null")) { 
                    theForm.setDisplayReportTool(false);
                    throw new ApplicationException("Please select a Month.");
                }
                
                // now do the business
                StandardCalendar startDate = new StandardCalendar(Integer.parseInt(theForm.getSelectedYear()), (Integer.parseInt(theForm.getSelectedMonth()) - 1), 1);
                // The period runs from the first to the last day of the chosen month. The form's
                // month is 1-based, so one is subtracted before it reaches the calendar
                // constructor: month "3" passes 2. Year and month must both parse as integers or
                // parsing throws.
                StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
                
                EventService eventSVC = new EventService(this.getCurrentUserProfile(request));
                InteractionSearch intSearch = new InteractionSearch();
                intSearch.setIntTimestampBefore(endDate); // last day of month
                intSearch.setIntTimestampAfter(startDate);// first day of month 
                intSearch.setIntFacilityId(theForm.getSelectedFacilityId());
                intSearch.setIntAgencyId(theForm.getSelectedAgencyId());
                intSearch.setLoadInmate(true);
                // Change records for the month, facility and agency come back as a plain List,
                // with inmates loaded, and are passed to the filter builder unchanged as
                // listParams/theList.
                List theList = eventSVC.searchEventAssignmentChange(intSearch);
                String theRuleKey = null;
                
                // now create filter builder map for login user
                CorePartyAltIdInfo facId =
                        theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                // The key ends with the facility's FDM alt id with its trailing zeros removed.
                // stripEnd treats "00" as a set of characters, so every trailing '0' is stripped:
                // "1200" becomes "12" and "1020" becomes "102".
                StringBuffer sb = new StringBuffer("Assignment Change Rule - "); 
                sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                theRuleKey = sb.toString();
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Assignment Changes Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                // The map names the list class, the filter config class and the Excel export
                // class, plus the saved rule to apply. The data itself goes in a nested map under
                // listParams/theList.
                ruleMap = new HashMap();
                ruleMap.put("listClassName",CoreFilteredDomainList.class.getName());
                ruleMap.put("configClassName", AssignmentChangeFilterConfig.class.getName());
                ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
                ruleMap.put("filterRuleName", theRuleKey);
                Map listParamsMap = new HashMap();
                listParamsMap.put("theList", theList);
                ruleMap.put("listParams", listParamsMap);
            }
            
            if ( theForm.isReportCompstat() ) {
                if (theForm.getSelectedMonth() == null || theForm.getSelectedMonth().equals("null")) { 
                    theForm.setDisplayReportTool(false);
                    throw new ApplicationException("Please select a Month.");
                }
                
                // now do the business
                StandardCalendar startDate = new StandardCalendar(Integer.parseInt(theForm.getSelectedYear()), (Integer.parseInt(theForm.getSelectedMonth()) - 1), 1);
                StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
                
                // Unlike the single-day reports, the metrics service here covers the whole
                // selected month, from its first to its last day, and returns compstat rows by
                // category and subcategory.
                MetricsSVC metSVC = new MetricsSVC();
                metSVC.init(getCurrentUserProfile(request), theForm.getSelectedFacilityId(), 
                        theForm.getSelectedAgencyId(), Arrays.asList(theForm.getAsgnCatValues()), null, startDate, endDate);
                List compstatList = metSVC.getCompstatByCatSubcat();
                String theRuleKey = null;
                
                // now create filter builder map for login user
                CorePartyAltIdInfo facId =
                        theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                // The key follows the same scheme as the assignment-change report with its own
                // prefix, so each report keeps separate per-facility rules.
                StringBuffer sb = new StringBuffer("Compstat Rule - "); 
                sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                theRuleKey = sb.toString();
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Compstat Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                ruleMap = new HashMap();
                ruleMap.put("listClassName",CoreFilteredDomainList.class.getName());
                ruleMap.put("configClassName", CompstatFilterConfig.class.getName());
                ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
                ruleMap.put("filterRuleName", theRuleKey);
                Map listParamsMap = new HashMap();
                listParamsMap.put("theList", compstatList);
                ruleMap.put("listParams", listParamsMap);
            }

            // all inmates (assigned and un-assigned) of the facility for a particular date
            if ( theForm.isReportAllInmateAssignments() ) {
            	// Combines every active assignment on the start date with a placeholder assignment
            	// for each inmate the handler returns outside that set. The report therefore shows
            	// assigned and unassigned inmates together, each with an assignment status.
            	if ( theForm.getStartDate() == null ) {
	                theForm.setStartDate(new StandardCalendar());
	            } 
	            MetricsSVC metSvc = new MetricsSVC();
	            metSvc.init(getCurrentUserProfile(request),
	                    theForm.getSelectedFacilityId(), 
	                    theForm.getSelectedAgencyId(),
	                    Arrays.asList(theForm.getAsgnCatValues()), 
	                    null, 
	                    theForm.getStartDate(), 
	                    theForm.getStartDate());
	            
	            String theRuleKey = null;
                
                // now create filter builder map for login user
                CorePartyAltIdInfo facId =
                        theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                // The per-facility key uses the same stripped alt id; the SIMPLE and EXCEL filter
                // types switch to the shared report key.
                StringBuffer sb = new StringBuffer("Assigned & Un-Assigned Rule - ");
                sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                theRuleKey = sb.toString();
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Assigned & Un-Assigned Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                
            	//first get all active assisgnments
	            InteractionList assignedList = metSvc.getActiveAssignmentList(true);
	            
                // the pay rate of each assignment is taken as of the start date
                for (Iterator it = assignedList.iterator(); it.hasNext();) {
                    // Each assignment's pay rate is resolved for the report day, so rates in
                    // effect on other dates do not show.
                    EventAssignment thisEventAsgn = (EventAssignment) it.next();
                    thisEventAsgn.setCurrPayRateAsOfDate(theForm.getStartDate());                    
                }
	            
   	            // now get all the unassinged inmates
	           	InmateBusinessHandler inbh = new InmateBusinessHandler();    	           	
	            // The inmate ids from the active assignments are passed as the exclusion list for
	            // the facility, agency and start date. The handler's result provides the inmates
	            // to cover with placeholders.
	            InmateList unassignedInmates = inbh.getInmatesExluding(theForm.getSelectedFacilityId(), theForm.getSelectedAgencyId(), theForm.getStartDate(), assignedList.getUniqueInmateIdList());
                
                // mark the inmates of the active assignments as ASSIGNED
	            for (Iterator it = assignedList.iterator(); it.hasNext();) {
	                EventAssignment asgn = (EventAssignment) it.next();
	                // Real assignment rows get the status ASSIGNED, so every row in the combined
	                // list carries a status value for the filter config.
	                asgn.getInmate().setAssignmentStatus("ASSIGNED");
	            }
	            
                //now for each unassigned inmate create a dummy assignment and add to the assignedList
	            int dummyId = -1;
	            for (Iterator it = unassignedInmates.iterator(); it.hasNext();) {
	                InmateInfo inmate = (InmateInfo) it.next();
	                EventAssignment dummy = new EventAssignment();
	                dummy.setInteractionId(new Long(dummyId));
	                dummyId--;
	                
	        		//set correct status for logic later on
	        		InmateAttribute theAttr =inmate.getAttributeList().getAssignmentStatus();
	        		if ( theAttr != null && theAttr.getTextValue() != null ) {
	        			inmate.setAssignmentStatus(theAttr.getTextValue());
	        		} else {
	        			if ( "Perm Released".equals(inmate.getLatestBooking().getSupervisionStatusDesc())) {
	        				//has been released
	        				inmate.setAssignmentStatus("UNASSIGNED(RELEASED)");
	        			} else {
	        				inmate.setAssignmentStatus("UNASSIGNED(ORIENTATION)");
	        			}
	        		}
	        		
	                dummy.setInmate(inmate);
	                // The placeholders go into the same InteractionList as the real assignments,
	                // and that combined list is passed as theList under
	                // FilterConfigAssignmentStatus.
	                assignedList.add(dummy);
	            }
	            
                ruleMap = new HashMap();
                ruleMap.put("listClassName",CoreFilteredDomainList.class.getName());
                ruleMap.put("configClassName", FilterConfigAssignmentStatus.class.getName());
                ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
                ruleMap.put("filterRuleName", theRuleKey);
                Map listParamsMap = new HashMap();
                listParamsMap.put("theList", assignedList);
                ruleMap.put("listParams", listParamsMap);
            	            	           	
            }

           // Lists only the inmates without an active assignment on the start day. Those inmates
           // themselves, not assignments, become the report rows.
           if ( theForm.isReportUnAssignedInmates() ) {
               if ( theForm.getStartDate() == null ) {
                   theForm.setStartDate(new StandardCalendar());
               } 
               MetricsSVC metSvc = new MetricsSVC();
               metSvc.init(getCurrentUserProfile(request),
                       theForm.getSelectedFacilityId(), 
                       theForm.getSelectedAgencyId(),
                       Arrays.asList(theForm.getAsgnCatValues()), 
                       null, 
                       theForm.getStartDate(), 
                       theForm.getStartDate());
                              
               String theRuleKey = null;
               
               // now create filter builder map for login user
               CorePartyAltIdInfo facId =
                       theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
               StringBuffer sb = new StringBuffer("Un-Assigned Rule - ");
               sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
               theRuleKey = sb.toString();
               if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
               	theRuleKey = "Un-Assigned Report";
               }
               theForm.setReportToolRuleKey(theRuleKey);
               
              
            //first get assigned inmates
	            InteractionList assignedList = metSvc.getActiveAssignmentList(false);
               	InmateBusinessHandler inbh = new InmateBusinessHandler();    	           	
   	            // now get all the unassinged inmates
   	           	InmateList theList = inbh.getInmatesExluding(theForm.getSelectedFacilityId(), 
   	           			theForm.getSelectedAgencyId(), theForm.getStartDate(), 
   	           			assignedList.getUniqueInmateIdList());
               ruleMap = new HashMap();
               // Here the class names are literal strings rather than .class.getName() values, so
               // renaming those classes would not be caught when compiling this code.
               ruleMap.put("listClassName","com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
               ruleMap.put("configClassName", "com.norvivo.ims.inmate.info.InmateFilterConfig");
               ruleMap.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
               ruleMap.put("filterRuleName", theRuleKey);
               Map listParamsMap = new HashMap();
               listParamsMap.put("theList", theList);
               ruleMap.put("listParams", listParamsMap);
           }

           if ( theForm.isReportInmateAbsences() ) {
                // Both bounds default to newly created StandardCalendar values when empty, so with
                // no dates entered the absence range starts and ends on the same day.
                if ( theForm.getStartDate() == null ) {
                    theForm.setStartDate(new StandardCalendar());
                }
                if ( theForm.getEndDate() == null ) {
                    theForm.setEndDate(new StandardCalendar());
                }
                MetricsSVC metSvc = new MetricsSVC();
                metSvc.init(getCurrentUserProfile(request),
                        theForm.getSelectedFacilityId(), 
                        theForm.getSelectedAgencyId(),
                        Arrays.asList(theForm.getAsgnCatValues()), 
                        null, 
                        theForm.getStartDate(), 
                        theForm.getEndDate());
                
                String theRuleKey = evtSvc.getEventAttendInmateRuleKey(theForm.getSelectedFacilityOrg());
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Event Attendance Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                
                // Absences for the start-to-end range come from the metrics service as an
                // EventAttendInmateList, which the event service turns into the rule map under the
                // chosen key.
                EventAttendInmateList theList = metSvc.getAbsentInmateList(true, true);

                ruleMap = evtSvc.buildEventAttendInmateRuleMap(theRuleKey, theList);
            }

            if ( theForm.isReportPayroll() ) {
                if (theForm.getSelectedMonth() == null || theForm.getSelectedMonth().equals("null")) { 
                    theForm.setDisplayReportTool(false);
                    throw new ApplicationException("Please select a Month.");
                }
                
                // now do the business
                StandardCalendar startDate = new StandardCalendar(Integer.parseInt(theForm.getSelectedYear()), (Integer.parseInt(theForm.getSelectedMonth()) - 1), 1);
                StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
                
                MetricsSVC metSVC = new MetricsSVC();
                metSVC.init(getCurrentUserProfile(request), theForm.getSelectedFacilityId(), 
                        theForm.getSelectedAgencyId(), Arrays.asList(theForm.getAsgnCatValues()), null, startDate, endDate);
                // The month's assignments and time cards are loaded separately and joined below by
                // assignment id.
                InteractionList assignments = metSVC.getAssignmentList(true);
                EventAssignTimeCardList timeList = metSVC.getTimeCardList();

                List recordList = new ArrayList();
                Map record = null;
                // Each row is a map with "assign" and "timecard" entries, the record shape handed
                // to FilterConfigAssignTimeCard. The time card is whatever findByAssignmentId
                // returns for that assignment's interaction id.
                for (Iterator it = assignments.iterator(); it.hasNext();) {
                    EventAssignment asgn = (EventAssignment) it.next();
                    EventAssignTimeCard time =
                            timeList.findByAssignmentId(asgn.getInteractionId());

                    record = new HashMap();
                    record.put("assign", asgn);
                    record.put("timecard", time);

                    recordList.add(record);
                }
                

                // now create filter builder map for login user
                String theRuleKey = null;
                // The key follows the same per-facility alt id scheme; the SIMPLE and EXCEL filter
                // types use the shared "Payroll Report" key.
                CorePartyAltIdInfo facId =
                        theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                StringBuffer sb = new StringBuffer("Payroll Report - "); 
                sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                theRuleKey = sb.toString();
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Payroll Report";
                }
                theForm.setReportToolRuleKey(theRuleKey);
                ruleMap = new HashMap();
                ruleMap.put("listClassName",CoreFilteredDomainList.class.getName());
                ruleMap.put("configClassName", FilterConfigAssignTimeCard.class.getName());
                ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
                ruleMap.put("filterRuleName", theRuleKey);
                Map listParamsMap = new HashMap();
                listParamsMap.put("theList", recordList);
                ruleMap.put("listParams", listParamsMap);
                
                // build header: facility[/agency] and the period start and end dates
                StringBuffer hdr = new StringBuffer("Payroll: ");
                hdr.append(theForm.getSelectedFacilityName());
                // The agency name is appended only when an agency is selected, giving for example
                // "Payroll: North/Agency A", followed by the start and end dates on their own
                // lines.
                if (theForm.getSelectedAgencyId() != null) {
                    hdr.append("/");
                    hdr.append(theForm.getSelectedAgencyName());
                }
                hdr.append("\nPeriod Start: ");
                hdr.append(startDate.getDateAsString());
                hdr.append("\nPeriod End: ");
                hdr.append(endDate.getDateAsString());
                
                // The header summary travels in the rule map with the data, so the filter builder
                // can show the facility and period above the payroll rows.
                ruleMap.put("headerSummary", hdr.toString());
            }
            
            if ( theForm.isReportInmateSchedConflicts() ) {
                if (theForm.getSelectedMonth() == null || theForm.getSelectedMonth().equals("null")) { 
                    theForm.setDisplayReportTool(false);
                    throw new ApplicationException("Please select a Month.");
                }
                
                // Only the month check and the rule key happen here. The conflict workbook, built
                // from the login name, facility, categories, year and month, supplies its own
                // filter-builder map.
                String theRuleKey = null;
                // now create filter builder map for login user
                CorePartyAltIdInfo facId =
                        theForm.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                StringBuffer sb = new StringBuffer("Inmate Schedule Conflicts - "); 
                sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                theRuleKey = sb.toString();
                
                if ( "SIMPLE".equals(theForm.getReportToolFilterType()) || "EXCEL".equals(theForm.getReportToolFilterType())) {
                	theRuleKey = "Inmate Schedule Conflicts";
                }
                // create workbook and populate data
                EventInmateConflictWorkbook wb = new EventInmateConflictWorkbook(
                        getCurrentUserProfile(request).getLoginName(), 
                        theForm.getSelectedFacilityId(),
                        theForm.getSelectedFacilityName(),
                        Arrays.asList(theForm.getAsgnCatValues()),
                        theForm.getSelectedYear(),
                        theForm.getSelectedMonth());
                
                ruleMap = wb.getFilterBuilderMap();
                // The rule name is put into the workbook's map after it is built, so the key
                // chosen above replaces any name the workbook set.
                ruleMap.put("filterRuleName", theRuleKey);
                theForm.setReportToolRuleKey(theRuleKey);
            }
                
            // For EXCEL, the rule map is copied and merged with what loadFilterWidget returns for
            // it, and the dataList entry is dropped before saving. The copy leaves ruleMap itself
            // untouched. Other filter types store the rule map directly.
            if ( theForm.getReportToolFilterType().equals("EXCEL")) {
                FilterUtil futil = new FilterUtil();
                Map filterMap = new HashMap();
                filterMap.putAll(ruleMap);
                filterMap.putAll(futil.loadFilterWidget(ruleMap, new StringBuffer()));
                filterMap.remove("dataList"); // remove the datalist so we don't save a bunch of info we don't need.
                request.getSession().setAttribute("filterInfo", filterMap);
            } else {
                request.getSession().setAttribute("filterInfo", ruleMap);
            }
            
        } catch (Exception e) {
            // Errors, including the month checks above, go through setErrorWithSuccess so the page
            // still renders with the message shown.
            setErrorWithSuccess(e, mapping, request);
        }
    }
    
    /**
     * This methods is responsible for populate HSSFWorkbook with data.
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     */
    private void generateWorkbookReport(ActionMapping mapping, 
                                           ActionForm form, 
                                           HttpServletRequest request, 
                                           HttpServletResponse response) {
        ReportForm theForm = (ReportForm) form;
        
        try {
            // Each workbook type builds its workbook during buildReport and stores it on the form;
            // generateExcel and generateHtml later stream that stored object.
            if ( theForm.isReportAssignAttend() ) {
                // create workbook and populate data
                AssignAttendWorkbook wb = new AssignAttendWorkbook("", getCurrentUserProfile(request), 
                        theForm.getSelectedFacilityId(),
                        theForm.getSelectedFacilityName(),
                        theForm.getSelectedAgencyId(),
                        theForm.getSelectedAgencyName(),
                        theForm.getSelectedYear(),
                        theForm.getSelectedMonth(),
                        Arrays.asList(theForm.getAsgnCatValues()));
                
                // The attendance workbook uses the selected facility, agency, year, month and
                // categories, and is built with an empty first argument.
                theForm.setWorkbookReport(wb.buildWorkbook());
            }
            
            // The business-unit metrics workbook spans every facility the user may view. It passes
            // the whole facility id list, nulls for the three other filters, and only the year and
            // month from the form.
            if ( theForm.isReportMetricsBU() ) {
                // create workbook and populate data
                MetricsWorkbook wb = new MetricsWorkbook("", 
                        getCurrentUserProfile(request).getLoginName(), 
                        theForm.getFacilities().getOrganizationIdList(),
                        null,
                        null,
                        null,
                        theForm.getSelectedYear(),
                        theForm.getSelectedMonth());
                
                theForm.setWorkbookReport(wb.buildWorkbook());
            }
            
            if ( theForm.isReportMetricsFacility() ) {
            }

        } catch (Exception e) {
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
            
            // Clearing the workbook on failure means a workbook from an earlier request is not
            // left on the form after an error.
            theForm.setWorkbookReport(null);
        }
        
    }
    
    /**
     * This methods is responsible for populate JasperReport with data.
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     * @param boolean pagination
     */
    private void generateJasperReport(ActionMapping mapping, 
                                        ActionForm form, 
                                        HttpServletRequest request, 
                                        HttpServletResponse response,
                                        boolean pagination) {
        ReportForm theForm = (ReportForm) form; 

        // report is always regenerated each time EXCEPT when
        // corresponding action doesn't require to load the report.
        if ((theForm.getTheReport() == null) || !pagination) {
            // buildReport always passes true but clears theReport first, so calls from there
            // always rebuild. A stored report is reused only when a caller passes true while a
            // report is already on the form.
            String reportType = theForm.getSelectedReport();

            // a "reportType" request parameter overrides the selected report
            String theId = request.getParameter("reportType");
            if (theId != null) {
                reportType = theId;
                theForm.setSelectedReport(reportType);
            }
            // init runs when a report type is known and again when the form still has no report
            // type, so it may run twice. Each run refreshes the user, the URLs and the report
            // type.
            if (reportType != null) {
                init(mapping,form,request,response);
            }
            if ( theForm.getReportType() == null ) {
                init(mapping,form,request,response);
            }

            try {
                String reportFile = null;
                // One compiled .jasper path is chosen by the report flags; if several were true,
                // the last one checked would set it. The file must exist on disk, otherwise a
                // JRRuntimeException becomes the error message.
                if ( theForm.isReportMonthly() ) {
                    reportFile = "/opt/applications/ccanet/resources/ims/reports/asgn/AsgnMetrics.jasper";
                }
                if ( theForm.isReportEventCompletionDays() ) {
                    reportFile = "/opt/applications/ccanet/resources/ims/reports/events/EventCompletionDays.jasper";
                }
                if ( theForm.isReportInmateAsgnStat() ) {
                    reportFile = "/opt/applications/ccanet/resources/ims/reports/inmate/InmateDistribution.jasper";
                }
                if (!new File(reportFile).exists()){
                    throw new JRRuntimeException("The .jasper file not found. The report design must be compiled first.");
                }
                
                // load the compiled .jasper report
                JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile);
    
                Map parameters = new HashMap();
                 
                // Every report receives the facility id and name; each report's own block adds its
                // remaining parameters.
                parameters.put("facilityId", theForm.getSelectedFacilityId());
                parameters.put("facility", theForm.getSelectedFacilityName());

                if ( theForm.isReportMonthly() ) {
                    // The number of selected categories is passed as PARM_NBR_CATEGORIES: three
                    // checked categories give 3.
                    parameters.put("PARM_NBR_CATEGORIES", new Integer(theForm.getAsgnCatValues().length));
                    parameters.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
                    
                    MetricsDS rptDS =
                        new MetricsDS("Programs Monthly Report", getCurrentUserProfile(request), 
                                theForm.getSelectedFacilityId(),
                                theForm.getSelectedFacilityName(),
                                theForm.getSelectedAgencyId(),
                                theForm.getSelectedAgencyName(),
                                theForm.getSelectedYear(),
                                theForm.getSelectedMonth(),
                                theForm.getAsgnCatValues());
                    
                    // The batch request carries the user's login and email, the report file, the
                    // parameters, an empty connection string, the MetricsDS data source, the PDF
                    // attachment name and the email text.
                    String connectionDS = new String();
                    UserProfileInfo user = getCurrentUserProfile(request);
                    String attachmentFileName = "Programs Monthly Report.pdf";
                    String customMsg = "This email contains an attached pdf file containing the output of the Programs Monthly Report," +
                                " utilizing the parameters that you selected.";
                    
                    // the monthly report is generated in batch and sent to the user by email
                    JasperReportRequestBuild jasperReportRB = 
                        new JasperReportRequestBuild(user.getLoginName(),
                                                     user.getEmail(),
                                                     reportFile,
                                                     parameters,
                                                     connectionDS,
                                                     rptDS,
                                                     attachmentFileName, customMsg);
                    // Submitting queues the batch event, and nothing is filled here. theReport
                    // therefore stays null for the monthly report; buildReport sets the batch flag
                    // and generatePDF skips it.
                    jasperReportRB.submitReportBatchEvent();
                }

                if ( theForm.isReportEventCompletionDays() ) {
                    // Completion-days reports are filled synchronously from
                    // EventCompletionTargetDS for the selected year, month and categories, and
                    // kept on the form for the HTML and PDF exports.
                    parameters.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
                    
                    EventCompletionTargetDS rptDS = 
                        new EventCompletionTargetDS(getCurrentUserProfile(request), 
                                theForm.getSelectedFacilityId(),
                                theForm.getSelectedFacilityName(),
                                theForm.getSelectedYear(),
                                theForm.getSelectedMonth(),
                                theForm.getAsgnCatValues());
                    
                    // Lastly generate the report, parms are passed in as a Map and the DS is passed in 
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);
               
                    theForm.setTheReport(jasperPrint);
                }

                if ( theForm.isReportInmateAsgnStat() ) {
                    // A missing start date defaults to a new StandardCalendar, which sets the
                    // custody date for the inmate search.
                    if ( theForm.getStartDate() == null ) {
                        theForm.setStartDate(new StandardCalendar());
                    } 
                    
                    // Now load all inmates in custody at the facility
                    InmateBusinessHandler inbh = new InmateBusinessHandler();
                    InmateSearch inSearch = new InmateSearch();
                    // Up to 7000 inmates in custody on the start date are loaded with their
                    // assignments and attributes for the selected facility and agency.
                    inSearch.setMaxResults(new Integer(7000));
                    inSearch.setLoadInmateAssignments(true);
                    inSearch.setLoadInmateAttributes(true);
                    inSearch.setInCustodyAsOfDate(theForm.getStartDate());
                    inbh.setSearchFacility_Agency(inSearch, theForm.getSelectedFacilityId(), theForm.getSelectedAgencyId());
                    
                    InmateList inmList = inbh.searchInmateInfo(inSearch);

                    parameters.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
                    
                    // The distribution data source gets the inmate list and the attribute name
                    // "assignmentStatus", along with the facility name, agency name and date it
                    // reports.
                    InmateDistributionDS rptDS = 
                        new InmateDistributionDS("Assignment Status", 
                                                    theForm.getSelectedFacilityName(), 
                                                    theForm.getSelectedAgencyName(),
                                                    theForm.getStartDate(),
                                                    inmList,
                                                    "assignmentStatus");
                    
                    // Lastly generate the report, parms are passed in as a Map and the DS is passed in 
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);
               
                    theForm.setTheReport(jasperPrint);
                }
            } catch (Exception e) {
                CoreActionMessages errors = this.getActionErrors(request);
                ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
                errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
                this.saveErrors(request, errors);
                
                // A failed load or fill clears theReport, so a report from an earlier request is
                // not left on the form after an error.
                theForm.setTheReport(null);
            }
        }
    }
    
    /**
     * This methods is responsible for building the selected report.
     * 
     * @param mapping mapping object of type <code>ActionMapping</code>
     * @param form object of type <code>ActionForm</code>
     * @param request object of type <code>HttpServletRequest</code>
     * @param response object of type <code>HttpServletResponse</code>
     * @return ActionForward
     */
    public ActionForward buildReport(ActionMapping mapping, 
                                       ActionForm form, 
                                       HttpServletRequest request, 
                                       HttpServletResponse response)  {
        try {
            // Clearing theReport first forces generateJasperReport to rebuild even though it is
            // called with pagination set to true.
            ReportForm theForm = (ReportForm) form;
            theForm.setTheReport(null);

            // Monthly, completion-days and attendance reports need a month, and the literal "null"
            // from the month select is rejected here. Report-tool reports make the same check
            // inside setupReportTool.
            if ( (theForm.isReportMonthly() || theForm.isReportEventCompletionDays()
                                            || theForm.isReportAssignAttend() )
                            && theForm.getSelectedMonth().equals("null")) { 
                throw new ApplicationException("Please select a Month.");
            }
            
            // The branch follows the selected report's display name: names containing "Report
            // Tool" go to the filter builder, names containing "Workbook" to the spreadsheet path,
            // and all others are Jasper reports.
            if ( theForm.getSelectedReport().contains("Report Tool")) {
                theForm.setDisplayReportTool(true);
                setupReportTool(mapping,form,request,response);
            } else if ( theForm.getSelectedReport().contains("Workbook")) {
                // After the workbook is built, the workbook display flag is what generateExcel and
                // generateHtml check before streaming it.
                generateWorkbookReport(mapping, form, request, response);
                if ( theForm.isReportMetricsBU() ) {
                    theForm.setDisplayWorkbook(true);
                } else {    
                    theForm.setDisplayWorkbook(true);
                }       
            } else { 
                // regenerate the jasper report; the monthly report is shown as a batch report
                generateJasperReport(mapping, form, request, response, true);
                // The monthly report is emailed in batch, so it only sets the batch flag; other
                // Jasper reports set the display flag that generateHtml checks.
                if ( theForm.isReportMonthly() ) {
                    theForm.setDisplayBatchReport(true);
                } else {    
                    theForm.setDisplayReport(true);
                }       
            }    
        } catch (Exception e) {
            // Validation failures such as a missing month return through setErrorWithSuccess, so
            // the page is shown again with the message.
            return setErrorWithSuccess(e, mapping, request);
        }

        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * This methods is responsible for generating an excel output.
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     */
    public ActionForward generateExcel(ActionMapping mapping, 
                                       ActionForm form, 
                                       HttpServletRequest request, 
                                       HttpServletResponse response) {
        ReportForm theForm = (ReportForm) form;

        try {
            // Only a workbook that buildReport flagged for display is written; when the flag is
            // off, the response stays empty.
            if (theForm.isDisplayWorkbook()) {
                String fileName = "report.xls";
                if ( theForm.isReportAssignAttend() ) {
                    fileName = "Assignment_Attendance.xls";
                }
        
                // The headers discourage caching and send the file as an Excel attachment named
                // for the attendance workbook, or report.xls for other workbooks.
                response.setDateHeader("Last-Modified", System.currentTimeMillis());
                response.addHeader("Pragma", "no-cache");
                response.addHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, max-age=0");
                response.addHeader("Pragma", "Public");
                response.setContentType("application/vnd.ms-excel");
                response.addHeader("Content-disposition", "attachment;filename=" + fileName);
        
                // The stored workbook writes itself directly into the servlet output stream.
                theForm.getWorkbookReport().write(response.getOutputStream());
            }
        } catch (Exception e) {
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
            
        }
        
        // Returning null tells Struts the response has already been written, so no forward is
        // followed.
        return null;
    }
    
    /**
     * This methods is responsible for generating an html output.
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     */
    public ActionForward generateHtml(ActionMapping mapping, 
                                       ActionForm form, 
                                       HttpServletRequest request, 
                                       HttpServletResponse response) {
        ReportForm theForm = (ReportForm) form;

        try {
            // The workbook and Jasper checks are independent, so each display flag that is set
            // adds its own HTML to the response.
            if (theForm.isDisplayWorkbook()) {
                String fileName = "report.html";
                // The converter fills a new empty DOM document. Column headers and row numbers are
                // switched off so only the cell contents appear.
                ExcelToHtmlConverter excelToHtmlConverter = 
                    new ExcelToHtmlConverter(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
                excelToHtmlConverter.setOutputColumnHeaders(false);
                excelToHtmlConverter.setOutputRowNumbers(false);
                if ( theForm.isReportAssignAttend() ) {
                    fileName = "Assingment_Attendance.html";
                }
                
                excelToHtmlConverter.processWorkbook(theForm.getWorkbookReport());
                Document doc = excelToHtmlConverter.getDocument();
                response.setContentType("text/html");
        
                DOMSource domSource = new DOMSource(doc);
                StreamResult streamResult = new StreamResult(response.getOutputStream());
         
                // set up the transformation
                TransformerFactory tf = TransformerFactory.newInstance();
                // A default transformer serializes the DOM as indented UTF-8 HTML directly into
                // the response stream.
                Transformer serializer = tf.newTransformer();
                serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                serializer.setOutputProperty(OutputKeys.INDENT, "yes");
                serializer.setOutputProperty(OutputKeys.METHOD, "html");
                
                // create the transformation
                serializer.transform(domSource, streamResult);
            }
            if (theForm.isDisplayReport()) {
                // The HTML exporter writes to the response writer, starting with getReportHeader's
                // markup and its PDF link.
                JasperPrint jasperPrint = theForm.getTheReport();
                
                JRHtmlExporter exporter = new JRHtmlExporter();
                exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER, getReportHeader(theForm));
                exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
                exporter.setParameter(JRExporterParameter.OUTPUT_WRITER, response.getWriter());
                exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, HtmlConstants.buildFullURL(request, "jasperImage?image="));
                exporter.setParameter(JRHtmlExporterParameter.IS_OUTPUT_IMAGES_TO_DIR, Boolean.TRUE);
                // Images are written into the web app's core/images/report directory, and the
                // later IMAGES_URI setting points at the same path, so the saved images are served
                // from there.
                exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME, request.getRealPath("/core/images/report/"));
                exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, HtmlConstants.buildFullURL(request, "core/images/report/"));
               
                exporter.exportReport();
            }
        } catch (Exception e) {
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
                
        }
        
        return null;
    }
    
    
    /**
     * This methods is responsible for generating a PDF output.
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     */
    public ActionForward generatePDF(ActionMapping mapping, 
                                       ActionForm form, 
                                       HttpServletRequest request, 
                                       HttpServletResponse response) {

        try {
            ReportForm theForm = (ReportForm) form;
            
            // The monthly report is only emailed and never filled, so it is skipped; every other
            // report streams the stored JasperPrint as an inline PDF.
            if (!theForm.isReportMonthly()) {
                JasperPrint jasperPrint = theForm.getTheReport();
    
                response.setContentType("application/pdf");
                response.addHeader("Content-disposition", "inline; filename=report.pdf");
                
                JRPdfExporter corepdfExporter = new JRPdfExporter();
                corepdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
                corepdfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
                corepdfExporter.exportReport();
            
                // Flushing sends the exported bytes before the null return marks the response as
                // complete.
                response.getOutputStream().flush();

            }
        } catch (Exception e) {
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
                
        }
            
        return null;
    }

    /**
     * Produces the opening HTML that the Jasper exporter writes after: a head with a UTF-8 meta
     * tag and undecorated links, a small table with a PDF link when a report is selected, then an
     * open centered DIV and table for the report body.
     */
    private String getReportHeader(ReportForm theForm) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>\n");
        sb.append("<head>\n");
        sb.append("  <title></title>\n");
        sb.append("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>\n");
        sb.append("  <style type=\"text/css\">\n");
        sb.append("    a {text-decoration: none}\n");
        sb.append("  </style>\n");
        sb.append("</head>\n");
        sb.append("<body text=\"#000000\" link=\"#000000\" alink=\"#000000\" vlink=\"#000000\">\n");
        sb.append("<table border=\"0\" width=\"110px\" cellspacing=\"0\" cellpadding=\"0\">\n");
        sb.append("<tr>");
        if (!"".equals(theForm.getSelectedReport())) {
            // PDF saving
            sb.append("<td>&nbsp;</td><td><a href=\"/ccanet/ims/eventReport.do?reqCode=generatePDF\" title=\"Printable Version\">\n");
            sb.append("<img src=\"");
            sb.append(theForm.getBuildImageURL());
            sb.append("/download_pdf.gif\" border=\"0\">\n");
            sb.append("</a></td></tr>\n");
            sb.append("</table>\n");
        }
        
        sb.append("<DIV align=\"center\"> ");
        
        sb.append("<table>\n");
        
        return sb.toString();
    }

    /**
     * Switching reports drops the previous JasperPrint and all four display flags, so none of the
     * earlier output shows, and then refresh redraws the page.
     */
    public ActionForward chooseReport(ActionMapping mapping, 
                                      ActionForm form, 
                                      HttpServletRequest request, 
                                      HttpServletResponse response) throws Exception {
        ReportForm theForm = (ReportForm) form;
        
        // Reset theReport to null
        theForm.setTheReport(null);
        theForm.setDisplayReport(false);
        theForm.setDisplayBatchReport(false);
        theForm.setDisplayReportTool(false);
        theForm.setDisplayWorkbook(false);
        return refresh(mapping, form, request, response);
    }
}
