/*
 * Struts dispatch actions drive an education reporting page: choosing a report, checking its
 * criteria, filling a JasperReports print and exporting it to HTML or PDF, or building the data
 * for the grade gain report tool. All state between requests lives on the EducationForm: the
 * selected report, the filled JasperPrint, the display flags and the cached facility and agency
 * lists. buildReport is the usual entry point; it clears the stored print and either fills a new
 * one through generatePrint or prepares the session "filterInfo" map through setupReportTool.
 * generateHtml and generatePDF then write the stored print straight to the response and return a
 * null forward.
 */
package com.norvivo.ims.edu.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.norvivo.ims.asgn.report.MetricsDS;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.TabeInteraction;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.edu.info.FilterConfigGradeGain;
import com.norvivo.ims.edu.report.GradeGainHelper;
import com.norvivo.ims.edu.report.LastTestDS;
import com.norvivo.ims.edu.report.TabeGLReportInfo;
import com.norvivo.ims.edu.report.TabeGLReportInfoList;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.inmate.report.InmateReportService;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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

/**
 * Each public method taking the Struts mapping, form, request and response is a dispatch target;
 * every one casts the form to EducationForm, so the mapping must bind that form type.
 */
public class ReportEduAction extends CoreDispatchAction
{


    /**
     * Prepares the form for display: stores the absolute base action URL and the image URL used by
     * the HTML header, copies the selected report into the report type, and loads the lookup
     * lists. generatePrint calls it again after a "reportType" request parameter has changed the
     * selection.
     */
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        EducationForm eduForm = (EducationForm) form;
        String reportType = eduForm.getSelectedReport();
        String url = HtmlConstants.buildFullURL(request, this.getBaseActionPath(mapping));
        eduForm.setBuildURL(url);
        String imageURL = HtmlConstants.buildFullURL(request, "core/images");
        eduForm.setBuildImageURL(imageURL);
        // A null selection leaves the current report type in place rather than clearing it.
        if (reportType != null)
        {
            eduForm.setReportType(reportType);
        }
        this.setViewData(eduForm, request);
        return mapping.findForward(getSuccessForward());
    }

    /**
     * Failures are not thrown. They become a global "core.exception.error" message with code "500"
     * saved on the request, so the page still renders.
     */
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
    {
        EducationForm eduForm = (EducationForm) coreForm;
        try
        {
            // Load the facilities this user may view
            if (eduForm.getEduFacilities() == null)
            {
                UserProfileInfo user = getCurrentUserProfile(request);
                CoreOrganizationList facilities = user.getSecureOrganizationList("ims.inmate.edu", "view");
                eduForm.setEduFacilities(facilities);
            }
            // Agencies are looked up only once a facility is selected and only while no list is
            // cached. Changing the facility therefore keeps the old agencies unless the form
            // clears them.
            if ((eduForm.getFacilityAgencies() == null) && (eduForm.getSelectedFacilityId() != null))
            {
                CRMService crmSVC = new CRMService();
                CorrContractHousingSearch search = new CorrContractHousingSearch();
                search.setFacilityId(eduForm.getSelectedFacilityId());
                CorrContractHousingList housingContracts = crmSVC.searchContractHousing(search);
                JurisdictionAgencyList agencyOrgList = new JurisdictionAgencyList();
                java.util.Iterator it = housingContracts.iterator();
                while (it.hasNext())
                {
                    CorrContractHousing housingCntr = (CorrContractHousing) it.next();
                    // Deduplicates by agency party id. For example, three contracts held by
                    // agencies A, A and B give the list [A, B], in first-seen order.
                    if (agencyOrgList.findByPartyId(housingCntr.getAgencyId()) == null)
                    {
                        agencyOrgList.add(housingCntr.getAgency());
                    }
                }
                eduForm.setFacilityAgencies(agencyOrgList);
            }
        }
        catch (Exception e)
        {
            CoreActionMessages errors = this.getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
        }
    }

    /**
     * Fills the selected report and stores the result in the form. The report is rebuilt when none
     * exists yet or when pagination is off.
     */
    private void generatePrint(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, boolean pagination)
    {
        EducationForm eduForm = (EducationForm) form;

        // buildReport clears the stored print and passes true, so it always refills. generatePDF
        // passes false, which forces a refill even when a print exists.
        if ((eduForm.getTheReport() == null) || (pagination == false))
        {
            // A "reportType" request parameter overrides the selected report
            String reportType = eduForm.getSelectedReport();
            String theId = request.getParameter("reportType");
            if (theId != null)
            {
                reportType = theId;
                eduForm.setSelectedReport(reportType);
            }

            if (reportType != null)
            {
                // init copies the new selection into the report type and refreshes the URLs and
                // lookup lists before the fill reads them.
                this.init(mapping, form, request, response);
            }

            if (eduForm.getReportType() == null)
            {
                this.init(mapping, form, request, response);
            }

            try
            {
                String reportFile = null;
                // The compiled design is picked by the form's monthly or last test flag. If both
                // are true, the last test design wins because it is assigned second.
                if (eduForm.isMonthlyReport())
                { reportFile = "/opt/applications/ccanet/resources/ims/reports/asgn/AsgnMetrics.jasper"; }
                if (eduForm.isLastTest())
                { reportFile = "/opt/applications/ccanet/resources/ims/reports/edu/LastTest.jasper"; }

                //check the existence of the jasper file / report design has been compiled
                if (!new File(reportFile).exists())
                {
                    throw new JRRuntimeException("The .jasper file not found. The report design must be compiled first.");
                }

                // The design is loaded from disk on every fill.
                JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile);

                // PARAMETERS MAP PASSED TO THE FILLER
                Map parameters = new HashMap();

                // add parameters to the map
                parameters.put("facilityId", eduForm.getSelectedFacilityId());
                parameters.put("facility", eduForm.getSelectedFacilityName());

                // The data source is chosen by the report type text ("monthly" or "lastTest"),
                // separately from the flags that picked the design file. If the type matches
                // neither, nothing is filled and the stored print stays as it was.
                if ("monthly".equals(eduForm.getReportType()))
                {
                    // The category count lets the design size its columns from the categories
                    // chosen on the form.
                    parameters.put("PARM_NBR_CATEGORIES", new Integer(eduForm.getAsgnCatValues().length));
                    parameters.put("IS_IGNORE_PAGINATION", Boolean.FALSE);

                    MetricsDS rptDS = new MetricsDS("Programs Monthly Report", getCurrentUserProfile(request), eduForm.getSelectedFacilityId(),
                                                    eduForm.getSelectedFacilityName(), eduForm.getSelectedAgencyId(), eduForm.getSelectedAgencyName(),
                                                    eduForm.getSelectedYear(), eduForm.getSelectedMonth(), eduForm.getAsgnCatValues());

                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);

                    eduForm.setTheReport(jasperPrint);
                }

                if ("lastTest".equals(eduForm.getReportType()))
                {
                    StandardCalendar parmDate = new StandardCalendar();

                    // The report is based on the current date
                    eduForm.setReportBaseDate(parmDate);

                    // The last test report takes its day threshold and assessment label from the
                    // form. The reference date is the moment the report is filled, so refilling
                    // for a PDF can shift the cut-off.
                    parameters.put("daySinceTabe", eduForm.getDaysSinceTest());
                    parameters.put("assessmentDesc",eduForm.getSelectedAssessmentName());
                    if (pagination == false)
                    {
                        parameters.put("IS_IGNORE_PAGINATION", Boolean.FALSE);

                    }

                    // No start date is given, only the base date, so the helper works back from
                    // today by the days-since-test value.
                    GradeGainHelper ggHelper = new GradeGainHelper(eduForm.getSelectedFacilityId(), null, eduForm.getReportBaseDate(),eduForm.getSelectedAssessment());

                    Map theInmateMap;
                    // Only the exact assessment key "EduEvalInt_TABE" uses the TABE-specific
                    // query. Any other assessment uses the general last test query.
                    if (eduForm.getSelectedAssessment().equals("EduEvalInt_TABE"))
                    {
                    	theInmateMap = ggHelper.runLastTabeReportInfo(eduForm.getDaysSinceTest());
                    }
                    else
                    {
                    	theInmateMap = ggHelper.runLastTestReportInfo(eduForm.getDaysSinceTest());
                    }

                    LastTestDS rptDS = new LastTestDS(theInmateMap);

                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);

                    eduForm.setTheReport(jasperPrint);
                }
            }
            catch (Exception e)
            {
                // The stored print is cleared so a failed fill never leaves an older report for
                // the exporters. The wrapped exception reaches buildReport, which turns it into a
                // page error.
                System.out.println(e);
                eduForm.setTheReport(null);
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Validates the criteria, sets the flag in the form to display the report or the report tool
     * and calls the routines to set up the report.
     */
    public ActionForward buildReport(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            EducationForm eduForm = (EducationForm) form;
            eduForm.setTheReport(null);

            if (eduForm.isGradeGainTool())
            {
                // End date is checked before start date, so when both are missing the user sees
                // only the end date message.
                if (eduForm.getEndDate() == null)
                {
                    throw new ApplicationException("End Date cannot be empty!");
                }
                if (eduForm.getStartDate() == null)
                {
                    throw new ApplicationException("Start Date cannot be empty!");
                }
            }
            if (eduForm.isMonthlyReport())
            {
                // The month arrives as text and an unselected month is the literal string "null",
                // not a Java null.
                if (eduForm.getSelectedMonth().equals("null"))
                { throw new ApplicationException("Month cannot be empty!"); }
            }

            if (eduForm.isLastTest())
            {
                if (eduForm.getDaysSinceTest() == null)
                {
                    throw new ApplicationException("Must enter days since test value!");
                }
            }

            // The grade gain tool never fills a JasperPrint. It only fills the report tool's
            // session data, and the two display flags pick which part of the page renders.
            if (eduForm.isGradeGainTool())
            {
                eduForm.setDisplayReportTool(true);
                this.setupReportTool(mapping, form, request, response);
            }
            else
            {
                this.generatePrint(mapping, form, request, response, true);
                eduForm.setDisplayReport(true);
            }
        }
        catch (Exception e)
        {   return this.setErrorWithSuccess(e, mapping, request);   }
        return mapping.findForward(this.getSuccessForward());
    }

    /**
     * Exports the print stored by buildReport as an HTML page written straight to the response
     * writer. The null forward tells Struts the response is already complete. Export errors are
     * only printed to standard output, so the user may get a partial or empty page.
     */
    public ActionForward generateHtml(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        EducationForm eduForm = (EducationForm) form;
        try
        {
            JasperPrint jasperPrint = eduForm.getTheReport();

            /*
             * PRINT TO HTML DYNAMICALLY (EXPORT HTML)
             */
            JRHtmlExporter exporter = new JRHtmlExporter();
            // The custom header supplies the opening HTML, including the PDF download link.
            exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER, this.getReportHeader(eduForm));
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRExporterParameter.OUTPUT_WRITER, response.getWriter());
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,
                    HtmlConstants.buildFullURL(request, "jasperImage?image="));
            // Report images are written as files under the web application's report image folder
            // and referenced by URL from that folder. The IMAGES_URI set afterwards replaces the
            // one set a few lines earlier.
            exporter.setParameter(JRHtmlExporterParameter.IS_OUTPUT_IMAGES_TO_DIR, Boolean.TRUE);
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME, request.getRealPath("/core/images/report/"));
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,
                    HtmlConstants.buildFullURL(request, "core/images/report/"));

            exporter.exportReport();

        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        return null;
    }

    /**
     * Builds a PDF version of the supported reports. Reports other than the monthly report are
     * rebuilt before the export.
     */
    public ActionForward generatePDF(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            EducationForm eduForm = (EducationForm) form;

            // The monthly report is exported from the print stored by buildReport. Every other
            // report is refilled first.
            if (!(eduForm.isMonthlyReport()))
            {
                this.generatePrint(mapping, form, request, response, false);
            }

            JasperPrint jasperPrint = eduForm.getTheReport();
            response.setContentType("application/pdf");
            // The attachment disposition makes the browser offer a download named EduReport.pdf
            // instead of showing the file inline.
            response.addHeader("Content-disposition", "attachment;filename=EduReport.pdf"); // download as an attachment

            JRPdfExporter corepdfExporter = new JRPdfExporter();
            corepdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            corepdfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
            corepdfExporter.exportReport();

        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        return null;
    }

    /**
     * Returns the html header for the exported report, with a link to the PDF version.
     * @param eduForm
     * @return String with the buffer contents.
     */
    private String getReportHeader(EducationForm eduForm)
    {
        // Builds only the opening markup. The exporter appends the report body after this text.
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
        /*
         * This is to check if a report is selected
         */
        if (!"".equals(eduForm.getSelectedReport()))
        {
            sb.append("<td>&nbsp;</td><td><a href=\"/ccanet/ims/eduReport.do?reqCode=generatePDF\" title=\"Printable Version\">\n");
            sb.append("<img src=\""+ eduForm.getBuildImageURL() + "/download_pdf.gif\" border=\"0\">\n");
            sb.append("</a></td></tr>\n");
        sb.append("</table>\n");
        }

        sb.append("<DIV align=\"center\"> ");
        sb.append("<table>\n");

        return sb.toString();
    }

    /**
     * Writes an inmate data card PDF, for the "inmateId" request parameter, straight to the
     * response output stream. The headers are added before any bytes are written. The flush pushes
     * the bytes out before the null forward ends the request.
     */
    public ActionForward generateDataCardPDF(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        try
        {
            String inmateId = request.getParameter("inmateId");
            InmateReportService reportService = new InmateReportService();
            response.addHeader("Content-disposition", "attachment; filename=DataCard.pdf");
            response.setContentType(CoreVFSUtil.getContentType("DataCard.pdf"));
            reportService.generateDataCard("pdf", inmateId, response.getOutputStream());
            response.getOutputStream().flush();
            return null;
        }
        catch (Exception e)
        {   return this.setErrorWithSuccess(e, mapping, request);   }
    }

    /**
     * Sets up the ruleMap used by the core filter builder code to display the ReportTool. It contains
     * the configuration of the tool including the list for generating the report, and is stored in
     * the session as "filterInfo".
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     */
    private void setupReportTool(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {

        try
        {

            EducationForm eduForm = (EducationForm) form;
            Map ruleMap = null;
            if (eduForm.isGradeGainTool())
            {
                // Added the timestamp to ensure inclusive dates
                eduForm.getStartDate().setTimeStamp(0, 0, 1);
                eduForm.getEndDate().setTimeStamp(23, 59, 59);

                /* Since this report is specific for TABE - ensure a tabe is always retrieved.*/
                eduForm.setSelectedAssessment("EduEvalInt_TABE");

                GradeGainHelper ggHelper = new GradeGainHelper(eduForm.getSelectedFacilityId(), eduForm.getStartDate(), eduForm.getEndDate(),eduForm.getSelectedAssessment());
                // The helper returns a map keyed by inmate id. Each value is a map with "First"
                // and "Second" TABE results, "Assignments" and "TimeCard" entries, and each inmate
                // becomes one row of the list.
                Map tabeList = ggHelper.executeForGradeGain(eduForm.getSelectedTabeSubtest());

                TabeGLReportInfoList glList = new TabeGLReportInfoList();

                /*
                 * Create TabeGLReportInfoList final result based on the grade gain Map tabeList;
                 */
                if (tabeList != null)
                {

                    java.util.Iterator it = tabeList.keySet().iterator();
                    while (it.hasNext())
                    {
                        String inmateId = (String) it.next();

                        Map theMap = (Map) tabeList.get(inmateId);
                        TabeInteraction first = (TabeInteraction) theMap.get("First");
                        TabeInteraction last = (TabeInteraction) theMap.get("Second");
                        InteractionList eventAssignments = (InteractionList) theMap.get("Assignments");
                        EventAssignTimeCardList timeCardList = (EventAssignTimeCardList) theMap.get("TimeCard");

                        TabeGLReportInfo theReportInfo = new TabeGLReportInfo(first, last, eventAssignments, timeCardList, eduForm.getStartDate(),
                                                                              eduForm.getEndDate(), eduForm.getSelectedTabeSubtest());

                        glList.add(theReportInfo);
                    }
                }

                /*
                 * Setup the key/description for the report tool. Use the FDM ID of the selected
                 * facility to set the data filter rule.
                 */
                String theRuleKey = null;
                // The facility must be in the user's cached facility list; otherwise no FDM-based
                // key is made and the rule key stays null unless the SIMPLE branch sets one.
                CoreOrganizationInfo org1 = eduForm.getEduFacilities().findByPartyId(eduForm.getSelectedFacilityId());
                if (org1 != null)
                {
                    CorePartyAltIdInfo facId = org1.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                    StringBuffer sb = new StringBuffer("Assignment Change Rule - ");
                    // stripEnd treats its second argument as a set of characters, so it removes
                    // every trailing zero. For example, "1200" becomes "12" and "1000" becomes
                    // "1".
                    sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
                    theRuleKey = sb.toString();
                }

                /*
                 * If Simple selected use a simpler more understandable name for the rule.
                 */
                if ("SIMPLE".equals(eduForm.getReportToolFilterType()))
                {
                    theRuleKey = "Grade Gain Report for " + eduForm.getSelectedFacilityName()
                                    + " from " + eduForm.getStartDate().removeTimeStamp() + " to " + eduForm.getEndDate().removeTimeStamp();
                }

                // the routine that encapsulates the process of collecting the incidents totals
                String incidentCount = getIncidentCounts(eduForm.getSelectedFacilityId(), eduForm.getStartDate(), eduForm.getEndDate());

                // The rule map names the list, config and export classes that the filter builder
                // loads by class name. The report rows reach it under listParams → theList.
                eduForm.setReportToolRuleKey(theRuleKey);
                ruleMap = new HashMap();
                ruleMap.put("listClassName", CoreFilteredDomainList.class.getName());
                ruleMap.put("configClassName", FilterConfigGradeGain.class.getName());
                ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
                ruleMap.put("filterRuleName", theRuleKey);

                // Add the incidents total for the facility
                ruleMap.put("headerSummary", incidentCount);

                // The list to display and print
                Map listParamsMap = new HashMap();
                listParamsMap.put("theList", glList);
                ruleMap.put("listParams", listParamsMap);
            }

            // When the grade gain tool is not selected, null is stored, which clears any earlier
            // tool data from the session.
            request.getSession().setAttribute("filterInfo", ruleMap);

        }
        catch (Exception e)
        {   this.setErrorWithSuccess(e, mapping, request); }
    }

    /**
     * Clears the current report and the display flags, then refreshes the page so another report
     * can be chosen.
     */
    public ActionForward chooseReport(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception
    {
        // Resetting the print and both flags hides any earlier output when refresh redraws the
        // selection page.
        EducationForm theForm = (EducationForm) form;

        // Clear values that otherwise would not make them show.
        theForm.setTheReport(null);
        theForm.setDisplayReport(false);
        theForm.setDisplayReportTool(false);

        return refresh(map, form, req, res);
    }


    /**
     * Queries the incidents for a facility in a period and returns message-ready text of the counts
     * per priority that can be dropped on to the ReportTool page's header region.
     *
     * @param facilityId - The identity of the Party type Organization to find incidents for
     * @param startDate - The start date for validating incidents occurred during this period
     * @param endDate - The end date for validating incidents occurred during this period
     * @return the text string that would be printed on top of the report tool's results page
     *
     */
    public String getIncidentCounts(Integer facilityId, StandardCalendar startDate, StandardCalendar endDate)
                    throws ApplicationException
    {
        // Used only for the grade gain header. A failed search propagates as ApplicationException
        // to setupReportTool, which catches it, so no header or list is stored.
        StringBuffer incidentCounts = new StringBuffer();

        // Service Delegate used to run the incident search
        IncidentReportSVC incidentSvc = new IncidentReportSVC();

        // Establish the where criteria for retrieving the specific facilityId, and data range from our arguments
        IncidentRptSearch search = new IncidentRptSearch();
        search.getConfigurationSearch().setOrganizationId(facilityId);
        // The searched dates have their time parts removed, so the range matches whole days
        // regardless of the times set in setupReportTool.
        search.setFromDate(startDate.removeTimeStamp());
        search.setToDate(endDate.removeTimeStamp());

        // Execute search and get result of list containing all returned IncidentRpt objects
        IncidentRptList incidentList = incidentSvc.searchIncidentReport(search);

        // Get Counts value for incident, populate as shown
        incidentCounts.append("Incident Counts:  ");
        // With no incidents, the text is only the "Incident Counts:" label and no priorities are
        // shown. Otherwise all five priorities are shown in fixed order: with counts 2, 0, 1, 0
        // and 3 the line ends "Priority PREA:  0;  Priority NTA:  3".
        if ((incidentList != null) && incidentList.size() > 0)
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
}
