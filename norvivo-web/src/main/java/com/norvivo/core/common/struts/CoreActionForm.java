package com.norvivo.core.common.struts;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorActionForm;

/**
 * base form for any action based form that uses validator.
 */
public abstract class CoreActionForm extends ValidatorActionForm {
    private boolean fullScreen;
    private String selectedTab;
    private int nbrAutoSubmits;

    private static Log m_logger = LogFactory.getLog(CoreActionForm.class);

    /**
     * Override of validate() to skip validation when cancel, reset, get or view is requested
     * 
     * @see ValidatorForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();

        // get the parameter name that determines dispatch method.
        String lc_parameterName = mapping.getParameter();
        // Validation is skipped only when the mapping names a dispatch parameter and its value is
        // one of cancel, reset, get or view; all other requests are validated normally.
        if (lc_parameterName != null) {
            // get method name from request.
            String lc_methodName = request.getParameter(lc_parameterName);

            // The "cancel" and "view" names reuse CoreAction's forward constants, so changing
            // those constants changes which dispatch methods bypass validation.
            if (lc_methodName != null
                    && ((CoreAction.CORE_FORWARD_CANCEL).equals(lc_methodName) || "reset".equals(lc_methodName) || "get".equals(lc_methodName) || (CoreAction.CORE_FORWARD_VIEW)
                            .equals(lc_methodName))) {
                return errors;
            }
        }
        return super.validate(mapping, request);
    }

    /**
     * Resets the form to a known state, before any property values are
     * set on it via set<property> methods. This method will just call its own
     * reset method, which extending classes can use to customize.
     * 
     * <p>
     * add known properties to be cleared after submit here.
     * 
     * @param coreMapping the action mapping.
     * @param request the request object.
     */
    public void reset(ActionMapping coreMapping, HttpServletRequest request) {
        // Struts calls this before populating the form on each request, so subclasses reset their
        // own fields here; the base fields fullScreen, selectedTab and nbrAutoSubmits are not
        // reset by this method.
        m_logger.debug("calling reset on child form");
        reset();
    }

    /**
     * Subclasses with properties implement this method to reinitialize their properties before each request, even if
     * they are reused.
     */
    protected abstract void reset();

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setNbrAutoSubmits(int nbrAutoSubmits) {
        this.nbrAutoSubmits = nbrAutoSubmits;
    }

    public int getNbrAutoSubmits() {
        return this.nbrAutoSubmits;
    }
}
