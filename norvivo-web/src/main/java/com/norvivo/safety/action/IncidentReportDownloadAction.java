/*
 * Produces the safety incident rate report for one division over a comma-separated list of dates
 * and returns it as a download. getStreamInfo parses each date into a StandardCalendar, has
 * SafetyServiceHelper build the report document, saves it into the servlet temp directory when the
 * type is xml, and returns a FileStreamInfo with a matching Content-disposition name. The
 * hoursMethod parameter key is an instance field that the constructor fills through
 * initializeDefaults.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.safety.sh.SafetyServiceHelper;
import com.correctionscorp.safety.IncidentRateReportDocument;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncidentReportDownloadAction extends CoreDownloadAction {
	
	private static Log m_logger = LogFactory.getLog(IncidentReportDownloadAction.class);
	
	public static final String FILE_TYPE_KEY = "fileType";
	public static final String DIVISION_KEY = "division";
	public static final String DATELIST_KEY = "dateList";
	/**
	 * Assigned in initializeDefaults and not at declaration, so it holds "hoursMethod" only once
	 * the constructor has run.
	 */
	private String HOURS_METHOD_KEY;
	
	private void initializeDefaults(){
		HOURS_METHOD_KEY = "hoursMethod";
	}

	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		//Read parameter values from the request.
		String fileType = request.getParameter(FILE_TYPE_KEY);
		String division = request.getParameter(DIVISION_KEY);
		String dateList = request.getParameter(DATELIST_KEY);
		String hoursMethod = request.getParameter(this.HOURS_METHOD_KEY);
		
		// StringUtils.split drops empty tokens, so a dateList of a,,b yields two entries; dates
		// keep the order in which they appear in the request.
		String[] stringDates = StringUtils.split(dateList, ",");
		StandardCalendar[] dates = new StandardCalendar[stringDates.length];
		for (int dateCount = 0; dateCount < stringDates.length; dateCount++) {
			dates[dateCount] = new StandardCalendar(stringDates[dateCount], StandardCalendar.getDateParsers());
		}
		
		SafetyServiceHelper safetySH = new SafetyServiceHelper();
		
		StringBuffer fileNameBuf = new StringBuffer("SafetyIncidentRateReport_");
		// The division value goes straight into the name, so division "North West" becomes
		// SafetyIncidentRateReport_Division-NorthWest after the strip below.
		fileNameBuf.append("Division-").append(division);		
		// Spaces and path separators are stripped so the file stays in the temp directory
		String fileName = fileNameBuf.toString().replaceAll("[ /\\\\]", "");
		
		String fileExtension = fileType.toLowerCase().replaceAll("[ /\\\\]", "");
		String contentType = "text/plain";
		
		//Generate the report onto the file system.
		File dir = (File) getServlet().getServletContext().getAttribute("javax.servlet.context.tempdir");
		String absoluteFile = dir.getAbsolutePath() + File.separator + fileName;
		File theFile = new File(absoluteFile + "." + fileExtension);
		
		IncidentRateReportDocument reportXML = safetySH.generateIncidentRateReport(division, dates, hoursMethod);
		if (fileType.equalsIgnoreCase("xml")) {
			contentType = "text/plain";
			reportXML.save(theFile);
		}	
		
		//Populate the stream info with the file to be downloaded.
		response.addHeader("Content-disposition", "attachment; filename=" + fileName + "." + fileExtension);
		return new FileStreamInfo(contentType, theFile);
	}
	
	/**
	 * Default constructor
	 */
	public IncidentReportDownloadAction() 
	{
		super();
		// Without this call HOURS_METHOD_KEY would stay null when getStreamInfo reads the
		// hoursMethod parameter.
		initializeDefaults();
	}

}
