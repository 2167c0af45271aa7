/*
 * Struts dispatch actions drive an appointment schedule screen that runs either as a grid list or
 * as a calendar view. Entry comes through get or login, which authenticate against a named
 * environment, require access for the GPMS application on the user's default system, and store the
 * user in the shared AppointmentSchedule session object and in a UserProfileInfo session
 * attribute. setupCalendar builds a calendar service around that schedule and keeps it in a
 * session form under "calForm", which switchToEditView, calendarSetStatusFilter and
 * modifyApptStatus read back, so they depend on setupCalendar having run. The list actions edit a
 * selected appointment or a grid selection, stamp the modifier, save through TWServiceHelper, then
 * refresh the appointment list and rebuild the grid.
 */
package com.norvivo.ims.tw.action;

import com.norvivo.core.common.cal.CoreCalSvc;
import com.norvivo.core.common.cal.FilterCallback;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.util.LookUpList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.connectr.info.TranslationTableDefinition;
import com.norvivo.ims.connectr.info.TranslationTableValueList;
import com.norvivo.ims.connectr.sh.ConnectRServiceHelper;
import com.norvivo.ims.tw.cal.appointment.Calendars;
import com.norvivo.ims.tw.form.AppointmentScheduleForm;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentSchedule;
import com.norvivo.ims.tw.info.Organization;
import com.norvivo.ims.tw.info.OrganizationList;
import com.norvivo.ims.tw.info.Provider;
import com.norvivo.ims.tw.info.SystemApplicationList;
import com.norvivo.ims.tw.info.User;
import com.norvivo.ims.tw.sh.TWServiceHelper;
import com.norvivo.ims.tw.util.ApptStatusLookUpList;
import com.norvivo.ims.tw.util.ApptTypeLookUpList;
import com.norvivo.ims.tw.util.LocationLookUpList;
import com.norvivo.ims.tw.util.TWLookUpTables;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;
import fr.calvedex.struts.taglib.layout.util.FormUtils;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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

public class AppointmentScheduleActions extends CoreDispatchAction
{
	/**
	 * Shared by all requests; get and login log authentication failures here before showing the
	 * message on the login page.
	 */
	private static Log m_logger = LogFactory.getLog(AppointmentScheduleActions.class);

	/**
	 * Application id checked against the user's system application list in get and login, and
	 * recorded as the selected application so save can build the registration id from it.
	 */
	public static final String THIS_APPLICATION = "GPMS";
	public static final String REQCODE_SAVE = "save";

	/**
	 * Forward names looked up in the action mapping; the setupBwCalendar, showMainBwCalendar and
	 * showMsgErrorBwCalendar forwards serve the calendar-side actions.
	 */
	public static final String FORWARD_REQUIRE_LOGIN = "requireLogin";
	public static final String FORWARD_LOGIN = "login";
	public static final String FORWARD_CAL_SETUP = "setupCalendar";
	public static final String FORWARD_BW_CAL_SETUP = "setupBwCalendar";
	public static final String FORWARD_BW_SHOW_MAIN = "showMainBwCalendar";
	public static final String FORWARD_BW_SHOW_ERROR = "showMsgErrorBwCalendar";
	public static final String FORWARD_PATIENT_SEARCH = "patientSearch";

	/**
	 * Parameter names read either from the request query string or, in get, from the query part of
	 * a returnURL parameter.
	 */
	public static final String PARAM_APPT_UID = "apptGUID";
	public static final String PARAM_APPT_ID = "apptId";
	public static final String PARM_APPT_STAT = "apptStat";
	public static final String PARAM_ENVIRONMENT = "env";
	public static final String PARAM_USERNAME = "userName";
	public static final String PARAM_PWD = "pwd";
	public static final String PARM_SESSION = "session";
	public static final String PARAM_CAL = "cal";

	/**
	 * Stamps the appointment with the full name, id and username of the user held in the session
	 * AppointmentSchedule, plus the current time, and returns the same instance so callers can
	 * pass the result straight to saveAppointment. Every save path in this class goes through it,
	 * so a session without a logged-in user fails here before any save.
	 */
	private Appointment setModifiedAttributes(ActionMapping mapping,
			HttpServletRequest request, Appointment theAppointment)	throws Exception{
		AppointmentSchedule info = (AppointmentSchedule)getSessionObject((CoreActionMapping) mapping, request);
		theAppointment.setModifiedByFullName(info.getUser().getFullName());
		theAppointment.setModifiedByUserId(info.getUser().getUserId());
		theAppointment.setModifiedByUserName(info.getUser().getUsername());
		theAppointment.setModifiedTimestamp(new StandardCalendar());
		return theAppointment;
	}

	/**
	 * Only forwards to the patient search page; it reads nothing from the form or request.
	 */
	public ActionForward patientSearch(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		return mapping.findForward(FORWARD_PATIENT_SEARCH);
	}

