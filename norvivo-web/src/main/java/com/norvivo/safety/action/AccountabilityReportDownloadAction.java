/*
 * Produces the meeting accountability report as of a requested end date and returns it as a
 * download. getStreamInfo reads the fileType and endDate request parameters, has
 * SafetyServiceHelper build the report document, saves it into the servlet temp directory when the
 * type is xml, and returns a FileStreamInfo for that file, with the attachment named the same as
 * the file on disk.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.safety.sh.SafetyServiceHelper;
import com.correctionscorp.safety.MeetingAccountabilityReportDocument;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccountabilityReportDownloadAction extends CoreDownloadAction {
	
	private static Log m_logger = LogFactory.getLog(IncidentReportDownloadAction.class);
	
	public static final String FILE_TYPE_KEY = "fileType";
	public static final String END_DATE_KEY = "endDate";

	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		//Read parameter values from the request.
		String fileType = request.getParameter(FILE_TYPE_KEY);
		StandardCalendar reportEndDate = new StandardCalendar(request.getParameter(END_DATE_KEY), StandardCalendar.getDateParsers());
		
		SafetyServiceHelper safetySH = new SafetyServiceHelper();
		
		StringBuffer fileNameBuf = new StringBuffer("MeetingAccountabilityReport_");
		fileNameBuf.append("AsOf-").append(reportEndDate.getDateAsString("mmddyyyy"));
		// The name is MeetingAccountabilityReport_AsOf- followed by the end date formatted with
		// the "mmddyyyy" pattern, and spaces are then removed from it.
		String fileName = fileNameBuf.toString().replaceAll(" ", "");
		
		// Spaces and path separators are stripped so the file stays in the temp directory
		String fileExtension = fileType.toLowerCase().replaceAll("[ /\\\\]", "");
		String contentType = "text/plain";
		
		//Generate the report onto the file system.
		File dir = (File) getServlet().getServletContext().getAttribute("javax.servlet.context.tempdir");
		String absoluteFile = dir.getAbsolutePath() + File.separator + fileName;
		File theFile = new File(absoluteFile + "." + fileExtension);
		
		MeetingAccountabilityReportDocument reportXML = safetySH.generateAccountabilityReport(reportEndDate);
		// The check ignores case, so a fileType of XML also saves the file; for any other type
		// nothing is written to theFile in this method.
		if (fileType.equalsIgnoreCase("xml")) {
			contentType = "text/plain";
			reportXML.save(theFile);
		}	
		
		//Populate the stream info with the file to be downloaded.
		response.addHeader("Content-disposition", "attachment; filename=" + fileName + "." + fileExtension);
		return new FileStreamInfo(contentType, theFile);		
	}

}
