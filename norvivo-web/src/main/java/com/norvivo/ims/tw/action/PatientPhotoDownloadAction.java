/*
 * Streams a JPEG photo for a booking, found either from the sysId request parameter or from an
 * appointment GUID looked up in the session's calendar service. getStreamInfo works out the
 * booking id, loads the latest image and returns a byte-array stream of it. When no booking id is
 * found or the image has no bytes, it instead streams the servlet resource named by the mapping's
 * parameter.
 */
package com.norvivo.ims.tw.action;

import com.norvivo.core.common.cal.CoreCalSvc;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.tw.cal.appointment.Calendars;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentSchedule;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bedework.webcommon.BwActionFormBase;

/**
 * Provides the JPEG photo download for a patient, falling back to the
 * mapping's resource when no photo is found
 */

public class PatientPhotoDownloadAction extends CoreDownloadAction {
	private static Log m_logger = LogFactory.getLog(com.norvivo.ims.tw.action.PatientPhotoDownloadAction.class);
	public static final String PARAM_APPT_UID = "apptGUID";
	public static final String PARAM_SYSID = "sysId";
	public static final String PARAM_SIZE = "size";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norvivo.core.common.struts.CoreDownloadAction#getStreamInfo(
	 * com.norvivo.core.common.struts.CoreActionMapping,
	 * com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// A sysId given in the request takes priority; the appointment lookup below runs only
		// without it.
		String sysId = request.getParameter(PARAM_SYSID);
		request.getParameter(PARAM_SIZE);
		String apptGUID = request.getParameter(PARAM_APPT_UID);
		StreamInfo ss = null;
		String contentType = "image/jpeg";
		// The appointment id is the text after "TWAppt" in the GUID, e.g. "TWAppt42" gives 42; new
		// Integer throws NumberFormatException when that remainder is not numeric.
		if (sysId == null && apptGUID != null) {
			// Get sysID from calendar svc
			Integer appointmentId = new Integer(StringUtils.substringAfter(apptGUID, "TWAppt"));
			
			// 1. Get the calendar svc and get the calendars service
			Appointment appt = null;
			// The appointment list comes from the Calendars object behind the calendar form kept
			// in the session under "calForm".
			BwActionFormBase bwForm = (BwActionFormBase) request.getSession(true).getAttribute("calForm");
			CoreCalSvc svci = (CoreCalSvc) bwForm.fetchSvci();
			Calendars icals = (Calendars) svci.getICalendars();
			// 2. Get the appt schedule object and store the appointment list
			AppointmentSchedule apptSched = icals.getApptSched();
			// 3. Find the Appointment in the AppointmentList
			appt = apptSched.getAppointmentList().findByAppointmentId(appointmentId);
			// When no appointment matches, sysId stays null and the mapping's resource is
			// streamed.
			if (appt != null) {
				sysId = appt.getPatient().getBooking().getBookingId().toString();
			}
		}
		if (sysId != null) {
			InmateServiceHelper helper = new InmateServiceHelper();
			BookingSearch bsearch = new BookingSearch();
			// sysId has to parse as an integer booking id.
			bsearch.setBookingId(new Integer(sysId));
			Image image = helper.getLatestImage(bsearch);		
			byte[] results = image.getImageObject();

			// An image without bytes falls back to the same resource as the no-id case.
			if (results == null) {
				String path = coreMapping.getParameter();
				ServletContext application = this.servlet.getServletContext();
				ss = new ResourceStreamInfo(contentType, application, path);
			} else {
				ss = new ByteArrayStreamInfo(contentType, results);
			}
		} else {
			String path = coreMapping.getParameter();
			ServletContext application = this.servlet.getServletContext();
			ss = new ResourceStreamInfo(contentType, application, path);
		}

		return ss;
	}
}