    /**
     * Default action method when no specific method is called.
     * Calls the base class get method
     *
     * @param coreMapping Xactions mapping object
     * @param sessionObject session information object
     * @param request http request object
     * @param response http response object
     *
     * @return forward.
     *
     * @throws Exception any exception from processing.
     */
	@SuppressWarnings("unchecked")
	protected ActionForward get(
			CoreActionMapping coreMapping,
			ISessionObject sessionObject,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
        // When the page is reached through a redirect, the login parameters travel inside an
        // encoded returnURL, so they are decoded and taken from the text after its first "?", for
        // example "/x.do?env=E&userName=u&cal=true" yields env, userName and cal; otherwise the
        // request's own query string is parsed.
        String returnURL = request.getParameter("returnURL");
        Hashtable requestParms;
        if (returnURL != null)
        {
        	returnURL = URLDecoder.decode(returnURL, "UTF-8");
            String returnURLQueryString = StringUtils.substringAfter(returnURL, "?");
            requestParms = StringUtil.parseQueryString(returnURLQueryString);
        }
        else
        {
            requestParms = StringUtil.parseQueryString(request.getQueryString());
        }

        String environment = (String) requestParms.get(PARAM_ENVIRONMENT);
		String userName = (String)requestParms.get(PARAM_USERNAME);
		String password = (String)requestParms.get(PARAM_PWD);
		String session = (String)requestParms.get(PARM_SESSION);
		String cal = (String)requestParms.get(PARAM_CAL);

		// Only a cal value that parses as true, ignoring case, turns on calendar mode; a missing
		// value or anything else such as "yes" leaves the list view.
		boolean viewCalendar = false;
		if (cal != null){
			if (Boolean.parseBoolean(cal)){
				viewCalendar = true;
			}
		}

		AppointmentSchedule apptSched = (AppointmentSchedule) sessionObject;
    	// The mode, application id, environment and the "ActiveNS" status filter are stored before
    	// the credential check so they are already in the session even when the request goes to
    	// the login page.
    	apptSched.setViewCalendar(viewCalendar);
    	apptSched.setSelectedApplicationId(AppointmentScheduleActions.THIS_APPLICATION);
    	apptSched.setEnvironment(environment);
		apptSched.setApptStatusGroupFilter("ActiveNS");  //default filter for appointment status
		setSessionObject(apptSched, request);

		// Because && binds tighter than ||, this needs a non-blank environment and username plus
		// at least one of password or session token; blank means null or only whitespace.
		if (environment == null || environment.trim().length() == 0 ||
			userName == null || userName.trim().length() == 0 ||
			(password == null || password.trim().length() == 0) &&
			(session == null || session.trim().length() == 0))
		{
			return coreMapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
		}
		else
		{
			try
			{
				TWServiceHelper sh = new TWServiceHelper(environment);
				User user = null;

				// A session token takes priority: when both a token and a password are given, the
				// password is ignored and the token is validated instead.
				if (session != null && session.trim().length() != 0){
					user = sh.validateSession(userName, session);
				}else{
					user = sh.login(userName, password);
				}

				// A user without an entry for GPMS on their default system is rejected by
				// throwing, so the catch below shows the message on the login page instead of
				// continuing.
				if (user.getSysAppList().findByAppIdSysId(THIS_APPLICATION, user.getDefaultSystemId()) == null){
					throw new Exception(user.getUsername() + " needs Touchworks access for ApplicationId: " + THIS_APPLICATION +
							" and SystemId: " + user.getDefaultSystemId());
				}

	        	apptSched.setUser(user);
        		setSessionObject(apptSched, request);

		        // Place the current user's profile in the session to be able to retrieve
		        // the user information later no matter where user may be in an action method.
	    		setUserProfile(request, user);
			}
			catch (Exception e)
			{
	            // Any failure from login, session validation or the access check lands here; the
	            // exception text becomes a global message and the user is sent to log in again.
	            m_logger.error(e);
	            ActionMessages messages = new ActionMessages();
	            messages.add("org.apache.struts.action.GLOBAL_MESSAGE",
	                    new ActionMessage("core.empty.message", e.getMessage()));
	            saveMessages(request, messages);

	            return coreMapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
			}

			// Only after a successful authentication does the base class get run, with the user
			// now stored on the schedule.
			return super.get(coreMapping, sessionObject, request, response);
		}
	}

    /**
     * Default action method when no specific method is called.
     * Calls the base class view method
     *
     * @param coreMapping Xactions mapping object
     * @param sessionObject session information object
     * @param request http request object
     * @param response http response object
     *
     * @return forward.
     *
     * @throws Exception any exception from processing.
     */
	protected ActionForward view(
			CoreActionMapping coreMapping,
			ISessionObject sessionObject,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
		// Checks run in order: a required login wins over calendar mode, and calendar mode wins
		// over the default success page.
		AppointmentSchedule apptSched = (AppointmentSchedule) sessionObject;

		if (apptSched.isLoginRequired())
		{
			return coreMapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
		}
		else if (apptSched.isViewCalendar()){
			return coreMapping.findForward(AppointmentScheduleActions.FORWARD_CAL_SETUP);
		}
		else{
			return coreMapping.findForward(getSuccessForward());
		}
    }

	/**
	 * Replaces the session profile only when there is none or its login name differs from the
	 * user's name, compared ignoring case; a matching profile is left as it is.
	 */
	private void setUserProfile(HttpServletRequest request, User user) throws Exception{
		UserProfileInfo userProfile = getCurrentUserProfile(request);
		if (userProfile == null || !user.getUsername().equalsIgnoreCase(userProfile.getLoginName())){
			userProfile = new UserProfileInfo();
			userProfile.setLoginName(user.getUsername());
			userProfile.setPassword(user.getPassword());
			HttpSession session = request.getSession(true);
			session.setAttribute(HtmlConstants.SESSION_USER_PROFILE, userProfile);
		}
	}

