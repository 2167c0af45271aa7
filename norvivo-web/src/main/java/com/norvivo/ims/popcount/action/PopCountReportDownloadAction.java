/*
 * Produces a downloadable population count report. It reads the file type, grouping and begin date
 * from the request and builds a file name from them with whitespace and path separators removed.
 * PopcountServiceHelper generates the report document, which is saved into the servlet temp
 * directory when the type is "xml". FileStreamInfo then streams that file as an attachment.
 */
package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.popcount.sh.PopcountServiceHelper;
import com.correctionscorp.edoc.ims.population.x10.PopulationCountReportDocument;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PopCountReportDownloadAction extends CoreDownloadAction
{

    // Keys to request parameters fileType, reportBy and beginDate.
    public static final String FILE_TYPE_KEY = "fileType";
    public static final String REPORT_BY_KEY = "reportBy";
    public static final String BEGIN_DATE_KEY = "beginDate";
    

    @Override
    protected StreamInfo getStreamInfo(CoreActionMapping coreMapping,
            CoreActionForm coreForm, HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        
        String fileType = request.getParameter(FILE_TYPE_KEY);
        String reportBy = request.getParameter(REPORT_BY_KEY);
        // The begin date is parsed with StandardCalendar's date parsers; it is used both in the
        // file name and for the report.
        StandardCalendar reportBeginDate = new StandardCalendar(request
                .getParameter(BEGIN_DATE_KEY), StandardCalendar
                .getDateParsers());
        PopcountServiceHelper sh = new PopcountServiceHelper();
        
        StringBuffer fileNameBuf = new StringBuffer("PopulationCountReport");
        fileNameBuf.append("_By-");
        fileNameBuf.append(reportBy);
        fileNameBuf.append("_Begin-");
        // The date is formatted with the "mmddyyyy" pattern for the file name.
        fileNameBuf.append(reportBeginDate.getDateAsString("mmddyyyy"));
        
        // Strip whitespace and path separators so request values cannot leave the temp directory or split the header.
        String fileName = (fileNameBuf.toString().replaceAll("[\\s/\\\\]", ""));
        String fileExtension = fileType.toLowerCase().replaceAll("[\\s/\\\\]", "");
        String contentType = "text/plain";
        
        // This context attribute names the web application's temporary directory, as defined by
        // the Servlet specification.
        File dir = (File) getServlet().getServletContext().getAttribute(
                "javax.servlet.context.tempdir");
        String absoluteFile = dir.getAbsolutePath() + File.separator
                + fileName;
        File theFile = new File(absoluteFile + "." + fileExtension);
        // The report is generated for every file type, but the document is saved to the file only
        // in the "xml" branch.
        PopulationCountReportDocument reportXML = sh.generatePopCountReport(
                reportBy, reportBeginDate);
        
        if (fileType.equalsIgnoreCase("xml"))
        {
            contentType = "text/plain";
            reportXML.save(theFile);
        }
        
        // Attachment header makes the browser offer the Save as / Open dialog.
        response.addHeader("Content-disposition","attachment; filename="+fileName+"."+fileExtension);
        // The returned stream info serves the same file path that the document was saved to.
        return new FileStreamInfo(contentType, theFile);
    }

    
}
