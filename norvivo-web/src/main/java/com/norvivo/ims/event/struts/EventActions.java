package com.norvivo.ims.event.struts;

import com.norvivo.core.common.cal.CoreCalSvc;
import com.norvivo.core.common.cal.FilterCallback;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.event.cal.EventFacilityCalendars;
import com.norvivo.ims.event.cal.EventInmateCalendars;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.FilterConfigAttendInmate;
import com.norvivo.ims.event.ui.EventUI;
import com.norvivo.ims.inmate.report.InmateReportService;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.bedework.calfacade.configs.ConfigBase;
import org.bedework.calfacade.env.CalEnvFactory;
import org.bedework.calfacade.env.CalEnvI;
import org.bedework.calfacade.env.CalOptionsFactory;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calsvci.CalSvcI;
import org.bedework.calsvci.CalSvcIPars;
import org.bedework.webcommon.BwActionFormBase;
import org.bedework.webcommon.BwCallback;
import org.bedework.webcommon.BwWebUtil;

/**
 * Struts Actions used for EventForm
 * 
 */
public class EventActions extends CoreDispatchAction {
	/*****************************************************
	 * Global Application Constants
	 ****************************************************/
	public String FORWARD_BW_CAL_SETUP;
	private String FORWARD_INMATE_ROSTER;

	/**
	 * Forward names must match the forwards configured in the Struts mapping for this action.
	 */
	private void initFields() {
		this.FORWARD_BW_CAL_SETUP = "setupBwCalendar";
		this.FORWARD_INMATE_ROSTER = "inmateRoster";
	}

	/**
	 * Sets up the event and inmate search UI services for the form.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The event UI is created only once per form, but the inmate search UI is replaced on
		// every call, which discards any earlier search state.
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			EventUI uiSvc = new EventUI(getCurrentUserProfile(request));
			theForm.setEventUI(uiSvc);
		}
		// Setup UI Inmate Search Service for attendance list
		InmateSearchUI searchUI = new InmateSearchUI();
		searchUI.setCurrentUser(getCurrentUserProfile(request));
		theForm.setInmateSearchUI(searchUI);
		return super.view(mapping, form, request, response);
	}

	public ActionForward setUIMode(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			init(mapping, form, request, response);
		}
		String idParm = request.getParameter("uiMode");
		if (idParm != null) {
			// A requested mode the user cannot access resets the mode to none and returns an
			// authorization error. When no uiMode parameter is sent, the current mode is kept.
			if (theForm.getEventUI().isUIModeAccess(idParm) == false) {
				theForm.getEventUI().setUIMode(
						theForm.getEventUI().UI_MODE_NONE);
				return setErrorWithSuccess(
						new Exception(
								"You are not authorized to perform this task."),
						mapping, request);
			}
			theForm.getEventUI().setUIMode(idParm);
		}
		return super.view(mapping, form, request, response);
	}

	/**
	 * Select an Event to edit.
	 */
	public ActionForward selectEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			String idParm = request.getParameter("selectEventId");
			// A missing or unparsable id, or any failure in these two calls, falls back to search
			// mode with no event selected instead of reporting an error.
			try {
				// Long.decode accepts decimal, "0x"-prefixed hex and leading-zero octal, so "010"
				// selects event 8.
				theForm.getEventUI().setEventId(Long.decode(idParm));
				theForm.getEventUI().setUIMode(
						theForm.getEventUI().UI_MODE_EVENT_ADMIN);
			} catch (Exception e) {
				theForm.getEventUI().setEventId(null);
				theForm.getEventUI().setUIMode(
						theForm.getEventUI().UI_MODE_EVENT_SEARCH);
			}

			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This generates the daily roster report and writes it directly to the
	 * response as an attachment.
	 * 
	 */
	public ActionForward generateDailyEventRoster(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			// The file name comes from the selected date, for example "DailyRoster_20240131.pdf",
			// and the content type is chosen from its extension.
			String filename = "DailyRoster_"
					+ theForm.getEventUI().getSelectedDate()
							.getDateTimeAsString("yyyyMMdd") + ".pdf";
			response.addHeader("Content-disposition", "attachment; filename="
					+ filename);
			response.setContentType(CoreVFSUtil.getContentType(filename));
			theForm.getEventUI().generateDailyEventRosterReport(
					response.getOutputStream());
			// Returning null tells Struts the response has already been written, so no forward is
			// rendered.
			return null;
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This creates the report file in the UI service. It then copies the file
	 * to the response as an attachment.
	 * 
	 */
	public ActionForward generateEventRoster(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			// The report is created as a file first and then streamed to the response; the input
			// stream is closed by try-with-resources even if the copy fails.
			theForm.getEventUI().generateEventRosterReport("pdf");
			File rptFile = theForm.getEventUI().getEventRosterReportFile();
			response.addHeader("Content-disposition", "attachment; filename="
					+ rptFile.getName());
			response.setContentType(CoreVFSUtil.getContentType(rptFile
					.getName()));
			try (FileInputStream in = new FileInputStream(rptFile)) {
				IOUtils.copy(in, response.getOutputStream());
			}
			response.getOutputStream().flush();
			return null;
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}

	}