	public ActionForward logout(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Removing the profile and storing a brand new form and schedule under "twApptSchedForm"
		// drops the previous user, selection and lists from the session.
		HttpSession httpSession = request.getSession(true);
		httpSession.removeAttribute(HtmlConstants.SESSION_USER_PROFILE);

		// create a new instance/fresh form
		actionForm = new AppointmentScheduleForm();
		AppointmentSchedule apptSched = new AppointmentSchedule();
		((AppointmentScheduleForm)actionForm).setApptSched(apptSched);

		httpSession.setAttribute("twApptSchedForm", actionForm);
		setSessionObject(apptSched, request);

		// The logout message is placed in the request under the attribute Struts uses for action
		// messages so the login page can display it.
		ActionMessages messages = getActionMessages(request);
		messages.add(ActionMessages.GLOBAL_MESSAGE,	new ActionMessage("core.security.logoutSuccessful.message"));
		request.setAttribute("org.apache.struts.action.ACTION_MESSAGE", messages);

		return mapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
	}

	/**
	 * Authenticates with the username and password submitted on the form against the environment
	 * already held in the form's schedule, which get stored before redirecting here.
	 */
	public ActionForward login(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
        throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		AppointmentScheduleForm form = (AppointmentScheduleForm) actionForm;
        form.getApptSched().setSelectedApplicationId(AppointmentScheduleActions.THIS_APPLICATION);

        try
        {
			TWServiceHelper sh = new TWServiceHelper(form.getApptSched().getEnvironment());
			User user = sh.login(form.getApptSched().getUser().getUsername(),form.getApptSched().getUser().getPassword());

			// Same access rule as in get: the user must have GPMS on their default system,
			// otherwise the thrown message is shown on the login page.
			if (user.getSysAppList().findByAppIdSysId(THIS_APPLICATION, user.getDefaultSystemId()) == null){
				throw new Exception(user.getUsername() + " needs Touchworks access for ApplicationId: " + THIS_APPLICATION +
						" and SystemId: " + user.getDefaultSystemId());
			}

        	form.getApptSched().setUser(user);
    		setSessionObject(form.getApptSched(), request);
    		setUserProfile(request, user);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            ActionMessages messages = new ActionMessages();
            messages.add("org.apache.struts.action.GLOBAL_MESSAGE",
                    new ActionMessage("core.empty.message", e.getMessage()));
            saveMessages(request, messages);

            return mapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
        }

        // Runs after the user is stored because the access check reads the user's id and schedule
        // permissions from the form.
        if (!canUserAccessResource(coreMapping, form, request))
        {
            return coreMapping.findForward("noAccess");

        }

        // In calendar mode control passes straight into setupCalendar with the same form;
        // otherwise the form's options and grid are filled and the list page is shown.
        if (form.getApptSched().isViewCalendar()){
        	return setupCalendar(mapping, actionForm, request, response);
        }else{
        	populateFormFromSessionObject(form.getApptSched(), form, request);
        	return mapping.findForward(getSuccessForward());
        }
	}

	/**
	 * Verifies if the user can access the requested resource.  First, the process will verify
	 * at a high-level that the user can run the application.
	 * Once that verification is completed, additional logic determines if the user
	 * has sufficient privileges to view/edit the requested resource.  A user who may only
	 * view the schedule gets the form in display-only mode.
	 * This method will return <code>true</code> if the user has been granted access to the requested
	 * resource.  Otherwise, it will return <code>false</code>.
	 * @param coreForm the appointment schedule form
	 * @return boolean specifying if user can access the resource
	 */
    protected boolean canUserAccessResource(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request)
    {
        // The base class check must pass first; a false from it is returned unchanged.
        boolean canAccess = super.canUserAccessResource(coreMapping, coreForm, request);
        if (canAccess == false) {
        	return canAccess;
        }

        AppointmentScheduleForm form = (AppointmentScheduleForm) coreForm;
        User user = form.getApptSched().getUser();

        // A missing user, a null id or an id of zero or less means nobody is logged in, so access
        // is refused.
        if (user == null || user.getUserId() == null || user.getUserId() <= 0){
        	return false;
        }

    	// The calendar view only needs the view permission. The list view needs both update
    	// permissions for full access; a user lacking either still gets in with only the view
    	// permission, but the form's display mode is changed, and a user with neither update nor
    	// view rights is refused.
    	if (form.getApptSched().isViewCalendar())
    	{
    		if (!user.isViewAppointmentSchedule())
    		{
    			canAccess = false;
    		}
    	}
    	else
    	{
    		if (!user.isUpdateAppointmentSchedule() || !user.isUpdateAppointmentStatus())
    		{
    			if (!user.isViewAppointmentSchedule())
    			{
    				canAccess = false;
    			}
    			else
    			{
    				FormUtils.setFormDisplayMode(request, form, 2);
    			}
    		}
    	}
    	return canAccess;
    }

