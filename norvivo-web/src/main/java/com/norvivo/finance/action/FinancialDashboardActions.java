/*
 * Fills compiled JasperReports finance reports from a JNDI data source and writes them straight to
 * the HTTP response as HTML, PDF or Excel. The public buildReport calls generatePrint, which picks
 * a .jasper file by report type, builds a parameter map, appends that map to the form's report
 * history and fills the report; the private buildReport then exports HTML topped by a header with
 * back and print links. The report history on the form is the shared state between requests:
 * buildPreviousReport drops its last map and refills the one before, while generatePDF and
 * generateExcel refill the last map. So those three need at least one earlier buildReport in the
 * same form's life. init and setViewData prepare the URLs and the facility list that the report
 * pages and parameters rely on.
 */
package com.norvivo.finance.action;

import com.norvivo.core.common.jasper.CorePdfExporter;
import com.norvivo.core.common.services.util.ServiceFactory;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.finance.form.FinancialDashboardForm;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class FinancialDashboardActions extends CoreDispatchAction {

    /**
     * Copies the selected report into reportType only when one is selected, so an earlier
     * reportType survives a request without a selection; also stores the base URLs that later feed
     * the report header links and the buildURL report parameter.
     */
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response) {
        FinancialDashboardForm financialForm = (FinancialDashboardForm)form;
        
        String reportType = financialForm.getSelectedReport();
        
        // getReportHeader appends "?reqCode=buildPreviousReport" to this URL for the back link,
        // and generatePrint passes it to the report as buildURL.
        String url = HtmlConstants.buildFullURL(request, getBaseActionPath(mapping));
        financialForm.setBuildURL(url);
        
        // Base for the back2.png and printer.gif icons in the report header.
        String imageURL= HtmlConstants.buildFullURL(request, "core/images");
        financialForm.setBuildImageURL(imageURL);
        
        if (reportType != null){
            financialForm.setReportType(reportType);
        }
        
        // Set the view data
        setViewData(financialForm, request);
        
        // The forward is returned even when setViewData recorded an error, because setViewData
        // does not rethrow.
        return mapping.findForward(getSuccessForward());
    }

    /**
     * All other actions in this action should use this as the view data.
     * 
     * @param coreForm -
     *            Core action form
     * @param request -
     *            Action servlet request
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
        // The facility list is built only while the form has none, so it is loaded once and reused
        // for as long as the form object lives.
        FinancialDashboardForm financialForm = (FinancialDashboardForm)coreForm;
        
        try {
            if(financialForm.getDashboardFacilities() == null) {
                UserProfileInfo user = this.getCurrentUserProfile(request);
                FacilityList facilities = user.getSecureFacilityList("finance.dashboard", "view");
                
                // Only a user whose view privilege covers every facility id gets a synthetic "All
                // Facilities" entry at index 0; generatePrint later replaces that name with "%"
                // for every report type except DASHBOARD.
                if(user.hasAccess("finance.dashboard", "view", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*")) {
                    FacilityInfo fac = new FacilityInfo();

                    fac.setName("All Facilities");
                    fac.setFacilityLongCode("ALLFC");
                    facilities.add(0, fac);
                }
                financialForm.setDashboardFacilities(facilities);
            }
        } catch (Exception e) {
            // Any failure, such as a missing profile, becomes a global error message for the page
            // instead of an exception.
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

            errors.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);

            saveErrors(request, errors);
        }

    }//end setViewData
    
    
    private JasperPrint generatePrint(ActionMapping mapping, 
                          ActionForm form, 
                          HttpServletRequest request, 
                          HttpServletResponse response, 
                          boolean pagination) throws Exception {
        FinancialDashboardForm financialForm = (FinancialDashboardForm)form;
        
        String reportType = financialForm.getSelectedReport();
        // A reportType request parameter overrides the form's selection and is written back, so
        // later requests that lack the parameter keep it.
        String theId = request.getParameter("reportType");
        if (theId !=null){
            reportType = theId;
            financialForm.setSelectedReport(reportType);
        }
        
        // init is re-run so that the selected report is copied into reportType before the file
        // lookup; for example ?reportType=EBITDA sets selectedReport and reportType to EBITDA and
        // selects Ebitda.jasper.
        if (reportType != null){
            init(mapping, form, request, response);
        }
        
        // Covers a form that has no report type yet, though init changes reportType only if
        // selectedReport is non-null.
        if (financialForm.getReportType() == null){
            init(mapping, form, request, response);
        }
        
        Connection conn = null;
        try{
                        
            // If no type below matches, reportFile stays null and new File(null) throws
            // NullPointerException, which the catch prints and rethrows.
            String reportFile=null;
            if ("DASHBOARD".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/FinancialDashboard.jasper";
            }
            if ("EBITDA".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/Ebitda.jasper";
            }
            if ("EBITDAYTD".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/EbitdaYTD.jasper";
            }
            if ("ACCTLEDGER".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/AccountLedger.jasper";
            }
            if ("INVOICE".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/Invoice.jasper";
            }
            if ("REVENUE".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/Revenue.jasper";
            }
            if ("REVENUEYTD".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/RevenueYTD.jasper";
            }
            if ("FIXED".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/FixedExpense.jasper";
            }
            if ("FIXEDYTD".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/FixedExpenseYTD.jasper";
            }
            if ("VARIABLE".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/VariableExpense.jasper";
            }
            if ("VARIABLEYTD".equals(financialForm.getReportType())){
                reportFile = "/opt/applications/ccanet/resources/finance/reports/VariableExpenseYTD.jasper";
            }
            
         
            //===========  first check that the compiled .jasper exists
        
            File reportDesign = new File(reportFile);
            // Checking the file first fails fast, before a pooled connection is taken.
            if (!reportDesign.exists()) {
                throw new JRRuntimeException(
                    "The .jasper file not found. The report design must be compiled first.");
            }
        
            // =========  Second, look up the data source
        
            Context ctx = ServiceFactory.getInitialContext();
            // The same JNDI name is looked up in every method that fills a report.
            DataSource ds = (DataSource)ctx.lookup("java:comp/env/jdbc/FDM_CCADS");
            conn = ds.getConnection();
        
        
            //========== Third, load object and parameters and fill out the report
        
            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(reportFile);
            // This map object itself is stored in the report history; later refills put
            // IS_IGNORE_PAGINATION into the stored map and reuse it as is.
            Map parameters = new HashMap();
        
        
           //========== Finally, Pass parms to Jasper 
           if ("All Facilities".equals(financialForm.getSelectedFacilityName()) && !"DASHBOARD".equals(financialForm.getReportType()))
           {
            // This changes the form itself, so the selected facility name remains "%" on later
            // requests instead of the label.
            financialForm.setSelectedFacilityName("%");
           }
            
            // Storing the file path in the map lets history entries be reloaded without the form's
            // current report type.
            parameters.put("reportFileURI", reportFile);        
            parameters.put("buildURL", financialForm.getBuildURL());
                
            parameters.put("facility", financialForm.getSelectedFacilityName());
            parameters.put("yearMonth", financialForm.getYearMonth());
            //Convert monthDayYear to a "month  yyyy" label.
            StandardCalendar yearMonthLabel = new StandardCalendar(financialForm.getMonthDayYear(), new String[]{"MM/dd/yyyy"}); 
            String thelabel = yearMonthLabel.getDateTimeAsString("MMMMM  yyyy");
            parameters.put("monthYearDisplay", thelabel.toString());
            parameters.put("monthDayYear", financialForm.getMonthDayYear());                
                
            // Unset account and invoice numbers are left out of the map rather than put in as
            // null.
            if (financialForm.getSelectedAccountNbr() != null)
                parameters.put("accountNbr", financialForm.getSelectedAccountNbr());
                
            if (financialForm.getSelectedInvoiceNbr() != null)
                parameters.put("invoiceNbr", financialForm.getSelectedInvoiceNbr());
            
            // The entry is added before the fill, so a fill that throws still leaves this map as
            // the last history entry.
            financialForm.getReportHistory().add(parameters);

        
        
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, conn);
  
            return jasperPrint;
                
                
            }catch(Exception e) {

                // Rethrowing lets the public buildReport turn the failure into its error forward.
                System.out.println(e);
                throw e;
            } finally {
                // the connection goes back to the pool also when a step after getConnection throws
                try { if (conn != null) conn.close(); } catch (SQLException e) { System.out.println(e); }
            }
        
        
    }    
    
    
    /*
     * Drops the current report from the history and refills the previous one.
     */
    public ActionForward buildPreviousReport(ActionMapping mapping, 
                                ActionForm form, 
                                HttpServletRequest request, 
                                HttpServletResponse response) 
    {
        // History of size 3 loses its last map, leaving index 1 as the one refilled. With only one
        // entry, removal empties the list, get(-1) throws, and null is returned. The header shows
        // the back link only when the history holds more than one map.
        Connection conn = null;
        try{
              FinancialDashboardForm financialForm = (FinancialDashboardForm)form;

              // =========  Second, look up the data source

               Context ctx = ServiceFactory.getInitialContext();
               DataSource ds = (DataSource)ctx.lookup("java:comp/env/jdbc/FDM_CCADS");
               conn = ds.getConnection();
        
        
               //========== Third, get previous map object from history, set ignore pagination, load object and fill out the report
               financialForm.getReportHistory().remove(financialForm.getReportHistory().size()-1);
               int theLastOne = financialForm.getReportHistory().size()-1;
               Map parms = (Map)financialForm.getReportHistory().get(theLastOne);
               // Filled as one continuous page, as the on-screen HTML view is.
               parms.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
            
               JasperReport jasperReport = (JasperReport)JRLoader.loadObject((String)parms.get("reportFileURI"));         
               JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, conn);

        
        
               // The return value is evaluated before the finally block, so the HTML export
               // finishes before the connection is closed.
               return buildReport((FinancialDashboardForm)form, jasperPrint, request, response);
         }catch(Exception e) {

            System.out.println(e);
            // Null means no Struts forward, so the response carries whatever was written before
            // the failure, or nothing.
            return null;
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { System.out.println(e); }
        }
        
    }
    
    public ActionForward buildReport(ActionMapping mapping, 
                          ActionForm form, 
                          HttpServletRequest request, 
                          HttpServletResponse response) 
    {
        try{ 
              // The pagination flag is true for the on-screen view.
              JasperPrint jasperPrint =  generatePrint(mapping, 
                                                       form, 
                                                       request, 
                                                       response, 
                                                       true);
              return buildReport((FinancialDashboardForm)form, jasperPrint, request, response);
        } catch(Exception e) {

            System.out.println(e);
            // Unlike the export methods, a failure here reaches the user through the error
            // forward.
            return setErrorWithSuccess(e, mapping, request);
        }            
    }
   
   
    /**
     * Writes the HTML to the response writer itself and returns null so Struts does not forward
     * afterwards.
     */
    private ActionForward buildReport(FinancialDashboardForm financialForm,  
                          JasperPrint jasperPrint, 
                          HttpServletRequest request, 
                          HttpServletResponse response) 
    {
        try{
          
            JRHtmlExporter exporter = new JRHtmlExporter();
        
            // The header carries the back and printable-version links, and it opens markup that
            // the exported report body follows.
            exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER, 
                                  getReportHeader(financialForm));
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRExporterParameter.OUTPUT_WRITER, response.getWriter());        
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, HtmlConstants.buildFullURL(request, "jasperImage?image="));
            exporter.setParameter(JRHtmlExporterParameter.IS_OUTPUT_IMAGES_TO_DIR,Boolean.TRUE);
            // Report images are written into the web application's core/images/report directory
            // and then referenced through the matching URL.
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME, request.getRealPath("/core/images/report/"));        
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, HtmlConstants.buildFullURL(request, "core/images/report/"));
        
            exporter.exportReport();
        }catch(Exception e) {

            // Export errors are only printed, so the browser may receive partial HTML.
            System.out.println(e);
        }        
        
        return null;
    }
  
    
    /**
     * Refills the last history map with IS_IGNORE_PAGINATION set to FALSE so the PDF is split into
     * pages. An empty history makes get(-1) throw, which is caught and printed, and null is
     * returned.
     */
    public ActionForward generatePDF(ActionMapping mapping, 
                        ActionForm form, 
                        HttpServletRequest request, 
                        HttpServletResponse response) 
    {
      Connection conn = null;
      try{
             FinancialDashboardForm financialForm = (FinancialDashboardForm)form;

            // =========  Second, look up the data source

             Context ctx = ServiceFactory.getInitialContext();
             DataSource ds = (DataSource)ctx.lookup("java:comp/env/jdbc/FDM_CCADS");
             conn = ds.getConnection();
            
             //Regenerate all the report pages 
             int theLastOne = financialForm.getReportHistory().size()-1;
             Map parms = (Map)financialForm.getReportHistory().get(theLastOne);
             parms.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
             JasperReport jasperReport = (JasperReport)JRLoader.loadObject((String)parms.get("reportFileURI"));
             JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, conn);



        
             // The content type and attachment headers must be set before the exporter starts
             // writing to the output stream.
             response.setContentType("application/pdf");
             response.addHeader("Content-disposition", "attachment;filename=FinanceReport.pdf");

             CorePdfExporter corepdfExporter = new CorePdfExporter();
             corepdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
             corepdfExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
            
  
            
             corepdfExporter.exportReport();
        }catch(Exception e) {

            System.out.println(e);
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { System.out.println(e); }
        }
        
        return null;
    }
    
    
     /**
      * Refills the last history map with IS_IGNORE_PAGINATION set to TRUE, so the whole report
      * fills as one page before it becomes a spreadsheet. An empty history ends the same way as in
      * generatePDF.
      */
     public ActionForward generateExcel(ActionMapping mapping, 
                        ActionForm form, 
                        HttpServletRequest request, 
                        HttpServletResponse response) 
    {
      Connection conn = null;
      try{
             FinancialDashboardForm financialForm = (FinancialDashboardForm)form;

            // =========  Second, look up the data source

             Context ctx = ServiceFactory.getInitialContext();
             DataSource ds = (DataSource)ctx.lookup("java:comp/env/jdbc/FDM_CCADS");
             conn = ds.getConnection();
            
             //Regenerate all the report pages 
             int theLastOne = financialForm.getReportHistory().size()-1;
             Map parms = (Map)financialForm.getReportHistory().get(theLastOne);
             parms.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
             JasperReport jasperReport = (JasperReport)JRLoader.loadObject((String)parms.get("reportFileURI"));
             JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parms, conn);

   
        
            JRXlsExporter exporterXLS = new JRXlsExporter();
            exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, true);
            exporterXLS.setParameter(JRXlsExporterParameter.IGNORE_PAGE_MARGINS, false);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, true);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, false); 
            exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, true);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, true);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, false);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_IMAGE_BORDER_FIX_ENABLED, true);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, true);
           
           // With this set to false, all pages go into a single worksheet.
           exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, false);
            exporterXLS.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
         
            // The MIME type is chosen by CoreVFSUtil from the .xls file name.
            response.setContentType(CoreVFSUtil.getContentType("FinanceReport.xls"));
            response.addHeader("Content-disposition", "attachment;filename=FinanceReport.xls");
 
            exporterXLS.exportReport();
        }catch(Exception e) {

            System.out.println(e);
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { System.out.println(e); }
        }
        
        return null;
    }
  
  /**
   * Builds the HTML prefix placed before the exported report. It leaves the body, a centered DIV
   * and a table open, so the exporter's output follows inside them.
   */
  private String getReportHeader(FinancialDashboardForm financialForm){
      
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
        
        // The back link appears only when a previous history entry exists, which is what
        // buildPreviousReport needs to refill it.
        if (financialForm.getReportHistory().size()>1){
            sb.append("<td>&nbsp;</td><td><a href=\"javascript://\" title=\"Back\" ");
            // The back link reloads the frame named financeReportsFrame in the top window, not the
            // current window.
            sb.append("onclick=\"top.frames['financeReportsFrame'].location ='");
            sb.append(financialForm.getBuildURL());
            sb.append("?reqCode=buildPreviousReport';\">\n");
            sb.append("<img src=\"");
            sb.append(financialForm.getBuildImageURL());
            sb.append("/back2.png\" border=\"0\">\n");
            sb.append("</a></td>\n");                              
        }
        
        // This print link uses a fixed path to generatePDF, while the back link is built from the
        // form's buildURL.
        sb.append("<td>&nbsp;</td><td><a href=\"/ccanet/finance/financialDashboard.do?reqCode=generatePDF\" title=\"Printable Version\">\n");
        sb.append("<img src=\"");
        sb.append(financialForm.getBuildImageURL());
        sb.append("/printer.gif\" border=\"0\">\n");
        sb.append("</a></td></tr>\n");
        sb.append("</table>\n");        
        sb.append("<DIV align=\"center\"> ");        
        sb.append("<table>\n");
        
        return sb.toString();
  }
}
