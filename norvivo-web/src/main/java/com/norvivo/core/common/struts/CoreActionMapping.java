package com.norvivo.core.common.struts;

import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.ServiceHelperFactory;
import com.norvivo.core.common.util.CoreUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;

/**
 * custom version of struts <code>ActionMapping</code> that provides SecurityPolicies.
 * 
 * <p>
 * This ActionMapping parses the SecurityPolicies pipe-(|)-delimited string, and
 * constructs a <code>Map</code> keyed by <code>privilege</code> retrieved from
 * the policy before each policy's string representation, stored as a value. If there was no
 * entry in the config file or no policy could be parsed from it, then the map will be <code>null</code>.
 * <p>
 * ActionMapping with a policy specified like so:<br>
 * 
 * <pre>
 *   
 *   &lt;action path=&quot;/test6&quot; type=&quot;com.norvivo.cms.TestAction&quot;
 *   									  scope=&quot;request&quot;
 *   									  validate=&quot;false&quot;
 *   									  parameter=&quot;reqCode&quot; &gt;
 *   									  serviceHelper=&quot;com.norvivo.cms.persist.GenericRetrieveSaveServiceHelper&quot;
 *   									  securityPolicies=&quot;policy[privilege[READ]|context[null]|optionCode[500]],policy[privilege[UPDATE]|context[FGMADMIN-ORGUNITTYPE]|optionCode[550]]&quot;
 *   									  sessionObject=&quot;com.norvivo.cms.TestSessionObject&quot;
 *   									  &gt;
 *   									  &lt;forward name=&quot;success&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt;
 *   									  &lt;forward name=&quot;error&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt;
 *   									  &lt;/action&gt;
 *   
 * </pre>
 * 
 * and an action mapping with no security policies specifed like so (<code>null</code> will be passed in because the
 * policies attribute is not specified):<br>
 * 
 * <pre>
 *   
 *   &lt;action path=&quot;/test6&quot; type=&quot;com.norvivo.cms.TestAction&quot;
 *   									  scope=&quot;request&quot;
 *   									  validate=&quot;false&quot;
 *   									  parameter=&quot;reqCode&quot; &gt;
 *   									  serviceHelper=&quot;com.norvivo.cms.persist.GenericRetrieveSaveServiceHelper&quot;
 *   									  sessionObject=&quot;com.norvivo.cms.TestSessionObject&quot;
 *   									  &gt;
 *   									  &lt;forward name=&quot;success&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt;
 *   									  &lt;forward name=&quot;error&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt;
 *   									  &lt;/action&gt;
 *   
 * </pre>
 */
public class CoreActionMapping extends ActionMapping {
    private static Log m_logger = LogFactory.getLog(CoreActionMapping.class);

    private Map m_securityPolicies = null;
    private String m_securityPoliciesString = null; // for debugging, used for show the policies set in the mapping.
    private String m_serviceHelperClassName = null;
    private IServiceHelper m_serviceHelper = null;
    private Class m_sessionObjectClass = null;
    private boolean m_clearSession = false;
    private String m_clearSessionString = null;
    private boolean m_loginRequired = false;
    private String m_loginRequiredString = null;
    private String m_sessionObjectName = null;
    private String loginURL;
    private String logoutURL;

    /**
     * Called from the constructor; loginURL and logoutURL are deliberately left out and keep their
     * default null.
     */
    private void initFields() {
        m_securityPolicies = null;
        m_securityPoliciesString = null;
        m_serviceHelperClassName = null;
        m_serviceHelper = null;
        m_sessionObjectClass = null;
        m_clearSession = false;
        m_clearSessionString = null;
        m_loginRequired = false;
        m_loginRequiredString = null;
        m_sessionObjectName = null;
    }

    public CoreActionMapping() {
        initFields();
    }

    /**
     * retrieves the securityPolicies for this mapping. If no policies are specified, then <code>null</code> is
     * returned.
     * 
     * @return returns the map of SecurityPolicy keyed by policy's privilege.
     */
    public Map getSecurityPoliciesMap() {
        return m_securityPolicies;
    }

    /**
     * returns a pipe-(|)-delimited string representation of the security policies configured
     * for this action.
     * 
     * @return pipe-delimited <code>String</code> representation.
     */
    public String getSecurityPolicies() {
        return m_securityPoliciesString;
    }