	/**
	 * This creates the call sheet file sorted by housing in the UI service. It
	 * then copies the file to the response as an attachment.
	 * 
	 */
	public ActionForward generateEventCallSheetHousing(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			// The report type must be set before generation because the call sheet report reads it
			// to choose the sort order.
			theForm.getEventUI().setReportType(
					theForm.getEventUI().REPORT_TYPE_HOUSING);
			theForm.getEventUI().generateEventCallSheetReport("pdf");
			File rptFile = theForm.getEventUI().getEventCallSheetFile();
			response.addHeader("Content-disposition", "attachment; filename="
					+ rptFile.getName());
			response.setContentType(CoreVFSUtil.getContentType(rptFile
					.getName()));
			try (FileInputStream in = new FileInputStream(rptFile)) {
				IOUtils.copy(in, response.getOutputStream());
			}
			response.getOutputStream().flush();
			return null;
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}

	}

	/**
	 * This creates the call sheet file sorted by name in the UI service. It
	 * then copies the file to the response as an attachment.
	 * 
	 */
	public ActionForward generateEventCallSheetName(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			// Same as the housing call sheet, but sorted by name.
			theForm.getEventUI().setReportType(
					theForm.getEventUI().REPORT_TYPE_NAME);
			theForm.getEventUI().generateEventCallSheetReport("pdf");
			File rptFile = theForm.getEventUI().getEventCallSheetFile();
			response.addHeader("Content-disposition", "attachment; filename="
					+ rptFile.getName());
			response.setContentType(CoreVFSUtil.getContentType(rptFile
					.getName()));
			try (FileInputStream in = new FileInputStream(rptFile)) {
				IOUtils.copy(in, response.getOutputStream());
			}
			response.getOutputStream().flush();
			return null;
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}

	}

	/**
	 * This method will create or update the event object in the database.
	 */
	public ActionForward saveEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().saveEvent();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method will update the status of multiple events in one batch.
	 */
	public ActionForward saveMultiEventStatus(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().saveMultiEventStatus();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Cleans up any sessions state variables used by the calendar.
	 */
	private void cleanupBedeworkSession(HttpServletRequest request) {
		request.getSession().removeAttribute("org.bedework.calsvci");
		request.getSession().removeAttribute(
				"edu.rpi.cct.uwcal.webcommon.UWCalSvciFilter");
		request.getSession().removeAttribute("calForm");
		request.getSession().removeAttribute("edu.rpi.sss.util.errorobj");
		request.getSession().removeAttribute("edu.rpi.sss.util.messageobj");
		request.getSession().removeAttribute(
				"edu.rpi.sss.util.action.presentationstate");
		request.getSession().removeAttribute("org.bedework.logprefix");
		request.getSession().removeAttribute("org.bedework.sessstate");
		request.getSession()
				.removeAttribute("cal.pubevents.client.uri");
		request.getSession()
				.removeAttribute("cal.personal.client.uri");
		request.getSession().removeAttribute("cal.admin.client.uri");
		request.getSession().removeAttribute("cal.server.host");
		request.getSession()
				.removeAttribute(
						"edu.rpi.sss.util.servlets.AbstractFilter.FilterGlobals");
		request.getSession().removeAttribute("bwconfig");
	}

	/**
	 * setup calendar session for the IMS Roster Calendar
	 */
	public ActionForward setupRosterCal(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		EventForm theForm = (EventForm) actionForm;
		if (theForm.getEventUI() == null) {
			init(mapping, theForm, request, response);
		}
		EventUI eventUI = theForm.getEventUI();
		// Access is checked before any session state is cleared, so an unauthorised user leaves
		// the existing calendar session in place and only the UI mode is reset to none.
		if (theForm.getEventUI().isUIModeAccess(eventUI.UI_MODE_EVENT_SEARCH) == false) {
			theForm.getEventUI().setUIMode(theForm.getEventUI().UI_MODE_NONE);
			return setErrorWithSuccess(
					new Exception(
							"You are not authorized to perform this task."),
					mapping, request);
		}		eventUI.setUIMode(eventUI.UI_MODE_EVENT_SEARCH);
		eventUI.getFacilityList();
		// First clear all the application data from the session
		// in case we're changing application paths.

		cleanupBedeworkSession(request);
		String runAsUser = eventUI.getCurrentUser().getLoginName();
		String calSuite = "IMSEventsCalloutCalendar";
		try {
			boolean debug = false;
			boolean publicAdmin = false;
			boolean adminCanEditAllPublicCategories = false;
			boolean adminCanEditAllPublicLocations = false;
			boolean adminCanEditAllPublicSponsors = false;
			CalSvcIPars pars = new CalSvcIPars(runAsUser, runAsUser, calSuite,
					"IMSEventsCalloutCalendar", // appName,
					publicAdmin, adminCanEditAllPublicCategories,
					adminCanEditAllPublicLocations,
					adminCanEditAllPublicSponsors, false, null, // envName,
					debug);

			// The event id and schedule dates are reset before the calendars object is built from
			// eventUI, so it starts from no selected event and from the current date.
			eventUI.setEventId(null);
			eventUI.setSchedBeginDate(new StandardCalendar());
			eventUI.setSchedEndDate(new StandardCalendar());
			EventInmateCalendars calendars = new EventInmateCalendars(eventUI);
			calendars.setWebContext(request.getContextPath());
			CalSvcI svci = new CoreCalSvc(calendars);
			
			// The service must be initialised with the parameters and opened before the current
			// view can be set; it is closed again straight after so no open state is held between
			// requests.
			svci.init(pars);
			svci.setSuperUser(false);
			svci.open();
			svci.setCurrentView(calendars.getPreferredView());
			svci.close();
			// The service is stored on the request here and is also attached to bwForm below,
			// which is cached in the session under "calForm".
			BwWebUtil.setCalSvcI(request, svci);

			BwActionFormBase bwForm = new BwActionFormBase();
			BwCallback cb = new FilterCallback(bwForm);
			HttpSession hsess = request.getSession();
			// The filter callback is keyed by the same attribute name that cleanupBedeworkSession
			// removes, so a later setup replaces it cleanly.
			hsess.setAttribute("edu.rpi.cct.uwcal.webcommon.UWCalSvciFilter", cb);
			bwForm.setCalSvcI(svci);

			String appPrefix = "org.bedework.app.";

			ConfigBase conf = (ConfigBase) CalOptionsFactory.getOptions(
					appPrefix, false).getAppProperty("IMSEventsCalloutCalendar");

			// A null app root passes this test and reaches startsWith below, which then throws;
			// the Throwable handler wraps that in a CalFacadeException. A root that already
			// contains the context path is kept as configured.
			if ((conf.getAppRoot() == null)
					|| (StringUtils.indexOf(conf.getAppRoot(), request
							.getContextPath()) < 0)) {
				String appRoot = conf.getAppRoot();
				// The leading slash is dropped before building the full URL, so "/cal" becomes
				// "cal" and is resolved against the current request by buildFullURL.
				if (appRoot.startsWith("/")) {
					appRoot = appRoot.replaceFirst("/", "");
				}
				appRoot = HtmlConstants.buildFullURL(request, appRoot);
				// This sets the absolute root on the shared options object, so later calls see a
				// root that already contains the context path and skip this rewrite.
				conf.setAppRoot(appRoot.toString());
			}

			bwForm.setConfig(conf);
			String envPrefix = "org.bedework.app.IMSEventsCalloutCalendar.";
			CalEnvI env = CalEnvFactory.getEnv(envPrefix, debug);
			bwForm.assignEnv(env);

			/* May be bad idea but we'll cache the bwForm */

			request.getSession(true).setAttribute("calForm", bwForm);

		} catch (CalFacadeException cfe) {
			throw cfe;
		} catch (Throwable t) {

			throw new CalFacadeException(t);
		}
		return mapping.findForward("setupBwCalendar");
	}
	
	/**
	 * setup calendar session for Facility-based events only
	 */
	public ActionForward setupFacilityCal(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		EventForm theForm = (EventForm) actionForm;
		if (theForm.getEventUI() == null) {
			init(mapping, theForm, request, response);
		}
		EventUI eventUI = theForm.getEventUI();
		// Same access check as setupRosterCal; this method differs only in the calendar suite
		// name, the app and env property keys, and its use of EventFacilityCalendars.
		if (theForm.getEventUI().isUIModeAccess(eventUI.UI_MODE_EVENT_SEARCH) == false) {
			theForm.getEventUI().setUIMode(theForm.getEventUI().UI_MODE_NONE);
			return setErrorWithSuccess(
					new Exception(
							"You are not authorized to perform this task."),
					mapping, request);
		}		eventUI.setUIMode(eventUI.UI_MODE_EVENT_SEARCH);
		eventUI.getFacilityList();
		// First clear all the application data from the session
		// in case we're changing application paths.

		cleanupBedeworkSession(request);
		String runAsUser = eventUI.getCurrentUser().getLoginName();
		String calSuite = "IMSEventsCalendar";
		try {
			boolean debug = false;
			boolean publicAdmin = false;
			boolean adminCanEditAllPublicCategories = false;
			boolean adminCanEditAllPublicLocations = false;
			boolean adminCanEditAllPublicSponsors = false;
			CalSvcIPars pars = new CalSvcIPars(runAsUser, runAsUser, calSuite,
					"IMSEventsCalendar", // appName,
					publicAdmin, adminCanEditAllPublicCategories,
					adminCanEditAllPublicLocations,
					adminCanEditAllPublicSponsors, false, null, // envName,
					debug);

			eventUI.setEventId(null);
			eventUI.setSchedBeginDate(new StandardCalendar());
			eventUI.setSchedEndDate(new StandardCalendar());
			EventFacilityCalendars calendars = new EventFacilityCalendars(eventUI);
			calendars.setWebContext(request.getContextPath());
			CalSvcI svci = new CoreCalSvc(calendars);
			
			svci.init(pars);
			svci.setSuperUser(false);
			svci.open();
			svci.setCurrentView(calendars.getPreferredView());
			svci.close();
			BwWebUtil.setCalSvcI(request, svci);

			BwActionFormBase bwForm = new BwActionFormBase();
			BwCallback cb = new FilterCallback(bwForm);
			HttpSession hsess = request.getSession();
			hsess.setAttribute("edu.rpi.cct.uwcal.webcommon.UWCalSvciFilter", cb);
			bwForm.setCalSvcI(svci);

			String appPrefix = "org.bedework.app.";

			ConfigBase conf = (ConfigBase) CalOptionsFactory.getOptions(
					appPrefix, false).getAppProperty("IMSEventsCalendar");

			// Same app root rewrite as in setupRosterCal, but read from the IMSEventsCalendar
			// property.
			if ((conf.getAppRoot() == null)
					|| (StringUtils.indexOf(conf.getAppRoot(), request
							.getContextPath()) < 0)) {
				String appRoot = conf.getAppRoot();
				if (appRoot.startsWith("/")) {
					appRoot = appRoot.replaceFirst("/", "");
				}
				appRoot = HtmlConstants.buildFullURL(request, appRoot);
				conf.setAppRoot(appRoot.toString());
			}

			bwForm.setConfig(conf);
			String envPrefix = "org.bedework.app.IMSEventsCalendar.";
			CalEnvI env = CalEnvFactory.getEnv(envPrefix, debug);
			bwForm.assignEnv(env);

			/* May be bad idea but we'll cache the bwForm */

			request.getSession(true).setAttribute("calForm", bwForm);

		} catch (CalFacadeException cfe) {
			throw cfe;
		} catch (Throwable t) {

			throw new CalFacadeException(t);
		}
		return mapping.findForward("setupBwCalendar");
	}

	/**
	 * Search for Inmates and display a list to attend the event.
	 * 
	 */
	public ActionForward searchInmates(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getInmateSearchUI().searchInmates();
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Reset the inmate search form.
	 */
	public ActionForward resetInmateSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			// This action checks the search service instead of the event UI, since only the search
			// service is used here; init creates both.
			if (theForm.getInmateSearchUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getInmateSearchUI().resetInmateSearch();
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Set the inmate id to be added (new attend inmate) to the Event.
	 */
	public ActionForward setEventAttendInmate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			String idParm = request.getParameter("inmateId");
			if (idParm != null) {
				// A null id clears any pending new attendee.
				theForm.getEventUI().setNewAttendInmateId(idParm);
			} else {
				theForm.getEventUI().setNewAttendInmateId(null);
			}
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Attend the new inmate to the Event.
	 */
	public ActionForward createEventAttendInmate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().createEventAttendInmate();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Select an Event Attend Inmate
	 */
	public ActionForward selectEventAttendInmate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			String idParm = request.getParameter("eventAttendInmateId");
			try {
				theForm.getEventUI().setEventAttendInmateId(
						Long.decode(idParm));
			} catch (Exception e) {
				theForm.getEventUI().setEventAttendInmateId(null);
			}

			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Save the Event Attend Inmate
	 */
	public ActionForward saveEventAttendInmate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().saveEventAttendInmate();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Delete an Event Attend Inmate.
	 */
	public ActionForward deleteEventAttendInmate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().deleteEventAttendInmate();

			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * get STG Distribution Chart for list of inmate attending
	 */
	public ActionForward getInmateAsgnSTGDistChart(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			init(mapping, form, request, response);
		}

		// Charts are built from the unique inmate list, so an inmate who attends more than once is
		// counted only once. These chart actions have no error handler, so exceptions propagate to
		// Struts.
		InmateReportService inmRPT = new InmateReportService();
		// The content type is looked up from a fixed ".png" name, so it matches the image format
		// the chart writer produces.
		response.setContentType(CoreVFSUtil.getContentType("chart.png"));
		inmRPT.writeSTGAffiliationChartImage(theForm.getEventUI()
				.getEventAttendInmateList().getUniqueInmateList(), response
				.getOutputStream());

		return null;
	}

	/**
	 * get Race Distribution Chart for list of inmate attending
	 */
	public ActionForward getInmateAsgnRaceDistChart(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			init(mapping, form, request, response);
		}

		InmateReportService inmRPT = new InmateReportService();
		response.setContentType(CoreVFSUtil.getContentType("chart.png"));
		inmRPT.writeRaceDistPieChart(theForm.getEventUI()
				.getEventAttendInmateList().getUniqueInmateList(), response
				.getOutputStream());

		return null;
	}

	/**
	 * get Religious Pref Distribution Chart for list of inmate attending
	 */
	public ActionForward getInmateAsgnReligiousDistChart(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			init(mapping, form, request, response);
		}

		InmateReportService inmRPT = new InmateReportService();
		response.setContentType(CoreVFSUtil.getContentType("chart.png"));
		inmRPT.writeReligiousPrefDistPieChart(theForm.getEventUI()
				.getEventAttendInmateList().getUniqueInmateList(), response
				.getOutputStream());

		return null;
	}

	/**
	 * Assign the Staff to the event.
	 */
	public ActionForward createEventAttendStaff(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().createEventAttendStaff();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Select an Event Attend Staff
	 */
	public ActionForward selectEventAttendStaff(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			String idParm = request.getParameter("selectEventAttendStaffId");
			try {
				// A missing or unparsable id clears the staff selection instead of reporting an
				// error.
				theForm.getEventUI().setEventAttendStaffId(Long.decode(idParm));
			} catch (Exception e) {
				theForm.getEventUI().setEventAttendStaffId(null);
			}

			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Save the Event Attend Staff
	 */
	public ActionForward saveEventAttendStaff(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().saveEventAttendStaff();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Delete an Event Attend Staff.
	 */
	public ActionForward deleteEventAttendStaff(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			theForm.getEventUI().deleteEventAttendStaff();
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * If the event has a facility that is not in the inmate search
	 * organization list, this resets the search results and limits the
	 * search organization list to that facility.
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm,
			HttpServletRequest request) {
		EventForm theForm = (EventForm) coreForm;
		// Nothing is changed unless both UI services exist. The search list is replaced only when
		// the event has a facility and that facility is not already in the current search
		// organization list.
		if (theForm.getInmateSearchUI() != null
				&& theForm.getEventUI() != null) {
			// Reset the main organization list based on facility
			if (theForm.getEventUI().getFacilityOrgId() != null
					&& (theForm.getInmateSearchUI().getSearchOrgList() == null || theForm
							.getInmateSearchUI()
							.getSearchOrgList()
							.findByPartyId(
									theForm.getEventUI().getFacilityOrg()
											.getPartyId()) == null)) {
				// Earlier results may include inmates from other organizations, so they are
				// cleared before the list is narrowed to the single facility.
				theForm.getInmateSearchUI().resetInmateSearchResults();

				CoreOrganizationList searchOrgList = new CoreOrganizationList();
				searchOrgList.add(theForm.getEventUI().getFacilityOrg());
				theForm.getInmateSearchUI().setSearchOrgList(searchOrgList);
			}
		}
	}

	public ActionForward resetCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		EventForm theForm = (EventForm) form;
		if (theForm.getEventUI() == null) {
			init(mapping, form, request, response);
		}
		theForm.getEventUI().setFilterSubCatId(null);
		theForm.getEventUI().setDisplayAttendInmates(false);
		return refresh(mapping, form, request, response);
	}
	
	
	/**
	 * After setting the filter criteria and display parameters, we will set the
	 * session attributes for display and continue on to the inmate roster JSP
	 * which will pick up these attributes.
	 */
	public ActionForward showInmateRoster(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}

			// Set the flag to display the Inmate List.
			theForm.getEventUI().setDisplayAttendInmates(true);
			EventAttendInmateList theList = theForm.getEventUI()
					.getMultiInmateAttendList();

			// Prepare the class params used to setup the display list.
			// The listClassName is the filter list class used to display the
			// list properly.
			// The configClassName is the class used for setting up the filter
			// popup window.
			// The exportExcelClassName is the class used to generate a file
			// from the displayed results.
			// The listParams are the parameters used to pass to the class that
			// generates the list.
			Map filterInfo = new HashMap();
			// These class names are handed to the generic filter list framework, which loads them
			// by name, so renaming these classes changes what the roster page loads.
			filterInfo.put("listClassName",
					CoreFilteredDomainList.class.getName());
			filterInfo.put("configClassName",
					FilterConfigAttendInmate.class.getName());
			filterInfo.put("exportExcelClassName",
					FilterPrintUtil.class.getName());
			filterInfo.put("filterRuleName",
					theForm.getEventUI().getMultiInmateAttendFilterRule());

			// Setup the paremeters for the filter list, these are passed by the
			// filter list class
			Map listParamsMap = new HashMap();
			listParamsMap.put("theList", theList);
			listParamsMap.put(FilterConfigAttendInmate.PARM_DISPLAY_STG,
					theForm.getEventUI().isMultiInmateAttendDispSTG());
			filterInfo.put("listParams", listParamsMap);

			// Set the attribute for the JSP to pick up.
			request.getSession().setAttribute("filterInfo", filterInfo);
			setViewData(theForm, request);
			return mapping.findForward(FORWARD_INMATE_ROSTER);
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This action is called when the hide inmate list button is pressed. It
	 * will reset the set inmate roster flag and remove the display list from
	 * the session attribute.
	 */
	public ActionForward hideInmateRoster(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Clear the list data from the user's session attribute
		request.getSession().setAttribute("filterInfo", null);

		// Set the flag in the form to not display the list
		EventForm theForm = (EventForm) form;
		// No null check is made here either; the event UI must already exist on the form.
		theForm.getEventUI().setDisplayAttendInmates(false);
		return mapping.findForward(getSuccessForward());
	}

	/**
	 * This action is called to save the attendance for all inmates in the multi
	 * inmate attendance list. This action must be performed within the session
	 * so the full attendance inmate list data can be processed.
	 */
	public ActionForward saveMultiAttendInmates(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			// The full attendance list is taken from the session entry that showInmateRoster
			// stored, not from the request. Without that entry there is nothing to save, so an
			// info message is shown instead.
			Map filterInfo = (Map) request.getSession().getAttribute(
					"filterInfo");
			if (filterInfo == null) {
				ActionMessages messages = getActionMessages(request);
				ActionMessage ae = new ActionMessage("core.empty.error",
						"No records to save.");
				messages.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);
				saveMessages(request, messages);
				return mapping.findForward(FORWARD_INMATE_ROSTER);
			}

			// Get the list class that includes all the inmates before
			// filtering.
			Map listParams = (Map) filterInfo.get("listParams");
			// This is the list before any display filter is applied, so every inmate in it is
			// saved, not only the rows currently shown.
			EventAttendInmateList theFullList = (EventAttendInmateList) listParams
					.get("theList");

			// Save the inmate attendance records
			theForm.getEventUI()
					.saveMultiInmateAttendList(theFullList,
							theForm.getEventUI().getMultiInmateAttendType(),
							theForm.getEventUI().getMultiEventCancelReasonId());

			ActionMessages messages = getActionMessages(request);
			ActionMessage ae = new ActionMessage("core.empty.error", "Saved "
					+ theForm.getEventUI().getSaveMultiInmateAttendSize()
					+ " records.");
			messages.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);
			saveMessages(request, messages);
			return mapping.findForward(FORWARD_INMATE_ROSTER);
		} catch (Exception e) {
			// Errors are reported on the roster page rather than the success page, so the user
			// stays in the roster popup.
			setEmptyError(e, request);
			return mapping.findForward(FORWARD_INMATE_ROSTER);
		}
	}

	/**
	 * This action is called when the display filter form is canceled. It will
	 * reset the display inmate roster flag.
	 */
	public ActionForward resetDisplayFilter(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}

			// Set the flag in the form to not display the list
			theForm.getEventUI().setDisplayAttendInmates(false);
			return mapping.findForward(FORWARD_INMATE_ROSTER);
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward toDailyAttendance(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			EventForm theForm = (EventForm) form;
			if (theForm.getEventUI() == null) {
				init(mapping, form, request, response);
			}
			return mapping.findForward(FORWARD_INMATE_ROSTER);
		} catch (Exception e) {
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public EventActions() {
		initFields();
	}
}
