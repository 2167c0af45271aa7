/*
 * Produces the injury and illness report for a reportBy value and a begin and end date range, and
 * returns it as a download. getStreamInfo parses both dates, builds a file name from all three
 * values, has SafetyServiceHelper build the report document, saves it into the servlet temp
 * directory when the type is xml, and returns a FileStreamInfo for that file with the same name in
 * the Content-disposition header.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.safety.sh.SafetyServiceHelper;
import com.correctionscorp.safety.InjuryIllnessReportDocument;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InjuryIllnessReportDownloadAction extends CoreDownloadAction {
	
	private static Log m_logger = LogFactory.getLog(IncidentReportDownloadAction.class);
	
	public static final String FILE_TYPE_KEY = "fileType";
	public static final String REPORT_BY_KEY = "reportBy";
	public static final String BEGIN_DATE_KEY = "beginDate";
	public static final String END_DATE_KEY = "endDate";

	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		//Read parameter values from the request.
		String fileType = request.getParameter(FILE_TYPE_KEY);
		String reportBy = request.getParameter(REPORT_BY_KEY);
		StandardCalendar reportBeginDate = new StandardCalendar(request.getParameter(BEGIN_DATE_KEY), StandardCalendar.getDateParsers());
		StandardCalendar reportEndDate = new StandardCalendar(request.getParameter(END_DATE_KEY), StandardCalendar.getDateParsers());
		
		SafetyServiceHelper safetySH = new SafetyServiceHelper();
		
		StringBuffer fileNameBuf = new StringBuffer("InjuryIllnessReport");
		fileNameBuf.append("_By-").append(reportBy);
		fileNameBuf.append("_Begin-").append(reportBeginDate.getDateAsString("mmddyyyy"));
		// Example: reportBy "Cost Center" gives
		// InjuryIllnessReport_By-CostCenter_Begin-<begin>_End-<end> once the strip below removes
		// spaces, slashes and backslashes, including any inside the formatted dates.
		fileNameBuf.append("_End-").append(reportEndDate.getDateAsString("mmddyyyy"));
		// Spaces and path separators are stripped so the file stays in the temp directory
		String fileName = fileNameBuf.toString().replaceAll("[ /\\\\]", "");
		
		// Lower-casing before stripping means a fileType of "XML" yields the extension xml.
		String fileExtension = fileType.toLowerCase().replaceAll("[ /\\\\]", "");
		String contentType = "text/plain";
		
		//Generate the report onto the file system.
		File dir = (File) getServlet().getServletContext().getAttribute("javax.servlet.context.tempdir");
		String absoluteFile = dir.getAbsolutePath() + File.separator + fileName;
		File theFile = new File(absoluteFile + "." + fileExtension);
		
		InjuryIllnessReportDocument reportXML = safetySH.generateInjuryIllnessReport(reportBy, reportBeginDate, reportEndDate);
		// The comparison uses the raw fileType and ignores case, so only an xml request writes the
		// document to disk here.
		if (fileType.equalsIgnoreCase("xml")) {
			contentType = "text/plain";
			reportXML.save(theFile);
		}	
		
		//Populate the stream info with the file to be downloaded.
		response.addHeader("Content-disposition", "attachment; filename=" + fileName + "." + fileExtension);
		return new FileStreamInfo(contentType, theFile);
	}

}
