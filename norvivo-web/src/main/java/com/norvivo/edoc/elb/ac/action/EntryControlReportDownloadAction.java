/*
 * Streams an access-control report file for download. When the request has no "formProp"
 * parameter, it builds a new reporting service from request parameters, generates the report and
 * takes its file. Otherwise it reads a File from the named property of the session's
 * access-control form. Either way, it sets a Content-disposition header from "dispType" and the
 * file name. The content type is derived from the file name.
 */
package com.norvivo.edoc.elb.ac.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.edoc.elb.ac.bh.ReportingACService;
import com.norvivo.edoc.elb.ac.form.AccessControlForm;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class EntryControlReportDownloadAction extends CoreDownloadAction {
	
	public EntryControlReportDownloadAction() {
	}
	
	@Override
	protected StreamInfo getStreamInfo(
			CoreActionMapping coreMapping,
			CoreActionForm coreForm,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception {
		
		File theFile = null;
		String dispType = request.getParameter("dispType");
		
		// Without a form prop the report is generated from the request parameters;
		// with one, the report file is read from that property of the session form.
		String formProp = request.getParameter("formProp");
		// Every report parameter is optional. Missing ones either keep the service's own value or
		// get the defaults below.
		if(formProp == null) {
		
				String fileType = request.getParameter("fileType");
				String format = request.getParameter("format");
				String sourceSysteList = request.getParameter("sysList");
				String configurationId = request.getParameter("configId");		
				String personId = request.getParameter("personId");
				String personSys = request.getParameter("personSys");
				String entryDateAfter = request.getParameter("entryDateBegin");
				String entryDateBefore = request.getParameter("entryDateEnd");
				String checkedInOnly = request.getParameter("inOnly");
				String dispImages = request.getParameter("dispImg");
				String sortBy = request.getParameter ("sortBy");
					
				ReportingACService reportSvc = new ReportingACService();
				reportSvc.setReportFileType(fileType);
				reportSvc.setReportFormat(format);
				if (sortBy != null){
					reportSvc.setSortBy (sortBy);
				} else { // Default 
					reportSvc.setSortBy (ReportingACService.REPORT_SORT_BY_CHECKIN_TIME);
				}
				
				if(checkedInOnly != null){
					// Boolean.valueOf gives true only for "true" in any letter case. For example,
					// "yes" turns the filter into false rather than leaving it unset.
					reportSvc.setCheckedInFlag(Boolean.valueOf(checkedInOnly));
				}
				
				if(dispImages != null){
					reportSvc.setDisplayEntryListPersonImage(Boolean.parseBoolean(dispImages));
				}
				
				reportSvc.setBaseURL(com.norvivo.core.common.util.HtmlConstants.buildFullURL(request, ""));

				if(entryDateAfter != null) {
					// Dates are parsed with the StandardCalendar parser set. A missing bound is
					// set to null explicitly.
					reportSvc.setEntryDateBegin(new StandardCalendar(entryDateAfter, StandardCalendar.getDateParsers()));
				} else {
					reportSvc.setEntryDateBegin(null);
				}
				if(entryDateBefore != null) {
					reportSvc.setEntryDateEnd(new StandardCalendar(entryDateBefore, StandardCalendar.getDateParsers()));
				} else {
					reportSvc.setEntryDateEnd(null);
				}
					
				if(configurationId != null) {
					reportSvc.setSelectedConfigId(new Long(configurationId));
				}

				// A person filter is applied only when both the id and its person system are
				// given. The system picks which person service loads the person.
				if (personId != null && personSys != null) {
					reportSvc.setSelectedPerson(reportSvc.getPersonService(personSys).getACPerson(personId));
				}

				// For example, "A,,B" yields ["A","B"], because split drops empty tokens. A
				// missing list becomes "" and yields no entries.
				String[] systems = StringUtils.split(StringUtils.defaultString(sourceSysteList), ",");
				for (int sysCount = 0; sysCount < systems.length; sysCount++) {
					reportSvc.getSourceSystemList().add(systems[sysCount]);
				}
				reportSvc.generateReport();
		
				theFile = reportSvc.getReportFile();
		} else {
			// The form is looked up under "elbAccessControlForm" in the session. formProp must
			// name a property holding a File.
			AccessControlForm acForm = (AccessControlForm) request.getSession(true).getAttribute("elbAccessControlForm");
			theFile = (File)PropertyUtils.getProperty(acForm, formProp);
		}
		
		// For example, dispType "attachment" and a file named r.pdf give "attachment;
		// filename=r.pdf".
		response.addHeader("Content-disposition", dispType + "; filename=" + theFile.getName());
		
        String contentType = CoreVFSUtil.getContentType(theFile.getName());
		return new FileStreamInfo (contentType, theFile);

}
}