    /**
     * sets the array of security policies; zero or more policies in the form of:<br>
     * <code>policy[]|policy[]......|policy[]</code>
     * <p>
     * Example: <code>
     * policy[privilege[READ]|context[null]|optionCode[500]],policy[privilege[UPDATE]|context[FGMADMIN-ORGUNITTYPE]|optionCode[550]]
     * </code>
     * 
     * @param securityPoliciesAsPipeDelimitedString string-representation of the securityPolicies.
     */
    public void setSecurityPolicies(String securityPoliciesAsPipeDelimitedString) {
        m_logger.debug("setting security policies to '" + securityPoliciesAsPipeDelimitedString + "'");
        m_securityPoliciesString = securityPoliciesAsPipeDelimitedString;

        // parse the policies string into a map keyed by privilege
        String[] policies = StringUtils.split(securityPoliciesAsPipeDelimitedString, "|");
        String policy = null;
        String privilege = null;

        if ((policies != null) && (policies.length > 0)) {
            // A fresh map replaces any earlier one, but a later call with an empty string leaves
            // the previous map in place while the string is updated.
            m_securityPolicies = new HashMap();

            for (int i = 0; i < policies.length; i++) {
                policy = policies[i];
                privilege = extractPrivilegeFromPolicy(policy);
                // Policies are split on "|" only, so a value like
                // "policy[privilege[READ]|context[null]|optionCode[500]]" is cut into
                // "policy[privilege[READ]", "context[null]" and
                // "optionCode[500]],policy[privilege[UPDATE]", giving keys "READ", null and
                // "UPDATE"; a later policy with the same privilege replaces an earlier one.
                m_securityPolicies.put(privilege, policy);
            }
        }
    }

    /**
     * retrieves the privilege string value from within the policy using substring.
     * 
     * @param policy string representation of the policy, from which the privilege value is extracted.
     * @return String value for the <code>privilege</code> portion of the policy, null if the policy string is not
     * expected.
     * 
     * @see org.apache.commons.lang.StringUtils#substringBetween(java.lang.String, java.lang.String, java.lang.String)
     */
    private String extractPrivilegeFromPolicy(String policy) {
        // Takes the text between the first "privilege[" and the next "]"; returns null when either
        // marker is missing.
        return StringUtils.substringBetween(policy, "privilege[", "]");
    }

    /**
     * returns <code>IServiceHelper</code> instance given its implementation class name.
     * 
     * @return <code>IServiceHelper</code> instance, if one is configured.
     */
    public IServiceHelper getServiceHelperInstance() {
        if (m_serviceHelper == null) {
            // Only the empty string is treated as "not configured"; a null class name is passed on
            // to the factory.
            if ("".equals(m_serviceHelperClassName)) {
                return null;
            }
            // Resolved once and cached until setServiceHelper changes the class name.
            m_serviceHelper = ServiceHelperFactory.getInstance().getServiceHelperByClassName(m_serviceHelperClassName);
            m_logger.debug("obtained service helper " + m_serviceHelper);
        }
        return m_serviceHelper;
    }

    /**
     * returns the service helper class name given by this mapping.
     * 
     * @return class name for the service helper, or <code>null</code>
     * if no serviceHelper was specified.
     */
    public String getServiceHelper() {
        return m_serviceHelperClassName;
    }

    /**
     * provides class name that will be wrapped by <code>IServiceHelper</code>
     * that servicing this action request.
     * 
     * @param serviceHelperClassName fully qualified name for the serviceHelper class.
     */
    public void setServiceHelper(String serviceHelperClassName) {
        m_logger.debug("setting service helper to " + serviceHelperClassName);

        m_serviceHelperClassName = serviceHelperClassName;
        // set m_serviceHelper to null so it can be lazy loaded.
        m_serviceHelper = null;
    }

    /**
     * returns the class object given by this action mapping's
     * <code>sessionObject</code> property, if one is configured.
     * 
     * @return sessionObjectClass.
     */
    public Class getSessionObjectClass() {
        return m_sessionObjectClass;
    }

    /**
     * returns the value of the sessionObject attributed retrieved from
     * the mapping
     * 
     * @return class attribute for this mapping's sessionObject, null if none
     * was specified.
     */
    public String getSessionObject() {
        return m_sessionObjectName;
    }

    /**
     * provides the class name for the sessionObject that needs to be found
     * in this action's session associated with this mapping.
     * 
     * @param sessionObjectName fully qualified class name for the <code>ISessionObject</code>.
     */
    public void setSessionObject(String sessionObjectName) {
        m_sessionObjectName = sessionObjectName;

        m_logger.debug("setting sessionObject to " + sessionObjectName);

        try {
            // On failure the error is logged and the class keeps its previous value, null for a
            // fresh mapping, so callers report "not configured" later rather than failing at
            // startup.
            m_sessionObjectClass = Class.forName(sessionObjectName);
            m_logger.debug("found sessionObject class: " + m_sessionObjectClass);
        }
        catch (Exception e) {
            // this is a huge bug in the mapping file, log it.
            m_logger.error("Class " + sessionObjectName + " for sessionObject not found for mapping with path = " + getPath(), e);
        }
    }

    /**
     * returns <code>true</code> if a flag was specified in the config file that
     * require a user to be logged in to the system before the action
     * can be invoked.
     * 
     * @return <code>true</code> if <code>loginRequired</code> was set as <code>true</code>
     * in the mapping file, <code>false</code> otherwise.
     */
    public boolean isUserLoginRequired() {
        return m_loginRequired;
    }

    /**
     * returns String value of the <code>loginRequired</code> property associated with this ActionMapping.
     * 
     * @return the configured value, or <code>null</code> if none was specified.
     */
    public String getLoginRequired() {
        return m_loginRequiredString;
    }