	public ActionForward switchToEditView(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
	{
        // Reads the calendar form that setupCalendar stored under "calForm"; its service holds the
        // same AppointmentSchedule the calendar was built from.
        BwActionFormBase bwForm = (BwActionFormBase)request.getSession(true).getAttribute("calForm");

        /* we use an object that is already there.... */
    	CoreCalSvc svci = (CoreCalSvc)bwForm.fetchSvci();

 		Calendars icals = (Calendars)svci.getICalendars();
 		AppointmentSchedule apptSched = icals.getApptSched();
 		// Resets the schedule for the list view: status filter back to "ActiveNS", other filters
 		// and selection cleared, a range of 1 starting at the current date, calendar mode off,
 		// then both lists are reloaded and a new grid is built from them.
 		apptSched.setApptStatusGroupFilter("ActiveNS");  //default filter for appointment status
        apptSched.setApptNotCanceledOnly(null);
        apptSched.setSelectedHousingUnit(null);
        apptSched.setSelectedSystemId(apptSched.getSelectedSystemId());
        apptSched.setViewCalendar(false);
        apptSched.setScheduleDateRange(1);
        apptSched.setSelectedAppointment(null);
        apptSched.setSelectedDate(new StandardCalendar());
		apptSched.refreshAppointmentList();
		apptSched.refreshProviderList();
		loadAppointmentGrids((AppointmentScheduleForm) form, apptSched);

        setSessionObject(apptSched, request);

		return mapping.findForward(getViewEditForward());
	}

	public ActionForward calendarSetStatusFilter(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
	{
        // Read outside the try so the catch can report errors on the same calendar form.
        BwActionFormBase bwForm = (BwActionFormBase)request.getSession(true).getAttribute("calForm");
        try
        {
            /* we use an object that is already there.... */
        	CoreCalSvc svci = (CoreCalSvc)bwForm.fetchSvci();

     		Calendars icals = (Calendars)svci.getICalendars();
     		AppointmentSchedule apptSched = icals.getApptSched();
     		String statusFilterGroup = request.getParameter("statusFilterGroup");

     		// Only the filter value is stored; marking the form as needing refresh makes the
     		// calendar reload with the new filter.
     		apptSched.setApptStatusGroupFilter(statusFilterGroup);
     		bwForm.setRefreshNeeded(true);
     		request.getSession(true).setAttribute("calForm", bwForm);

     		// Builds a redirect into the calendar module that passes the filter on as an
     		// application variable, for example "ActiveNS" gives
     		// "/toModule.do?prefix=/cal&page=/setup.cdo?setappvar=statusFilterGroup(ActiveNS)".
     		StringBuffer returnURL = new StringBuffer("/toModule.do?prefix=/cal&page=/setup.cdo?setappvar=");
     		returnURL.append("statusFilterGroup(");
     		returnURL.append(statusFilterGroup);
     		returnURL.append(")");

     		// The true flag makes this a client redirect rather than a server forward.
     		return new ActionForward(returnURL.toString(), true);
        }
        catch (Exception e)
        {
            // Errors go to the calendar form's error emitter, and the form is stored again so the
            // error page can show them.
            bwForm.getErr().emit("org.bedework.client.error.exc", e.getMessage());
            bwForm.getErr().emit(e);
            request.getSession(true).setAttribute("calForm", bwForm);

            return mapping.findForward(FORWARD_BW_SHOW_ERROR);
        }
	}

	public ActionForward modifyApptStatus(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        	throws Exception
	{
		String apptId = request.getParameter(PARAM_APPT_ID) ;
		String apptStat = request.getParameter(PARM_APPT_STAT);
		String cal = request.getParameter(PARAM_CAL);

		boolean viewCalendar = false;
		if (cal != null){
			if (Boolean.parseBoolean(cal)){
				viewCalendar = true;
			}
		}

		// A missing or non-numeric apptId throws here, before the calendar mode is even checked.
		Integer appointmentId = new Integer(apptId).intValue();
		Appointment appt = null;
        BwActionFormBase bwForm = (BwActionFormBase)request.getSession(true).getAttribute("calForm");

        // Only calendar mode changes anything; in list mode the method goes straight to the main
        // calendar page without saving.
        if (viewCalendar){
	        try
	        {
	            /* we use an object that is ALREADY there.... */
	        	CoreCalSvc svci = (CoreCalSvc)bwForm.fetchSvci();

	     		Calendars icals = (Calendars)svci.getICalendars();
	     		AppointmentSchedule apptSched = icals.getApptSched();

	     		// The appointment is looked up in the list already loaded in the calendar's
	     		// schedule, not fetched again, and then saved to the environment recorded on the
	     		// appointment itself.
	     		appt = apptSched.getAppointmentList().findByAppointmentId(appointmentId);
	     		// The registration id joins system id and application id with a caret, for example
	     		// system 12 and GPMS give "12^GPMS".
	     		appt.setRegSysAppId(apptSched.getSelectedSystemId() + "^" + apptSched.getSelectedApplicationId());
	     		appt.setStatusMnemonic(apptStat);
				TWServiceHelper sh = new TWServiceHelper(appt.getEnvironment());
		        sh.saveAppointment(setModifiedAttributes(mapping, request, appt));

		        // Marking refresh needed makes the calendar reload so the new status shows.
		        bwForm.setRefreshNeeded(true);
		        request.getSession(true).setAttribute("calForm", bwForm);

	            return mapping.findForward(FORWARD_BW_CAL_SETUP);
	        }
	        catch (Exception e)
	        {
	            bwForm.getErr().emit("org.bedework.client.error.exc", e.getMessage());
	            bwForm.getErr().emit(e);
	            request.getSession(true).setAttribute("calForm", bwForm);

	            return mapping.findForward(FORWARD_BW_SHOW_ERROR);
	        }
        }
        return mapping.findForward(FORWARD_BW_SHOW_MAIN);
	}

	public ActionForward setupCalendar(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
	{
		AppointmentScheduleForm form = (AppointmentScheduleForm) actionForm;
		AppointmentSchedule apptSched = form.getApptSched();
		// Calendar mode is set before the login check, so the flag stays on even when the user
		// must log in first.
		apptSched.setViewCalendar(true);

		if (apptSched.isLoginRequired())
		{
			return mapping.findForward(AppointmentScheduleActions.FORWARD_REQUIRE_LOGIN);
		}

		// The logged-in username serves as both user arguments of the calendar service parameters,
		// and the calendar suite and application names below are fixed.
		String runAsUser = apptSched.getUser().getUsername();
		String calSuite = "TouchWorksAppt";

		try
		{
			boolean debug = false;
			boolean publicAdmin = false;
			boolean adminCanEditAllPublicCategories = false;
			boolean adminCanEditAllPublicLocations = false;
			boolean adminCanEditAllPublicSponsors = false;
			CalSvcIPars pars = new CalSvcIPars(
					runAsUser,
					runAsUser,
					calSuite,
					"TWAppts",
					publicAdmin,
					adminCanEditAllPublicCategories,
					adminCanEditAllPublicLocations,
					adminCanEditAllPublicSponsors,
					false,
					null,
					debug);

	        // Resets the schedule for the calendar: no selected appointment or provider, both
	        // lists reloaded, the user's default system, a range of 1 from the current date, and
	        // no status filter.
	        apptSched.setSelectedAppointment(null);
	        apptSched.setSelectedProviderId(null);
	        apptSched.refreshAppointmentList();
	        apptSched.refreshProviderList();
	        apptSched.setSelectedSystemId(apptSched.getUser().getDefaultSystemId());
	        apptSched.setScheduleDateRange(1);
	        apptSched.setSelectedDate(new StandardCalendar());
			apptSched.setApptStatusGroupFilter(null); //default filter for appointment status

			// The calendar service wraps this schedule, so later actions that fetch the service
			// from "calForm" get back this same AppointmentSchedule instance.
			Calendars apptCalendars = new Calendars(apptSched);
            apptCalendars.setWebContext(request.getContextPath());

			// The service is initialised and opened only to set the preferred view, then closed
			// again before it is handed on.
			CalSvcI svci = new CoreCalSvc(apptCalendars);
			svci.init(pars);
			svci.setSuperUser(false);
			svci.open();

			svci.setCurrentView(apptCalendars.getPreferredView());

			svci.close();

			// Put the calendar service instance where other parts
			// of the system can find it.
	        BwWebUtil.setCalSvcI(request, svci);

	        // A new calendar form is created on every setup, replacing any earlier one stored
	        // under "calForm".
	        BwActionFormBase bwForm = new BwActionFormBase();
	        
	        // Create filter callback
	        BwCallback cb  = new FilterCallback(bwForm); 
	        // The filter callback is stored in the session under the attribute name that the
	        // calendar web layer reads.
	        HttpSession hsess = request.getSession();
	        hsess.setAttribute("edu.rpi.cct.uwcal.webcommon.UWCalSvciFilter", cb);
	        
	        bwForm.setCalSvcI(svci);

	        /* Load the TWAppts application config; when its app root does not
	         * refer to this context, turn it into a full URL for this request.
	         */
	        String appPrefix = "org.bedework.app.";

	        ConfigBase conf;
	    	conf = (ConfigBase)CalOptionsFactory.getOptions(appPrefix, false).getAppProperty("TWAppts");

			// When the configured application root does not contain this request's context path,
			// one leading slash is removed and the rest is handed to HtmlConstants.buildFullURL,
			// for example "/cal" becomes "cal" before the full URL is built.
			if (conf.getAppRoot() == null || StringUtils.indexOf(conf.getAppRoot(), request.getContextPath()) < 0){
				String appRoot = conf.getAppRoot();
				if (appRoot.startsWith("/"))
					appRoot = appRoot.replaceFirst("/", "");

				appRoot = HtmlConstants.buildFullURL(request, appRoot);
				conf.setAppRoot(appRoot.toString());
			}

	        bwForm.setConfig(conf);

	        // The environment is loaded from properties under the TWAppts prefix and attached to
	        // the calendar form before it is put in the session.
	        String envPrefix = "org.bedework.app.TWAppts.";
	        CalEnvI env = CalEnvFactory.getEnv(envPrefix, debug);
	        bwForm.assignEnv(env);

			request.getSession(true).setAttribute("calForm", bwForm);
		}
		catch (CalFacadeException cfe)
		{
			// Calendar exceptions pass through unchanged; any other Throwable, errors included, is
			// wrapped so callers only see CalFacadeException from this block.
			throw cfe;
		}
		catch (Throwable t)
		{
			throw new CalFacadeException(t);
		}

        return mapping.findForward(FORWARD_BW_CAL_SETUP);
	}

    /**
     * Method to save the changes to the database.
     *
     * @param mapping ActionMapping object
     * @param form ActionForm object
     * @param request HttpServletRequest object
     * @param response HttpServletResponse object
     *
     * @return ActionForward object
     *
     * @throws Exception any exception from processing.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
		AppointmentSchedule apptSched = apptForm.getApptSched();
		Appointment info = apptSched.getSelectedAppointment();

		// Two checks guard the save: the MRN text must not be blank, and it must have resolved to
		// a patient object with a non-blank MRN; a typed MRN that matched no active patient fails
		// the second check.
		if (info.getPatientMRN() == null || info.getPatientMRN().trim().length() == 0){
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("dynamicKey_Patient MRN is required.");
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getViewEditForward());
		}

		if (info.getPatient() == null || StringUtils.trimToNull(info.getPatient().getMRN()) == null)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("dynamicKey_An invalid or non-active (released) patient was entered.");
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getViewEditForward());
		}

		TWServiceHelper sh = new TWServiceHelper(apptForm.getApptSched().getEnvironment());

	    try
	    {
	    	// The registration id is built from the selected system and application, for example
	    	// "12^GPMS", and the modifier is stamped just before saving.
	    	info.setRegSysAppId(apptSched.getSelectedSystemId() + "^" + apptSched.getSelectedApplicationId());
	        info = sh.saveAppointment(setModifiedAttributes(mapping, request, info));

	        // The appointment returned by the service replaces the selection, and the list and
	        // grid are rebuilt so the grid shows the saved values.
	        apptSched.setSelectedAppointment(info);
			apptSched.refreshAppointmentList();
			loadAppointmentGrids(apptForm, apptSched);
	        setSessionObject(apptSched, request);
	    }
	    catch (Exception e)
	    {
		    // A failed save keeps the edit page open with the service's message as the error text;
		    // no success message is added.
		    CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);

			return coreMapping.findForward(getViewEditForward());
	    }

		ActionMessages messages = new ActionMessages();
		messages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("core.savedSuccess.message"));
		saveMessages(request, messages);

	    return mapping.findForward(getViewEditForward());
    }

    /**
     * Take the information in <code>AppointmentSchedule</code>, and place the values into the action
     * form.
     *
     * @param sessionObject object containing the information needed to be copied to the form object
     * @param coreForm copy the information to this form object
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request)
    {
        AppointmentSchedule info = (AppointmentSchedule) sessionObject;
        AppointmentScheduleForm form = (AppointmentScheduleForm) coreForm;

        // Options are filled before the schedule is set on the form, then the grid is rebuilt from
        // the schedule's current appointment list.
        populateFormOptions(coreForm, sessionObject, request);

        form.setApptSched(info);

		loadAppointmentGrids(form, info);
    }

    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request)
    {
        AppointmentSchedule info = (AppointmentSchedule) sessionObject;
        AppointmentScheduleForm form = (AppointmentScheduleForm) coreForm;

        info = form.getApptSched();
    }

    @SuppressWarnings("unchecked")
	private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject, HttpServletRequest request)
    {
    	AppointmentScheduleForm form = (AppointmentScheduleForm) coreForm;
    	AppointmentSchedule info = (AppointmentSchedule) sessionObject;

         //Populate the type list
         if (form.getAppointmentTypeOptions() == null || form.getAppointmentTypeOptions().size() == 0)
         {
        	 ApptTypeLookUpList theList = new ApptTypeLookUpList();
        	 theList.removeInActiveItems();
             form.setAppointmentTypeOptions(theList);
         }

         //Populate the status list
         if (form.getAppointmentStatusOptions() == null || form.getAppointmentStatusOptions().size() == 0)
         {
        	 ApptStatusLookUpList theList = new ApptStatusLookUpList();
         	 theList.removeInActiveItems();
             form.setAppointmentStatusOptions(theList);
         }

         //Populate the location list
         if (form.getLocationOptions() == null || form.getLocationOptions().size() == 0)
         {
             try
             {
				 //add active locations that have no entry in the facility to org translation table
	             ConnectRServiceHelper connectRSH = new ConnectRServiceHelper(info.getEnvironment());
	             // Locations are matched to organizations through the "Facility_To_Org_Live"
	             // translation table, keyed by the location's description.
	             TranslationTableDefinition transTableDef =
	             connectRSH.getTranslationTableDefinition("Facility_To_Org_Live");
	
	             LocationLookUpList locLookUpList = new LocationLookUpList();
	             locLookUpList.removeInActiveItems();
	
	             LookUp lookup = null;
	             Iterator it = locLookUpList.iterator();
	
	             while (it.hasNext())
	                 {
	                    lookup = (LookUp) it.next();
	
	                    // Active locations that have no row in the translation table are not tied
	                    // to any organization, so they are offered to every user.
	                    if (transTableDef.getValueList().findByTableInput(lookup.getDescription(), "", "") == null)
	                    {
	                        form.getLocationOptions().add(lookup);
	                    }
	                }
	
	
	                /* Filter the master location list by MPI system facility to org translation table
	* and app organization security list */
	
	                SystemApplicationList allSysApps = info.getUser().getSysAppList().getSysAppOrgListByAppId(
	                        info.getSelectedApplicationId());
	
	                // Next, for each organization the user may reach in the selected application,
	                // the table rows whose output is that organization's id give the location
	                // descriptions, and the matching active locations are added.
	                OrganizationList accessOrganizations = allSysApps.getDistinctOrganizations();
	                Organization org1 = null;
	                TranslationTableValueList accessValueList = null;
	                LookUpList accessLookupValues = null;
	                Iterator it1 = accessOrganizations.iterator();
	
	                while (it1.hasNext())
	                {
	                    org1 = (Organization) it1.next();
	
	                    accessValueList = transTableDef.getValueList()
	                            .getListByOutput(Integer.toString(org1.getOrganizationId()));
	                    accessLookupValues = locLookUpList.getSubListByDesc(accessValueList
	                            .getDistinctTableInput1());
	                    form.getLocationOptions().addAll(accessLookupValues);
	                }
 
	                // sort list of options once completed
	                Collections.sort(form.getLocationOptions(), new BeanComparator("displayDescription",new NullComparator(true)));
             }
            catch (Exception e)
            {
               // A failure is reported as an error but not rethrown, so the location options keep
               // whatever was added before the failure.
               CoreActionMessages errors = getActionErrors(request);
               ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

               errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
               saveErrors(request, errors);
            }
         }
    }

    public ActionForward createAppointment(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        AppointmentSchedule info = (AppointmentSchedule) getSessionObject(coreMapping, request);
        Appointment newAppointment = new Appointment();

	    try
	    {
	        // The new appointment gets the next negative id from the loaded list, minute 0, status
	        // "Pen", and the environment and organization of the selected system application.
	        newAppointment.setAppointmentID(info.getAppointmentList().getNextNegativeId());
	        newAppointment.setClientSTDTZ(info.getSelectedSystemApplication().getSystemClientSTDTZ());
	        newAppointment.setAppointmentTimeMinute(0);
	        newAppointment.setEnvironment(info.getEnvironment());
	        newAppointment.setStatusMnemonic("Pen");
	        newAppointment.setOrganization(info.getSelectedSystemApplication().getOrganization());

	        StandardCalendar timeStmp = new StandardCalendar();
	        // Both external numbers add a 17-digit timestamp in yyyyMMddHHmmssSSS form to their
	        // prefix, taken from the same instant so the appointment and visit numbers share it.
	        newAppointment.setExternalApptNbr("TWA" + timeStmp.getDateTimeAsString("yyyyMMddHHmmssSSS"));
	        newAppointment.setExternalVisitNbr("TWV" + timeStmp.getDateTimeAsString("yyyyMMddHHmmssSSS"));

	        Appointment prevSelectedAppt = apptForm.getApptSched().getSelectedAppointment();

	        // With an appointment already selected, the new one copies its provider, location,
	        // type, duration and patient and starts at its end time, so it follows directly after.
	        if (prevSelectedAppt != null){
            	newAppointment.setProviderId(prevSelectedAppt.getProviderId());
            	newAppointment.setLocationId(prevSelectedAppt.getLocationId());
            	newAppointment.setAppointmentDTTM(prevSelectedAppt.getAppointmentEndDTTM());
            	newAppointment.setDuration(prevSelectedAppt.getDuration());
            	newAppointment.setTypeId(prevSelectedAppt.getTypeId());
            	newAppointment.setPatientMRN(prevSelectedAppt.getPatientMRN());
	        }else{
	        	// Without a selection the provider is the selected provider, else the first in the
	        	// provider list, which then becomes the selected provider; an empty list leaves
	        	// the provider unset.
	        	if (info.getSelectedProviderId() != null){
	            	newAppointment.setProviderId(info.getSelectedProviderId());
	        	}else{
	        		if (info.getProviderList().size() > 0){
	                    newAppointment.setProviderId(((Provider)info.getProviderList().get(0)).getPersonId());
	                    info.setSelectedProviderId(new Integer(newAppointment.getProviderId()));
	        		}
	        	}

                 ConnectRServiceHelper connectRSH =
                     new ConnectRServiceHelper(info.getEnvironment());
                 TranslationTableDefinition transTableDef =
                     connectRSH.getTranslationTableDefinition("Facility_To_Org_Live");

                 // Finds the translation rows whose output is the new appointment's organization
                 // id, then the locations whose descriptions match their inputs.
                 TranslationTableValueList valueList =
                     transTableDef.getValueList().getListByOutput(Integer.toString(newAppointment.getOrganization().getOrganizationId()));

                 //get master facility list
                 LocationLookUpList locLookUpList = new LocationLookUpList();

                 LookUpList lookupValues = locLookUpList.getSubListByDesc(valueList.getDistinctTableInput1());

                 // default to the first location mapped to the organization
                 if(lookupValues.size()>0) {
                     LookUp lookup = (LookUp)lookupValues.get(0);
                     newAppointment.setLocationMnemonic(lookup.getDescription());
                 }
	        }

	    }
	    catch (Exception e)
	    {
		    // Errors are saved for display, but the partly filled appointment is still selected
		    // and the grid still rebuilt below.
		    CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
	    }

        apptForm.getApptSched().setSelectedAppointment(newAppointment);
        // The selected date follows the new appointment's date so the refreshed list covers the
        // day it falls on.
        info.setSelectedDate(newAppointment.getAppointmentDate());
        info.refreshAppointmentList();

        loadAppointmentGrids(apptForm, info);

        return mapping.findForward(getSuccessForward());
	}

	private void loadAppointmentGrids(AppointmentScheduleForm form, AppointmentSchedule info){
		// A new grid is built on every call over the schedule's current appointment list, so it
		// must be called again after each refresh to show new data.
		Datagrid appointmentDataGrid = CoreDatagridImpl.getInstance();
        appointmentDataGrid.setDataClass(Appointment.class);
        appointmentDataGrid.setData(info.getAppointmentList());
        form.setAppointmentDataGrid(appointmentDataGrid);
	}

	public ActionForward switchToMassChangeMode(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
		apptForm.setMassApptChangeMode(true);
	    return mapping.findForward(getSuccessForward());
	}

	public ActionForward switchToSingleChangeMode(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
		apptForm.setMassApptChangeMode(false);
	    return mapping.findForward(getSuccessForward());
	}

	public ActionForward massChangeAppointments(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;

        // The form names which grid property holds the selection; without a name nothing is
        // changed.
        if (apptForm.getSelectedApptDataGridName() == null || apptForm.getSelectedApptDataGridName().trim().length() == 0){
        	return mapping.findForward(getSuccessForward());
        }

		// The grid is read by property name through PropertyUtils, so the name must match a
		// Datagrid property of the form, such as appointmentDataGrid.
		Datagrid appointmentDataGrid = (Datagrid)PropertyUtils.getProperty(apptForm, apptForm.getSelectedApptDataGridName());
		int savedRecords = 0;
		int nonEditableRecords = 0;

		if (appointmentDataGrid != null){
			Collection selectedAppts = appointmentDataGrid.getSelectedData();
			if (selectedAppts.size() > 0)
			{
				TWServiceHelper sh = new TWServiceHelper(apptForm.getApptSched().getEnvironment());

				Appointment selectedAppointment;
				boolean shouldSave = false;
				Iterator it = selectedAppts.iterator();

				while (it.hasNext())
				{
					// Each appointment starts unchanged; it is saved only if at least one mass
					// change field is non-null, and non-editable ones are counted and skipped.
					shouldSave = false;
				    selectedAppointment = (Appointment) it.next();

				    if (!selectedAppointment.isEditable()){
				    	nonEditableRecords++;
				    	continue;
				    }

				    if (apptForm.getMassApptChangeDate() != null){
				    	selectedAppointment.setAppointmentDate(apptForm.getMassApptChangeDate());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeTimeHour() != null){
				    	selectedAppointment.setAppointmentTimeHour(apptForm.getMassApptChangeTimeHour());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeTimeMinute() != null){
				    	selectedAppointment.setAppointmentTimeMinute(apptForm.getMassApptChangeTimeMinute());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeTimeAMPM() != null){
				    	selectedAppointment.setAppointmentTimeAMPM(apptForm.getMassApptChangeTimeAMPM());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeDuration() != null){
				    	selectedAppointment.setDuration(apptForm.getMassApptChangeDuration());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeProviderId() != null){
				    	selectedAppointment.setProviderId(apptForm.getMassApptChangeProviderId());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeStatusId() != null){
				    	selectedAppointment.setStatusId(apptForm.getMassApptChangeStatusId());
				    	shouldSave = true;
				    }

				    if (apptForm.getMassApptChangeTypeId() != null){
				    	selectedAppointment.setTypeId(apptForm.getMassApptChangeTypeId());
				    	shouldSave = true;
				    }

				    try{
				    	if (shouldSave){
					        // Only successful saves are counted; a failed save adds its message as
					        // an error and the loop moves on to the next appointment.
					        selectedAppointment = sh.saveAppointment(setModifiedAttributes(mapping, request, selectedAppointment));

					        savedRecords++;
					        // If the saved appointment equals the current selection, the returned
					        // copy replaces it so the detail view shows the saved values.
					        if (apptForm.getApptSched().getSelectedAppointment() != null && apptForm.getApptSched().getSelectedAppointment().equals(selectedAppointment)){
			        	    	apptForm.getApptSched().setSelectedAppointment(selectedAppointment);
					        }
				    	}
				    }catch (Exception e){
					    CoreActionMessages errors = getActionErrors(request);
						ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
						errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
						saveErrors(request, errors);
				    }
				}
			}

			// The message joins both counts, for example 2 skipped and 3 saved gives "2
			// appointment(s) not editable and not changed. 3 appointment(s) successfully
			// changed."; with none skipped only the second sentence appears.
			StringBuffer msg = new StringBuffer("dynamicKey_");

			if (nonEditableRecords > 0){
				msg.append(nonEditableRecords);
				msg.append(" appointment(s) not editable and not changed. ");
			}

			msg.append(savedRecords);
			msg.append(" appointment(s) successfully changed.");

		    ActionMessages messages = new ActionMessages();
		    messages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(msg.toString()));
		    saveMessages(request, messages);

			// After the loop the list is reloaded from the service and the form rebuilt so the
			// grid shows the changed values.
			apptForm.getApptSched().refreshAppointmentList();
	        setSessionObject(apptForm.getApptSched(), request);
		    populateFormFromSessionObject(apptForm.getApptSched(), apptForm, request);
		}

		return mapping.findForward(getSuccessForward());
	}

