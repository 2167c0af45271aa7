package com.norvivo.core.common.struts;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.struts.util.CoreMenuPermissionsAdapter;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.WorkflowWrapper;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * base action for all web tier actions.
 */
public abstract class CoreAction extends DispatchAction {
    public static final String CORE_PARAM_REQCODE = "reqCode";

    protected static final String CORE_FORWARD_ERROR = "error";
    protected static final String CORE_FORWARD_NOACCESS = "noAccess";
    protected static final String CORE_FORWARD_SUCCESS = "success";
    protected static final String CORE_FORWARD_FAILURE = "failure";
    protected static final String CORE_FORWARD_CANCEL = "cancel";
    protected static final String CORE_FORWARD_VIEW = "view";
    protected static final String CORE_FORWARD_VIEWEDIT = "viewEdit";
    protected static final String CORE_FORWARD_VIEWCREATE = "viewCreate";

    static {
        // Runs once when the class is loaded, before any action instance handles a request.
        CoreConvertUtils.deregister();
    }
    private static Log m_logger = LogFactory.getLog(CoreAction.class);

    /**
     * Stores the full screen mode and menu permissions in the session, dispatches to the
     * method named by the <code>reqCode</code> parameter (or to the subclass <code>execute</code>),
     * and clears the session afterwards if the mapping asks for it.
     */
    @Override
    public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ActionForward forward = null;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        CoreActionForm coreForm = (CoreActionForm) form;

        // The flag is only written when the parameter is present, so once set it persists for
        // later requests until another value is sent.
        String fullScreenMode = request.getParameter("fullScreen");
        if (fullScreenMode != null) {
            request.getSession().setAttribute(HtmlConstants.SESSION_FULL_SCREEN_MODE, fullScreenMode);
        }

        // Rebuilt on every request from the profile currently in the session, so a login or logout
        // is reflected immediately; the profile may be null when nobody is logged in.
        CoreMenuPermissionsAdapter permissions = new CoreMenuPermissionsAdapter(getCurrentUserProfile(request));
        request.getSession().setAttribute(HtmlConstants.SESSION_MENU_PERMISSIONS_ADAPTER, permissions);

        // get the parameter name that determines dispatch method
        String lc_parameterName = mapping.getParameter();
        if ((lc_parameterName != null) && lc_parameterName.equals(CORE_PARAM_REQCODE)) {
            // get method name from request
            String lc_methodName = request.getParameter(lc_parameterName);

            // Struts DispatchAction resolves reqCode to a method by reflection, so "execute" or
            // "perform" would recurse into the dispatcher itself; both names are refused before
            // dispatching.
            if (lc_methodName != null && ("execute".equals(lc_methodName) || "perform".equals(lc_methodName))) {
                throw new IllegalArgumentException("illegal parameter");
            }

            // Only mappings whose parameter is exactly "reqCode" go through DispatchAction method
            // lookup; any other parameter name, or none, goes to the subclass execute below.
            forward = super.execute(mapping, form, request, response);
        }
        else {
            // Calls the abstract overload with the narrowed types, which is why every mapping and
            // form used with this action must be a CoreActionMapping and CoreActionForm or the
            // casts above throw ClassCastException.
            forward = execute(coreMapping, coreForm, request, response);
        }

