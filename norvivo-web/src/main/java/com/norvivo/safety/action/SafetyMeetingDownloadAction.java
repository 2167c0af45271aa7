/*
 * Sends a rendered safety meeting as a download: the meeting held on the SafetyMeetingForm is
 * passed, together with the format and fileType request parameters, to
 * SafetyServiceHelper.transformSafetyMeeting, which returns the file to stream.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.safety.form.SafetyMeetingForm;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.sh.SafetyServiceHelper;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SafetyMeetingDownloadAction extends CoreDownloadAction {

	public static final String FILE_TYPE_KEY = "fileType";
	public static final String FORMAT_KEY = "format";

	@Override
	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String fileType = request.getParameter(FILE_TYPE_KEY);
		String format = request.getParameter(FORMAT_KEY);

		SafetyServiceHelper safetySH = new SafetyServiceHelper();
		
		SafetyMeetingForm form = (SafetyMeetingForm) coreForm;
		SafetyMeeting formInfo = form.getSafetyMeeting();
		
		File theFile = safetySH.transformSafetyMeeting(formInfo, format, fileType);	
		
		response.addHeader("Content-disposition", "attachment; filename=" + theFile.getName());
		// Only an exact, lower-case "pdf" maps to application/pdf; any other value, including a
		// missing parameter, is sent as text/plain.
		String contentType = "pdf".equals(fileType) ? "application/pdf" : "text/plain";
		
		return new FileStreamInfo(contentType, theFile);
	}

}