	public ActionForward loadSelectedAppointment(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        AppointmentSchedule info = (AppointmentSchedule) getSessionObject(coreMapping, request);

        // A blank grid name clears the selection on the session schedule.
        if (apptForm.getSelectedApptDataGridName() == null || apptForm.getSelectedApptDataGridName().trim().length() == 0){
        	info.setSelectedAppointment(null);
        	return mapping.findForward(getSuccessForward());
        }

		Datagrid appointmentDataGrid = (Datagrid)PropertyUtils.getProperty(apptForm, apptForm.getSelectedApptDataGridName());
		if (appointmentDataGrid != null)
		{
			Collection selectedAppts = appointmentDataGrid.getSelectedData();
			// Only a single selected row selects that appointment and its provider; zero or
			// several rows clear the selection.
			if (selectedAppts.size() == 1)
			{
				Appointment selectedAppointment = (Appointment) selectedAppts.toArray()[0];
            	info.setSelectedProviderId(new Integer(selectedAppointment.getProviderId()));
		        info.setSelectedAppointment(selectedAppointment);
			}
			else
			{
		    	info.setSelectedAppointment(null);
			}

		    populateFormFromSessionObject(info, apptForm, request);
		}

	    return mapping.findForward(getSuccessForward());
	}

	public ActionForward unloadSelectedAppointment(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
	{
		AppointmentScheduleForm apptForm = (AppointmentScheduleForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        AppointmentSchedule info = (AppointmentSchedule) getSessionObject(coreMapping, request);
        // Clears the selection on the form's schedule, not on the schedule read from the session
        // above.
        apptForm.getApptSched().setSelectedAppointment(null);
        return mapping.findForward(getSuccessForward());
    }

	public ActionForward initSystemLookups(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Exception
	{
        try
        {
			// A refresh failure sends the request to the error page with the exception attached;
			// success goes to the normal page.
			TWLookUpTables.refreshLookUpTables();
        }
        catch (Exception e)
        {
		    CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
        }
		return mapping.findForward(getSuccessForward());
	}

}