    /**
     * provides <code>loginRequired</code> attribute for the action mapping.
     * 
     * <p>
     * This mapping's attribute <code>loginRequired</code>
     * When this property is set on the mapping to
     * a String, it provides a hint to any intereceptor
     * that the accompanying ActionMapping must have the
     * corresponding flag set on it to be accessed.
     * <p>
     * For example, a mapping specified as:<br>
     * 
     * <pre>
     *  &lt;action path=&quot;/supAdminUserSearch&quot; type=&quot;com.norvivo.cms.TestAction&quot; 
     *        parameter=&quot;reqCode&quot; scope=&quot;request&quot; validate=&quot;false&quot; 
     *        clearSession=&quot;true&quot; loginRequired=&quot;true&quot;&gt; 
     *        &lt;forward name=&quot;success&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt; 
     *        &lt;forward name=&quot;error&quot; path=&quot;/views/HelloWorld.jsp&quot; /&gt;
     *  &lt;/action&gt;
     * </pre>
     * <p>
     * would cause the mapping/action object's <code>loginRequired</code> flag
     * to be turned on, and the <code>isUserLoginRequired()</code> to return
     * true.
     * 
     * @param loginRequiredProperty String representation of the attribute value for <code>loginRequired</code> in the
     * mapping XML file.
     * @see #isUserLoginRequired
     */
    public void setLoginRequired(String loginRequiredProperty) {
        m_loginRequiredString = loginRequiredProperty;
        if (loginRequiredProperty == null) {
            m_loginRequired = false;
            return;
        }
        // A null value leaves the flag false; other strings are converted by CoreUtil, with empty
        // meaning false.
        m_loginRequired = CoreUtil.getBooleanFromStringOrFalseIfEmpty(loginRequiredProperty);
    }

    /**
     * returns <code>true</code> if the session is to be cleared after the action is processed
     * this is based on the 'clearSession' attribute that is placed on the ActionMapping. This
     * allows clearSession to be called where required (i.e. in actions responsible for cleaning up data/raising screen)
     * and not called in where not required (i.e. in actions that need to stored variables between requests in nicely in
     * LIGHT interceptor)
     * 
     * @return <code>true</code> if session should be cleared, specified via <code>clearSession</code> property.
     */
    public boolean shouldClearSession() {
        return m_clearSession;
    }

    /**
     * returns String value of the <code>clearSession</code> property attached to this mapping.
     * 
     * @return the configured value, or <code>null</code> if none was specified.
     */
    public String getClearSession() {
        return m_clearSessionString;
    }

    /**
     * provides <code>clearSession</code> attribute for the action mapping.
     * 
     * <p>
     * This mapping's attribute <code>clearSession</code>
     * When this property is set on the mapping to
     * a String, it provides a hint to any intereceptor
     * that the accompanying ActionMapping must have the
     * corresponding flag set on it to be accessed.
     * <p>
     * For example, a mapping specified as:<br>
     * 
     * <pre>
     *   &lt;action path=&quot;/supAdminRolesFind&quot; type=&quot;com.norvivo.website.customer.web.rolesmanagement.RolesManagementAction&quot; 
     *       parameter=&quot;reqCode&quot; scope=&quot;request&quot; validate=&quot;false&quot; 
     *       clearSession=&quot;true&quot; loginRequired=&quot;true&quot; 
     *       serviceHelper=&quot;com.norvivo.cms.persist.GenericRetrieveSaveServiceHelper&quot; 
     *       securityPolicies=&quot;policy[privilege[USER.ROLES.LIST]|context[null]|optionCode[510]]&quot; 
     *       sessionObject=&quot;com.norvivo.website.customer.web.rolesmanagement.RolesManagementSO&quot;&gt;
     * </pre>
     * <p>
     * would cause the mapping/action object's <code>clearSession</code> flag
     * to be turned on, and the <code>shouldClearSession()</code> to return
     * true.
     * 
     * @param clearSessionProperty String representation of the attribute value for <code>clearSession</code> in the
     * mapping XML file.
     * @see #shouldClearSession
     */
    public void setClearSession(String clearSessionProperty) {
        m_clearSessionString = clearSessionProperty;
        if (clearSessionProperty == null) {
            m_clearSession = false;
            return;
        }
        // Same conversion as loginRequired: null or empty means the session is kept after the
        // action.
        m_clearSession = CoreUtil.getBooleanFromStringOrFalseIfEmpty(clearSessionProperty);

    }

    /**
     * @param loginURL The loginURL to set.
     */
    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    /**
     * @return Returns the loginURL.
     */
    public String getLoginURL() {
        return loginURL;
    }

    /**
     * @param logoutURL The logoutURL to set.
     */
    public void setLogoutURL(String logoutURL) {
        this.logoutURL = logoutURL;
    }

    /**
     * @return Returns the logoutURL.
     */
    public String getLogoutURL() {
        return logoutURL;
    }
}
