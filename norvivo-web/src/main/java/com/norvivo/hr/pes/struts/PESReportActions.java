/*
 * Runs a Struts page that lets a user pick a performance evaluation report, narrow it by business
 * unit, division, facility and department, generate it with JasperReports, and download it. The
 * selection lists are built from the facilities the user may view under "PES.reports"/"view". They
 * and the filled JasperPrint are stored on the PESReportForm, which is the only state shared
 * between requests. The choose* handlers null out the lists below the changed choice so that
 * setViewData rebuilds them. buildReport fills the print, and generateHtml, generateExcel and
 * generatePDF then stream whatever print the form currently holds.
 */
package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.reports.EvaluationStatusByFacilityDS;
import com.norvivo.hr.pes.reports.EvaluationStatusDS;
import com.norvivo.hr.pes.reports.OverallCompetencyDS;
import com.norvivo.hr.pes.reports.StatusByEvaluateeDS;
import com.norvivo.hr.pes.reports.StatusByEvaluatorDS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

  /**
   * Holds no fields of its own; every value that must survive between dispatched requests lives on
   * the PESReportForm.
   */
  public class PESReportActions extends CoreDispatchAction {

    /**
     * Records the action URL and image URL that getReportHeader later uses for its Back link and
     * icons. It then rebuilds the selection lists and forwards to the success view.
     */
    public ActionForward init(
          ActionMapping mapping,
          ActionForm form,
          HttpServletRequest request,
          HttpServletResponse response) {
      PESReportForm theForm = (PESReportForm) form;
      String reportType = theForm.getSelectedReport();
      // getReportHeader appends "?reqCode=buildPreviousReport" to this URL, so it must point at
      // this action's base path.
      String url = HtmlConstants.buildFullURL(request, getBaseActionPath(mapping));
      theForm.setBuildURL(url);

      String imageURL = HtmlConstants.buildFullURL(request, "core/images");
      theForm.setBuildImageURL(imageURL);

      // The form's reportType is only overwritten when a report is selected, so an earlier value
      // survives a request without a selection.
      if (reportType != null) {
        theForm.setReportType(reportType);
      }
      setViewData(theForm, request);

      return mapping.findForward(getSuccessForward());
    }

    /**
     * Builds the division, facility and department lists for the selected report. Each block runs
     * only while its list on the form is null, so a list stays fixed across requests until a
     * choose* handler clears it. Any exception, including the ApplicationException thrown for
     * missing access, stops the remaining blocks and is saved as a global "core.exception.error"
     * message with code 500 instead of propagating.
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
      PESReportForm theForm = (PESReportForm) coreForm;
      UserProfileInfo user = getCurrentUserProfile(request);
      try {
        // Elements are cast to CoreOrganizationInfo below; every division and facility list
        // derives from this list.
        List facilities = user.getSecureOrganizationList("PES.reports", "view");

        // With no report selected, no lists are built and the form keeps whatever lists it already
        // has.
        if (theForm.getSelectedReport() != null) {

          // BUILD OUT THE LISTS REQUIRED FOR THE NON-FACILITY REPORT
          if (user.hasAccess("PES.reports", "view",
                             PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*") &&
              theForm.isManagementStatusUpdateReport() && theForm.getDivisions() == null) {
            // Divisions are only offered to users whose facility filter is the wildcard "=*" and
            // only for the management status report.
            CoreOrganizationInfo theInfo = null;
            List returnList = new ArrayList();

            // With no business unit or "ALL", divisions are collected from the user's facilities
            // without duplicates. For example, facilities in East, West, East give [East, West].
            // With a specific unit, its divisions come from BusinessUnitMaster instead.
            if (theForm.getSelectedBusinessUnit() == null ||
                "ALL".equals(theForm.getSelectedBusinessUnit())) {
              Iterator it = facilities.iterator();
              while (it.hasNext()) {
                theInfo = (CoreOrganizationInfo) it.next();
                if (!returnList.contains(theInfo.getDivision())) {
                  returnList.add(theInfo.getDivision());
                }
              }
            }
            else {
              returnList = BusinessUnitMaster.divisionsByBMU(theForm.getSelectedBusinessUnit());
            }
            Collections.sort(returnList);
            List theList = new ArrayList();
            if (returnList.size() > 0 && returnList != null) {
              String theString = null;

              // The "ALL" entry is placed first so that the default selection made below is "ALL";
              // after sorting, [East, West] yields ALL, East, West.
              theList.add(new LookUp("ALL", "ALL"));
              Iterator i = returnList.iterator();
              while (i.hasNext()) {
                theString = (String) i.next();
                LookUp lu = new LookUp(theString, theString);
                theList.add(lu);
              }
            }
            // The thrown exception is caught at the end of the method, so divisions are not stored
            // when the user has no facilities.
            if (facilities.size() == 0) {
              throw new ApplicationException(
                    "You do not have access to any facilities. Contact Support");
            }
            theForm.setDivisions(theList);
            theForm.setSelectedDivision(((LookUp) theList.get(0)).getID());
          }

          // BUILD OUT THE LISTS REQUIRED FOR THE FACILITY REPORT
          if (theForm.getFacilities() == null) {
            CoreOrganizationInfo theInfo = null;
            CoreOrganizationList newList = new CoreOrganizationList();

            // Case 1: no business unit (or "ALL") and division "ALL" keeps every facility the user
            // may view.
            if ((theForm.getSelectedBusinessUnit() == null ||
                "ALL".equals(theForm.getSelectedBusinessUnit())) &&
                "ALL".equals(theForm.getSelectedDivision())) {
              newList.addAll(facilities);
            }
            else if (theForm.getSelectedBusinessUnit() != null &&
                     !"ALL".equals(theForm.getSelectedBusinessUnit()) &&
                     "ALL".equals(theForm.getSelectedDivision())) {
              ArrayList divisionList = BusinessUnitMaster.divisionsByBMU(theForm.
                  getSelectedBusinessUnit());

              Iterator it = facilities.iterator();
              while (it.hasNext()) {
                theInfo = (CoreOrganizationInfo) it.next();
                if (divisionList.contains(theInfo.getDivision())) {
                  newList.add(theInfo);
                }
              }
            }
            else if (theForm.getSelectedBusinessUnit() != null ||
                     theForm.getSelectedDivision() != null ||
                     theForm.getSelectedFacilityId() != null) {
              Iterator it = facilities.iterator();
              while (it.hasNext()) {
                theInfo = (CoreOrganizationInfo) it.next();
                if (theInfo.getDivision().equals(theForm.getSelectedDivision())) {
                  newList.add(theInfo);
                }
              }
            }
            else {
              newList.addAll(facilities);
            }

            // The pseudo-facility with party id -1 stands for all facilities. The department block
            // below and generatePrint both test for -1 to recognise it.
            if (user.hasAccess("PES.reports", "view",
                               PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*") &&
                theForm.isManagementStatusUpdateReport()) {
              CoreOrganizationInfo fac = new CoreOrganizationInfo();
              fac.setName("All Facilities");
              fac.setPartyId( -1);
              newList.add(0, fac);
            }
            if (facilities.size() == 0) {
              throw new ApplicationException(
                    "You do not have access to any facilities. Contact Support");
            }

            theForm.setFacilities(newList);
            // The first entry becomes the default facility. For wildcard users on the management
            // report that is the -1 "All Facilities" entry, so the department block is skipped
            // until a real facility is chosen.
            if (newList.size() > 0) {
              theForm.setSelectedFacilityId( ( (CoreOrganizationInfo) newList.get(0)).getPartyId());
            }
            else {
              theForm.setSelectedFacilityId(null);
            }
          }

          // BUILD OUT THE LISTS REQUIRED FOR THE PER DEPARTMENT REPORT
          if (user.hasAccess("PES.reports", "view",
                             PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*") &&
              theForm.isManagementStatusUpdateReport() && theForm.getDepartments() == null) {
            if (theForm.getSelectedFacilityId() != null &&
                !theForm.getSelectedFacilityId().equals( -1)) {
              CoreOrganizationInfo theInfo = theForm.getSelectedFacilityOrg();
              if (theInfo.getErpBusinessUnitList() != null) {
                BusinessUnitMasterList businessUnitList = theInfo.getErpBusinessUnitList();
                // A placeholder unit described as "ALL" is inserted at index 0, so it is the
                // default department. Its cost center is whatever a new BusinessUnitMaster holds,
                // since only the description is set here.
                BusinessUnitMaster theUnit = new BusinessUnitMaster();
                theUnit.setDescription("ALL");
                businessUnitList.add(0, theUnit);

                if (businessUnitList.size() == 0) {
                  throw new ApplicationException(
                        "Facility does not have any departments. Contact Support");
                }
                theForm.setDepartments(businessUnitList);
                if (!businessUnitList.equals(null)) {
                  theForm.setSelectedDepartment( ( (BusinessUnitMaster) businessUnitList.get(0)).
                                                getCostCenter());
                }
              }
            }
          }
        }
      }
      catch (Exception e) {
        // The exception object is passed as the message argument so the error page can show it.
        CoreActionMessages errors = this.getActionErrors(request);
        ActionMessage ae = new ActionMessage("core.exception.error", String.valueOf(500), e);
        errors.add(CoreActionMessages.GLOBAL_MESSAGE, ae);
        this.saveErrors(request, errors);
      }
    }

    /**
     * Generates the selected report and stores the filled print on the form.
     *
     * @param mapping PES Mapping
     * @param form This is the form, which is then cast to PESReportForm
     * @param request the servlet request
     * @param response the servlet response
     * @param pagination when true, an already generated report is reused
     */
    private void generatePrint(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response, boolean pagination) {
      PESReportForm theForm = (PESReportForm) form;

      // The report is regenerated when none is stored or when pagination is false. buildReport
      // passes true but clears the report first, so it always regenerates.
      if (theForm.getTheReport() == null || !pagination) {
        String reportType = theForm.getSelectedReport();
        // A "reportType" request parameter overrides the selected report and is written back to
        // the form for later requests.
        String requestedReportType = request.getParameter("reportType");

        if (requestedReportType != null) {
          reportType = requestedReportType;
          theForm.setSelectedReport(reportType);
        }

        // init refreshes the URLs and selection lists before the report is filled, so the report
        // uses the current selections.
        if (reportType != null) {
          this.init(mapping, form, request, response);
        }

        // Makes sure the form's reportType is set even when no report name was available above.
        if (theForm.getReportType() == null) {
          this.init(mapping, form, request, response);
        }

        try {

          // The checks are not exclusive; if several report flags are true, the last matching
          // assignment decides the file.
          String reportFile = null;
          if (theForm.isStatusUpdateReport()) {
            reportFile = "/opt/applications/ccanet/resources/pes/reports/StatusUpdate.jasper";
          }
          if (theForm.isManagementStatusUpdateReport()) {
            reportFile =
                  "/opt/applications/ccanet/resources/pes/reports/FacilityStatusUpdate.jasper";
          }
          if (theForm.isFSCCometencyReport() || theForm.isFacilityCompetencyReport()) {
            reportFile = "/opt/applications/ccanet/resources/pes/reports/CompetencyAssessment.jasper";
          }
          // A missing file raises JRRuntimeException, which the catch below turns into a saved
          // error and a cleared report.
          if (! (new File(reportFile).exists())) {
            throw new JRRuntimeException(
                  "The .jasper file not found. The report design must be compiled first.");
          }

          JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile);

          //Map the parameters
          Map parms = new HashMap();

          // Both parameters are passed to every report kind; the kind-specific ones are added in
          // the branches below.
          parms.put("facilityName", theForm.getSelectedFacilityName());
          parms.put("cycle", theForm.getEvalProcessDates());

          // The status update report uses evalStatus as its main data source. The evaluator and
          // evaluatee data sources travel as parameters, so their map keys must match the
          // parameter names the report design expects.
          if (theForm.isStatusUpdateReport()) {
            EvaluationStatusDS evalStatus = new EvaluationStatusDS(theForm.getSelectedFacErpNbr(),
                  theForm.getSelectedEvalProcessId(),
                  theForm.getSelectedDivision(), theForm.getSelectedDepartment());
            StatusByEvaluatorDS evaluatorDS = new StatusByEvaluatorDS(theForm.getSelectedFacErpNbr(),
                  theForm.getSelectedEvalProcessId());
            StatusByEvaluateeDS evaluateeDS = new StatusByEvaluateeDS(theForm.getSelectedFacErpNbr(),
                  theForm.getSelectedEvalProcessId());
            parms.put("StatusByEvaluatorDS", evaluatorDS);
            parms.put("StatusByEvaluateeDS", evaluateeDS);

            parms.put("displayByEvaluator", "display");
            parms.put("displayStatusDetail", "display");
            //execute jasper and get jasper print object
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, evalStatus);

            theForm.setTheReport(jasperPrint);
          }
          if (theForm.isManagementStatusUpdateReport()) {
            EvaluationStatusDS evalStatus = new EvaluationStatusDS(theForm.getSelectedFacErpNbr(),
                  theForm.getSelectedEvalProcessId(),
                  theForm.getSelectedDivision(),
                  theForm.getSelectedDepartment());
            EvaluationStatusByFacilityDS facilityDS = new EvaluationStatusByFacilityDS(theForm.
                  getSelectedFacErpNbr(),
                  theForm.getSelectedEvalProcessId(),
                  theForm.getSelectedDivision(),
                  theForm.getSelectedDepartment());
            parms.put("EvaluationStatusByFacilityDS", facilityDS);
            // The -1 sentinel means "All Facilities" was chosen, which switches the per-facility
            // section to "display"; any real facility gives "noDisplay".
            if (theForm.getSelectedFacilityId() != null &&
                theForm.getSelectedFacilityId().equals( -1)) {
              parms.put("displayFacilities", "display");
            }
            else {
              parms.put("displayFacilities", "noDisplay");
            }

            //execute jasper and get jasper print object
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, evalStatus);

            theForm.setTheReport(jasperPrint);
          }
          // Both competency reports load the same CompetencyAssessment file and differ only in the
          // "reportType" parameter. OverallCompetencyDS takes the process id first and the
          // facility ERP number second.
          if (theForm.isFSCCometencyReport()) {
            OverallCompetencyDS rptDS = new OverallCompetencyDS(theForm.
                  getSelectedEvalProcessId(),
                  theForm.getSelectedFacErpNbr());
            parms.put("reportType", "FSC");
            parms.put("displayGraph", "Y");
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, rptDS);
            theForm.setTheReport(jasperPrint);
          }
          if (theForm.isFacilityCompetencyReport()) {
            OverallCompetencyDS rptDS = new OverallCompetencyDS(theForm.
                  getSelectedEvalProcessId(),
                  theForm.getSelectedFacErpNbr());
            parms.put("reportType", "Facility");
            parms.put("displayGraph", "Y");
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, rptDS);
            theForm.setTheReport(jasperPrint);
          }
        }
        catch (Exception e) {
          // On any failure the stored report is cleared and an error is saved for the page.
          System.out.println(e);
          theForm.setTheReport(null);
          CoreActionMessages errors = this.getActionErrors(request);
          errors.add(CoreActionMessages.GLOBAL_MESSAGE,
                     new ActionMessage("core.exception.error", String.valueOf(500), e));
          this.saveErrors(request, errors);
        }
      }
    }

    /**
     * The action that sets up the report tool for a given report.
     *
     * @param mapping PES Mapping
     * @param form This is the form, which is then cast to PESReportForm
     * @param request the servlet request
     * @param response the servlet response
     */
    private void setupReportTool(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
      try {
        PESReportForm theForm = (PESReportForm) form;
        // Prepares the filter-builder data for the report tool and stores it in the session as
        // "filterInfo".
        String theRuleKey = null;

        Map ruleMap = null;
        // Only the overall comparison tool builds a map. For any other tool, ruleMap stays null
        // and null is stored under "filterInfo", replacing any earlier value.
        if (theForm.isOverallComparisonTool()) {
          theForm.getSelectedFacilityOrg().getAltIdList().
                                    findByAltIdTypeDesc(CorePartyAltIdInfo.
              ORGANIZATION_FDM_FACILITY_ID);
          StringBuffer sb = new StringBuffer("Overall Competency Scores");

          theRuleKey = sb.toString();

          theForm.setReportToolRuleKey(theRuleKey);
          ruleMap = new HashMap();

          // Classes are named by string here; whatever reads "filterInfo" from the session uses
          // these names together with the rule key.
          ruleMap.put("listClassName",
                      "com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
          ruleMap.put("configClassName", "com.norvivo.hr.pes.filter.EvaluationFilterConfig");
          ruleMap.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
          ruleMap.put("filterRuleName", theRuleKey);

          Map listParamsMap = new HashMap();

          EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();

          EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();

          // The facility filter is applied only when an ERP number is selected; the process id is
          // always set.
          if (theForm.getSelectedFacErpNbr() != null) {
            theSearch.setFacilityId(theForm.getSelectedFacErpNbr());
          }
          theSearch.setProcessId(theForm.getSelectedEvalProcessId());

          EvaluationInteractionList theList = sh.search(theSearch);

          // Employee properties are loaded onto the same list that is then stored under "theList".
          sh.loadEmployeeProps(theList);

          listParamsMap.put("theList", theList);

          ruleMap.put("listParams", listParamsMap);
        }
        request.getSession().setAttribute("filterInfo", ruleMap);

      }
      catch (Exception e) {
        // The forward returned by setErrorWithSuccess is ignored, so buildReport still sets
        // displayReportTool and forwards normally.
        setErrorWithSuccess(e, mapping, request);
      }
    }

    /**
     * Clears any stored report, then takes one of two paths based on whether the selected report
     * name contains "Report Tool". One path prepares the filter tool; the other fills a Jasper
     * print.
     */
    public ActionForward buildReport(
          ActionMapping mapping,
          ActionForm form,
          HttpServletRequest request,
          HttpServletResponse response) {
      try {
        PESReportForm theForm = (PESReportForm) form;
        theForm.setTheReport(null);
        // A null selected report throws here, and the exception is handled by setErrorWithSuccess
        // below.
        if (theForm.getSelectedReport().contains("Report Tool")) {
          setupReportTool(mapping, form, request, response);
          theForm.setDisplayReportTool(true);
        }
        else {
          generatePrint(mapping, form, request, response, true);
          // generatePrint's catch sets the report to null on failure, so the report is shown only
          // when filling succeeded.
          theForm.setDisplayReport(theForm.getTheReport() != null);
        }
      }
      catch (Exception e) {
        return setErrorWithSuccess(e, mapping, request);
      }
      return mapping.findForward(getSuccessForward());
    }

    /**
     * Writes the stored report as HTML straight to the response writer and returns null, so Struts
     * performs no forward. Failures are only printed to standard output.
     */
    public ActionForward generateHtml(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse
                                      response) {
      PESReportForm theForm = (PESReportForm) form;
      try {
        JasperPrint jasperPrint = theForm.getTheReport();
        JRHtmlExporter exporter = new JRHtmlExporter();

        // The header from getReportHeader is written before the report body and supplies the Back
        // and PDF links.
        exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER, getReportHeader(theForm));
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_WRITER, response.getWriter());
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,
                              HtmlConstants.buildFullURL(request, "jasperImage?image="));
        // Images are written as files under the web application's /core/images/report/ directory
        // and referenced by URL from the HTML.
        exporter.setParameter(JRHtmlExporterParameter.IS_OUTPUT_IMAGES_TO_DIR, Boolean.TRUE);
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME,
                              request.getRealPath("/core/images/report/"));
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,
                              HtmlConstants.buildFullURL(request, "core/images/report/"));

        exporter.exportReport();
      }
      catch (Exception e) {
        System.out.println(e);
      }
      return null;
    }

    /**
     * Streams the stored report as an Excel attachment.
     */
    public ActionForward generateExcel(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse
                                      response) {
      // The file name is fixed whatever report kind is stored, and a null stored report fails
      // inside the exporter and is only printed.
      try {
        PESReportForm theForm = (PESReportForm) form;
        JasperPrint jasperPrint = theForm.getTheReport();
                    JRXlsExporter exporterXLS = new JRXlsExporter();
                    exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
                    exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
                    exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
                    exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.TRUE);
                    exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
                    exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
                    exporterXLS.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
                    // The content type and disposition headers must be set before exportReport
                    // writes to the output stream, because headers cannot change once the body is
                    // sent.
                    response.setContentType(CoreVFSUtil.getContentType("Overall_Competency_Scores.xls"));
                    response.addHeader("Content-disposition", "attachment;filename=Overall_Competency_Scores.xls");
                    exporterXLS.exportReport();

      }
      catch (Exception e) {
        System.out.println(e);
      }
      return null;
    }

    /**
     * Streams the stored report as a PDF and returns null because the response is already written.
     * "inline" asks the browser to display it rather than save it.
     */
    public ActionForward generatePDF(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) {

      try {
        PESReportForm theForm = (PESReportForm) form;
        JasperPrint jasperPrint = theForm.getTheReport();

        // Set before the output stream is written, for the same reason as in generateExcel.
        response.setContentType("application/pdf");
        response.addHeader("Content-disposition", "inline;filename=Report.pdf");

        JRPdfExporter corepdfExporter = new JRPdfExporter();

        corepdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        corepdfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());

        corepdfExporter.exportReport();
      }
      catch (Exception e) {
        System.out.println(e);
      }

      return null;
    }

    /**
     * Builds the HTML that precedes the exported report. It opens the page, adds Back and PDF icon
     * links, and leaves a centered div with an open table for the report to follow. The Back link
     * reloads the named frame with reqCode=buildPreviousReport on the URL stored by init.
     */
    private String getReportHeader(PESReportForm pesForm) {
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
      sb.append("<table border=\"0\" width=\"110px\" cellspacing=\"0\" cellpadding=\"0\">\n<tr>");
      // A null selected report counts as not empty here, since "".equals(null) is false, so the
      // links are still emitted.
      if (!"".equals(pesForm.getSelectedReport())) {
        sb.append(
              "<td>&nbsp;</td><td><a href=\"javascript://\" title=\"Back\" ");
        sb.append("onclick=\"top.frames['financeReportsFrame'].location ='");
        sb.append(pesForm.getBuildURL());
        sb.append("?reqCode=buildPreviousReport';\">\n");
        sb.append("<img src=\"");
        sb.append(pesForm.getBuildImageURL());
        sb.append("/t_icon_cvs.gif\" border=\"0\">\n");
        sb.append("</a></td>\n");
      }
      // This block closes the row and table opened above, so it relies on having the same
      // condition as the Back-link block.
      if (!"".equals(pesForm.getSelectedReport())) {
        sb.append("<td>&nbsp;</td><td><a href=\"/ccanet/hr/pesReport.do?reqCode=generatePDF\" title=\"Printable Version\">\n");
        sb.append("<img src=\"");
        sb.append(pesForm.getBuildImageURL());
        sb.append("/download_pdf.gif\" border=\"0\">\n");
        sb.append("</a></td></tr>\n");
        sb.append("</table>\n");
      }
      sb.append("<DIV align=\"center\"> ");
      sb.append("<table>\n");
      return sb.toString();
    }

    /**
     * Changing the report discards the stored print, every selection list and the selected
     * facility. Nulling them lets setViewData rebuild each list, since each of its blocks runs
     * only when its list is null. The page is then redrawn through the inherited refresh.
     */
    public ActionForward chooseReport(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
          Exception {
      PESReportForm theForm = (PESReportForm) form;
      theForm.setTheReport(null);
      theForm.setFacilities(null);
      theForm.setSelectedFacilityId(null);
      theForm.setBusinessUnits(null);
      theForm.setDivisions(null);
      theForm.setDepartments(null);
      theForm.setDisplayReport(false);
      theForm.setDisplayReportTool(false);

      return refresh(mapping, form, request, response);
    }

    /**
     * A new cycle rebuilds facilities and departments and resets the selected facility, but keeps
     * the business unit and division lists.
     */
    public ActionForward chooseCycle(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
          Exception {
      PESReportForm theForm = (PESReportForm) form;
      theForm.setFacilities(null);
      theForm.setSelectedFacilityId(null);
      theForm.setDepartments(null);
      theForm.setDisplayReport(false);
      theForm.setDisplayReportTool(false);

      return refresh(mapping, form, request, response);
    }

    /**
     * A new business unit invalidates its divisions, facilities and departments. The selected
     * facility id is reassigned when the facility list is rebuilt.
     */
    public ActionForward chooseBU(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
      PESReportForm theForm = (PESReportForm) form;
      theForm.setFacilities(null);
      theForm.setDivisions(null);
      theForm.setDepartments(null);
      theForm.setDisplayReport(false);
      theForm.setDisplayReportTool(false);

      return refresh(mapping, form, request, response);
    }

    /**
     * A new division only invalidates facilities and the departments that depend on them.
     */
    public ActionForward chooseDivision(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response) throws
          Exception {
      PESReportForm theForm = (PESReportForm) form;
      theForm.setFacilities(null);
      theForm.setDepartments(null);
      theForm.setDisplayReport(false);
      theForm.setDisplayReportTool(false);

      return refresh(mapping, form, request, response);
    }

    /**
     * A new facility only invalidates its departments. Every choose* handler also hides the report
     * and report tool, so a stale report is never shown against new selections.
     */
    public ActionForward chooseFacility(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response) throws
          Exception {
      PESReportForm theForm = (PESReportForm) form;
      theForm.setDepartments(null);
      theForm.setDisplayReport(false);
      theForm.setDisplayReportTool(false);

      return refresh(mapping, form, request, response);
    }

  }