        // Runs only when the dispatched method returns normally; an exception thrown by the
        // subclass skips the session cleanup.
        clearSession(coreMapping, request);
        return forward;
    }

    /**
     * Subclasses implement this method to handle the business logic of the action.
     * 
     * @param coreMapping the core action mapping.
     * @param coreForm the core action form.
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    protected abstract ActionForward execute(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Simply removes from the session any form element that is not required.
     * 
     * <p>
     * This is called at the end of each execute method that is run. Checks
     * the <code>clearSession</code> attribute of the ActionMapping, and only cleans up the
     * session if <code>clearSession</code> is set to true. This is done because in some use cases we want
     * to keep some session attributes around during actions.
     * 
     * @param request
     * @return
     */
    protected void clearSession(CoreActionMapping mapping, HttpServletRequest request) {
        if (!mapping.shouldClearSession()) {
            return;
        }
        m_logger.debug("Clear session property is set for this mapping, cleaning up session...");
        HttpSession session = request.getSession();
        String attribute;
        // Attributes are removed while the enumeration is still being walked; whether that is
        // tolerated depends on the container's session implementation.
        for (Enumeration attribs = session.getAttributeNames(); attribs.hasMoreElements();) {
            attribute = (String) attribs.nextElement();
            // Everything except the login profile, workflow, menu repository, password-expiry
            // flags, menu permissions, last-access time and skin is dropped; names are compared
            // ignoring case. A new attribute that must survive across screens has to be added
            // here.
            if (attribute != null && !(attribute.equalsIgnoreCase(HtmlConstants.SESSION_USER_PROFILE) || attribute.equalsIgnoreCase(HtmlConstants.SESSION_USER_WORKFLOW) || attribute.equalsIgnoreCase("com.fgm.web.menu.MENU_REPOSITORY")
                    || attribute.equalsIgnoreCase(HtmlConstants.SESSION_PASSWORD_EXPIRED) || attribute.equalsIgnoreCase(HtmlConstants.SESSION_PASSWORD_LAST_DAY)
                    || attribute.equalsIgnoreCase(HtmlConstants.SESSION_MENU_PERMISSIONS_ADAPTER) || attribute
                            .equalsIgnoreCase(HtmlConstants.SESSION_LAST_ACCESSED_TIME) || attribute.equalsIgnoreCase("LIGHT_SKIN"))) {
                // Setting null before removal still fires the unbind notification for the old
                // value; removal is what actually deletes the name.
                session.setAttribute(attribute, null);
                session.removeAttribute(attribute);
            }
        }
        m_logger.debug("** Session Cleaned up attribues **");
    }

    /**
     * convenience method for retrieving the information/messages that struts punts to
     * the request.s
     * 
     * @param request
     * @return
     */
    protected ActionMessages getActionMessages(HttpServletRequest request) {
        // An empty collection is returned without being stored, so adding to it has no effect
        // unless the caller saves it.
        if (request.getAttribute(Globals.MESSAGE_KEY) == null) {
            return new ActionMessages();
        }
        return ((ActionMessages) request.getAttribute(Globals.MESSAGE_KEY));
    }

    /**
     * convenience method for retrieving the errors stored in the given request, storing
     * an empty collection in the request first if none is there.
     * 
     * @param request the request object.
     * @return the errors stored in the request.
     */
    protected CoreActionMessages getActionErrors(HttpServletRequest request) {
        // Unlike getActionMessages, the empty collection is stored first, so later additions are
        // visible to the view without a separate save.
        if (request.getAttribute(Globals.ERROR_KEY) == null) {
            // The stored object must be a CoreActionMessages; a plain ActionMessages placed under
            // this key elsewhere makes the cast below fail.
            request.setAttribute(Globals.ERROR_KEY, new CoreActionMessages());
        }
        return ((CoreActionMessages) request.getAttribute(Globals.ERROR_KEY));
    }

    /**
     * convenience method for persisting the errors to the given request.
     * 
     * @param request the request object.
     * @param errors the errors to be persisted.
     */
    protected void saveErrors(HttpServletRequest request, CoreActionMessages errors) {
        // An empty collection removes the key rather than storing it, so views testing for the
        // key's presence see no errors.
        if ((errors == null) || errors.isEmpty()) {
            request.removeAttribute(Globals.ERROR_KEY);
        }
        else {
            request.setAttribute(Globals.ERROR_KEY, errors);
        }
    }

    /**
     * @return Returns the errorForward.
     */
    protected String getErrorForward() {
        return CORE_FORWARD_ERROR;
    }

    /**
     * @return Returns the successForward.
     */
    protected String getSuccessForward() {
        return CORE_FORWARD_SUCCESS;
    }

    /**
     * Put the Exception message into the error.
     * 
     * @param e
     * @param request
     */
    protected void setEmptyError(Exception e, HttpServletRequest request) {
        CoreActionMessages errors = getActionErrors(request);
        // The exception message becomes the sole argument of the "core.empty.error" resource; a
        // null message yields an empty placeholder.
        ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
        errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
        saveErrors(request, errors);
    }

    /**
     * @param e
     * @param mapping
     * @param request
     */
    protected ActionForward setErrorWithSuccess(Exception e, ActionMapping mapping, HttpServletRequest request) {
        setEmptyError(e, request);
        // Errors are recorded but the user is still sent to the success forward.
        return mapping.findForward(getSuccessForward());
    }

    /**
     * @return Returns the failureForward.
     */
    protected String getFailureForward() {
        return CORE_FORWARD_FAILURE;
    }

    /**
     * @return Returns the cancelForward.
     */
    protected String getCancelForward() {
        return CORE_FORWARD_CANCEL;
    }

    /**
     * @return Returns the viewForward.
     */
    protected String getViewForward() {
        return CORE_FORWARD_VIEW;
    }

    /**
     * @return Returns the viewEditForward.
     */
    protected String getViewEditForward() {
        return CORE_FORWARD_VIEWEDIT;
    }

    /**
     * @return Returns the viewCreateForward.
     */
    protected String getViewCreateForward() {
        return CORE_FORWARD_VIEWCREATE;
    }

    /**
     * Returns a SessionObject from the request session, determined by the SessionKey.
     * 
     * @param sessionObjectClass reference to class we're trying to find in the session.
     * @param request reference to HttpServletRequest
     * @return an instance of the SessionObject that may have been in the request at this point.
     */
    protected ISessionObject getSessionObject(Class sessionObjectClass, HttpServletRequest request) {
        try {
            // Returns null rather than throwing; any reflection or instantiation failure below is
            // also logged and turned into null.
            if (sessionObjectClass == null) {
                return null;
            }

            String sessionKey = getSessionKeyFromSessionObject(sessionObjectClass);
            // A class without a static getSessionKey() still gets an instance, but it is never
            // stored, so a new one is made on each call.
            if (sessionKey == null) {
                m_logger.debug("Unable to get session key from getSessionKey() method on " + "sessionObjectClass(" + sessionObjectClass.getName() + "), please refer to the design contract for ISessionObject and " + "implement <code>public static String getSessionKey()</code>");

                // get a new instance of the sessionObject and return.
                return createSessionObject(sessionObjectClass);
            }

            HttpSession session = request.getSession();
            Object rawSessionObject = session.getAttribute(sessionKey);
            if (rawSessionObject == null) {
                // session object not found in session
                // try to create one (1st time use case).
                m_logger.debug("Session object for " + "class(" + sessionObjectClass.getName() + ", " + "sessionKey=" + sessionKey + ") " + "is not found, creating a new instance and placing it in the session.");
                ISessionObject sessionObject = createSessionObject(sessionObjectClass);
                // The new instance is stored under its key so later requests in the same session
                // reuse it.
                session.setAttribute(sessionKey, sessionObject);
                return sessionObject;
            }

            if (m_logger.isDebugEnabled()) {
                m_logger.debug("Found object in session for key:" + sessionKey + ", class type:" + rawSessionObject.getClass());
            }

            m_logger.debug("Found existing sessionObject [" + rawSessionObject.getClass().getName() + "] in the session");
            // Throws ClassCastException, caught below and turned into null, if another attribute
            // with the same key holds a different type.
            return (ISessionObject) rawSessionObject;
        }
        catch (Exception e) {
            // this is a huge internal error, log it.
            m_logger.error("Failed to get SessionObject", e);
        }
        return null;
    }

    /**
     * Finds session key for session object class using
     * 
     * <pre>
     *          public static String getSessionKey()
     * </pre>
     * 
     * method on the session object class.
     * 
     * @param sessionObjectClass a class for which we want to find the session key.
     * @return a valid session key string.
     * @throws NoSuchMethodException jdk reflection exception.
     * @throws IllegalAccessException jdk reflection exception.
     * @throws InvocationTargetException jdk reflection exception.
     */
    protected String getSessionKeyFromSessionObject(Class sessionObjectClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        String sessionKey = null;
        try {
            // Looks up a public, parameterless getSessionKey; invoking with a null target requires
            // it to be static.
            Method getSessionKeyMethod = sessionObjectClass.getMethod("getSessionKey", null);
            if (getSessionKeyMethod != null) {
                sessionKey = (String) getSessionKeyMethod.invoke(null, null);
            }
        }
        catch (Exception e) {
            m_logger.debug(e);
            // do we need to report? this is deterministic
            // on the type of the sessionObjectClass passed in
        }
        return sessionKey;
    }

    /**
     * Retrieves the ServiceHelper for this mapping.
     * 
     * @return instance of <code>IServiceHelper</code> if one is configured for this mapping.
     * @throws ServiceHelperNotConfiguredException if the mapping does not have a serviceHelper property specified.
     */
    protected IServiceHelper getServiceHelper(CoreActionMapping mapping) throws ServiceHelperNotConfiguredException {
        IServiceHelper serviceHelper = mapping.getServiceHelperInstance();
        if (serviceHelper == null) {
            throw new ServiceHelperNotConfiguredException(mapping);
        }
        return serviceHelper;
    }

    /**
     * Retrieves the SessionObject for this mapping, stored in the http session.
     * 
     * @return instance of <code>ISessionObject</code> if one is configured and stored in the session for this mapping.
     * @throws SessionObjectNotConfiguredException if the mapping does not have a sessionObject property specified.
     */
    protected ISessionObject getSessionObject(CoreActionMapping mapping, HttpServletRequest request) throws SessionObjectNotConfiguredException {
        Class sessionObjectClass = getSessionObjectClass(mapping);
        if (sessionObjectClass == null) {
            throw new SessionObjectNotConfiguredException(mapping);
        }

        // obtain the session object, or create one from session or if not there.
        return getSessionObject(sessionObjectClass, request);
    }

    /**
     * Replaces the ISessionObject keyed by <code>getSessionKey</code> in the session.
     * 
     * @param sessionObject instance of the sessionObject in the session that needs to be replaced.
     * @param request the reference to HttpRequest.
     * @throws NoSuchMethodException jdk reflection exception.
     * @throws IllegalAccessException jdk reflection exception.
     * @throws InvocationTargetException jdk reflection exception.
     */
    protected void setSessionObject(ISessionObject sessionObject, HttpServletRequest request) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        HttpSession session = request.getSession();
        // A class without getSessionKey gives a null key, and the servlet API rejects a null
        // attribute name.
        session.setAttribute(getSessionKeyFromSessionObject(sessionObject.getClass()), sessionObject);
    }

    /**
     * Removes the ISessionObject keyed by <code>sessionObject.getSessionKey</code> from the session.
     * 
     * @param sessionObject instance of the session object to be removed.
     * @param request the reference to HttpRequest.
     * @throws NoSuchMethodException jdk reflection exception.
     * @throws IllegalAccessException jdk reflection exception.
     * @throws InvocationTargetException jdk reflection exception.
     */
    protected void removeSessionObject(ISessionObject sessionObject, HttpServletRequest request) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        removeSessionObject(sessionObject.getClass(), request);
    }

    /**
     * Removes the ISessionObject keyed by <code>sessionObjectClass.getSessionKey</code> from the session.
     * 
     * @param sessionObjectClass the class of the session object to be removed from session.
     * @param request the reference to HttpRequest.
     * @throws NoSuchMethodException jdk reflection exception.
     * @throws IllegalAccessException jdk reflection exception.
     * @throws InvocationTargetException jdk reflection exception.
     */
    protected void removeSessionObject(Class sessionObjectClass, HttpServletRequest request) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        HttpSession session = request.getSession();
        // As with setSessionObject, a null key from a class without getSessionKey is passed
        // straight to removeAttribute.
        session.removeAttribute(getSessionKeyFromSessionObject(sessionObjectClass));
    }

    /**
     * Creates a new instance of the specified session object class.
     * 
     * @param sessionObjectClass class of sessionObject to instantiate.
     * @return new instance of the sessionObjectClass.
     * @throws IllegalAccessException if faulty sessionObject provides access to its empty constructor.
     * @throws InstantiationException if class cannot be instantiated.
     */
    protected ISessionObject createSessionObject(Class sessionObjectClass) throws IllegalAccessException, InstantiationException {
        // Requires a public no-argument constructor; the cast fails if the class does not
        // implement ISessionObject.
        return (ISessionObject) sessionObjectClass.newInstance();
    }

    /**
     * Retrieves a <code>ISessionObject</code> class from the <code>mapping</code>.
     * 
     * @param mapping instance of the <code>CoreActionMapping</code>, which the struts ActionServlet passed.
     * @return class of sessionObject specified in the mapping.
     */
    protected Class getSessionObjectClass(CoreActionMapping mapping) {
        Class sessionObjectClass = mapping.getSessionObjectClass();
        if (sessionObjectClass == null) {
            m_logger.debug("sessionObjectClass is null, please ensure that you've properly configured the " + "ActionMapping " + mapping + " with a 'sessionObject' property.");
            return null;
        }
        // Filters out a configured class that is not an ISessionObject, so callers see the same
        // null as when none is configured.
        if (!ISessionObject.class.isAssignableFrom(sessionObjectClass)) {
            m_logger.debug("sessionObjectClass [" + sessionObjectClass + "], this class is not an ISessionObject, " + "returning null");
            return null;
        }
        return sessionObjectClass;
    }

    /**
     * simple utility metod for dumping the parameters of the request.
     * 
     * @param request
     */
    protected void dumpRequestValues(HttpServletRequest request) {
        if (!m_logger.isDebugEnabled()) {
            return;
        }
        StringBuffer requestValues = new StringBuffer();
        requestValues.append("*******BEGIN Request parameters*********\n");
        String name = null;
        String value = null;
        for (Enumeration enumer = request.getParameterNames(); enumer.hasMoreElements();) {
            name = (String) enumer.nextElement();

            // don't include parameters whose name contains "password" in any case
            if ((name != null) && (name.indexOf("LoginPassword") < 0) && (name.toLowerCase().indexOf("password") < 0)) {
                String[] paramValues = request.getParameterValues(name);
                if ((paramValues != null) && (paramValues.length > 0)) {
                    requestValues.append(name).append(":\n");
                    for (int i = 0; i < paramValues.length; i++) {
                        requestValues.append('\t').append(paramValues[i]);
                    }
                    requestValues.append('\n');
                }
                else {
                    value = request.getParameter(name);
                    requestValues.append(name).append(" = ").append(value).append('\n');
                }
            }
        }
        requestValues.append("*******END Request parameters***********\n");
        requestValues.append("*******BEGIN Request Attributes***********\n");
        Enumeration attribNames = request.getAttributeNames();
        while (attribNames.hasMoreElements()) {
            String attribName = (String) attribNames.nextElement();
            Object obj = request.getAttribute(attribName);
            // Calls toString on each attribute value, so a null attribute value would throw here.
            requestValues.append(" request attribute = ").append(attribName).append(" = ").append(obj.toString()).append("\n");
        }
        requestValues.append("*******END Request Attributes***********");
        m_logger.debug(requestValues);
    }

    /**
     * Stores a <code>UserProfileInfo</code> object into the user's session.
     * 
     * @param loginName username of the CCA (or CMS User) to retrieve from the database.
     * @param request instance of the <code>HttpServletRequest</code>.
     * @throws Exception if an error occurs.
     */
    public static final void setCurrentUserProfile(String loginName, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        UserProfileInfo userProfile = null;

        SecurityServiceHelper serviceHelper = new SecurityServiceHelper();
        // The profile stored may be null if the lookup finds no such login; the session attribute
        // is then set to null.
        userProfile = serviceHelper.getUserProfile(loginName, null);

        session.setAttribute(HtmlConstants.SESSION_USER_PROFILE, userProfile);
    }

    /**
     * Gets the UserProfileInfo object from the session and returns it.
     * 
     * @param request instance of the current HttpServletRequest.
     * @return the UserProfileInfo object that represents the user currently
     * in the session, or null if none exists.
     */
    public static final UserProfileInfo getCurrentUserProfile(HttpServletRequest request) {
        return getCurrentUserProfile(request.getSession());
    }

    /**
     * Gets the UserProfileInfo object from the session and returns it.
     * 
     * @param session instance of the current HttpSession.
     * @return the UserProfileInfo object that represents the user currently
     * in the session, or null if none if found.
     */
    protected static final UserProfileInfo getCurrentUserProfile(HttpSession session) {
        return session == null ? null : (UserProfileInfo) session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
    }

    /**
     * Constructs a workflow and stores it in the session.
     * 
     * @param user instance of the currently logged in user.
     * @param request instance of the <code>HttpServletRequest</code>.
     * @throws Exception if an error occurs when creating the workflow.
     */
    public static final void setCurrentUserWorkflow(UserProfileInfo user, HttpServletRequest request) throws Exception {
        // The workflow is tied to the user passed in and to the application's base URL for this
        // request.
        WorkflowWrapper workflow = new WorkflowWrapper(user, HtmlConstants.buildFullURL(request, ""));
        request.getSession().setAttribute(HtmlConstants.SESSION_USER_WORKFLOW, workflow);
    }

    /**
     * Retrieves the workflow from the session. If one is not there and a user is logged in,
     * one will be instantiated and placed into the session.
     * 
     * @param request instance of the <code>HttpServletRequest</code>.
     * @throws Exception if an error occurs.
     */
    public static final WorkflowWrapper getCurrentUserWorkflow(HttpServletRequest request) throws Exception {
        WorkflowWrapper workflow = (WorkflowWrapper) request.getSession().getAttribute(HtmlConstants.SESSION_USER_WORKFLOW);

        // A workflow is created lazily only when a user is logged in; anonymous requests get null.
        if ((workflow == null) && (getCurrentUserProfile(request) != null)) {
            setCurrentUserWorkflow(getCurrentUserProfile(request), request);
            workflow = (WorkflowWrapper) request.getSession().getAttribute(HtmlConstants.SESSION_USER_WORKFLOW);
        }
        return workflow;
    }

    /**
     * Retrieves the base action path for the provided actionMapping.
     * 
     * @param mapping
     * @return String minus leading / and containing .do on the end.
     */
    protected String getBaseActionPath(ActionMapping mapping) {
        // With module prefix "/admin" and path "/users" this builds "admin/users.do"; the default
        // module has an empty prefix giving "/users.do".
        StringBuffer baseActionPath = new StringBuffer(StringUtils.stripStart(mapping.getModuleConfig().getPrefix(), "/"));
        baseActionPath.append(mapping.getPath());
        baseActionPath.append(".do");
        return baseActionPath.toString();
    }

    /**
     * Set the createBy and createdDate fields (passed by reference).
     * 
     * @param info instance of <code>IInfo</code> to be populated.
     * @param request the request object.
     */
    protected final void populateCreatedByInfoFields(IInfo info, HttpServletRequest request) {
        if (info != null) {
            info.setCreatedBy(getCurrentLoginName(request));
            // Sets both fields whatever they held; a null info is silently ignored, and a null
            // login name is stored when no one is logged in.
            info.setCreatedDate(new StandardCalendar());
        }
    }

    /**
     * Set the editedBy and editedDate fields (passed by reference).
     * 
     * @param info instance of <code>IInfo</code> to be populated.
     * @param request the request object.
     */
    protected final void populateEditedByInfoFields(IInfo info, HttpServletRequest request) {
        if (info != null) {
            info.setEditedBy(getCurrentLoginName(request));
            info.setEditedDate(new StandardCalendar());
        }
    }

    /**
     * Retrieves the currently logged on user's username from the session
     * object.
     * 
     * @param request a reference to the <code>HttpServletRequest</code> object.
     * @return String representing the login name of the currently logged in user.
     */
    protected final String getCurrentLoginName(HttpServletRequest request) {
        UserProfileInfo userProfile = getCurrentUserProfile(request);
        return (userProfile == null) ? null : userProfile.getLoginName();
    }

    /**
     * Sets up the datagrid for paging and other operations.
     * 
     * @param request
     * @param datagrid
     * @param list the result set.
     */
    public void processDataGrid(HttpServletRequest request, Datagrid datagrid, List list) {
        processDataGrid(request, datagrid, null, list);
    }

    /**
     * Sets up the datagrid for paging and other operations.
     * 
     * @param request
     * @param datagrid
     * @param sessionObject not used.
     * @param list the result set.
     */
    public void processDataGrid(HttpServletRequest request, Datagrid datagrid, ISessionObject sessionObject, List list) {
        // The session object argument is ignored; paging setup is delegated with the current login
        // name, which may be null.
        CoreUtil.processDataGrid(datagrid, list, getCurrentLoginName(request));
    }

    /**
     * Exception thrown when we attempt to get an ActionMapping to get a SessionObject,
     * but noe was defined/exists.
     */
    public static class SessionObjectNotConfiguredException extends Exception {
        protected SessionObjectNotConfiguredException(CoreActionMapping mapping) {
            super("No sessionObject has been configured for ActionMapping (" + mapping.getPath() + ")");
        }
    }

    public static class ServiceHelperNotConfiguredException extends Exception {
        protected ServiceHelperNotConfiguredException(CoreActionMapping mapping) {
            super("No Service Helper is configured for ActionMapping (" + mapping.getPath() + ")");
        }
    }

}
