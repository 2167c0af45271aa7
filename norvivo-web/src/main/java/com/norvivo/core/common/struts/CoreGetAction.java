package com.norvivo.core.common.struts;

import com.norvivo.core.common.info.ISessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;

/**
 * 
 * Base action handler for Struts Actions that are "fetch" oriented. This action will take care
 * of creating a new info object if necessary, and will populate the form from the resulting
 * info.
 */
public abstract class CoreGetAction extends CoreAction {
    //-----------------------------------------------------------------------------------------
    //  Static Attributes
    //-----------------------------------------------------------------------------------------
    private static Log m_logger = LogFactory.getLog(CoreGetAction.class);

    /**
     * Creates a new info object (if necessary), populates the form with the information,
     * and then calls down to allow the sub-classes of this class to do their thing.
     */
    @Override
    protected ActionForward execute(
            CoreActionMapping coreMapping, 
            CoreActionForm coreForm, 
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        m_logger.debug("begin execute");
        ISessionObject sessionObject = getSessionObject(coreMapping, request);
        m_logger.debug("resetting form");
        // Reset before populating so that properties the session object does not describe keep no
        // values from a previous use of the form.
        coreForm.reset();

        populateFormFromSessionObject(sessionObject, coreForm, request);

        // The subclass hook runs only after the form is filled from the session object.
        ActionForward forward = execute(coreMapping, sessionObject, request, response);
        m_logger.debug("end execute with " + forward + " forward");
        return forward;
    }

    /**
     * Default implementation returns null; sub-classes override it to do their work.
     */
    protected ActionForward execute(
            CoreActionMapping mapping, 
            ISessionObject sessionObject, 
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // A null forward means Struts does not forward. Subclasses override this to return their
        // own forward.
        return null;
    }

    /**
     * Populate the specified form from the specified info
     * 
     * @param sessionObject info object to populate from
     * @param coreForm form to populate
     * @param request Current HttpServletRequest object
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        // Copies the session object's readable properties onto same-named form properties.
        // Failures are logged and swallowed, so execute continues with a possibly partly filled
        // form.
        try {
            //BeanUtils.populate will use both setters and getters to populate the form
            //including nested properties
            BeanUtils.populate(coreForm, BeanUtils.describe(sessionObject));
        } catch(Exception e) {
            m_logger.error("Failed to populate form from info", e);
        }
    }
}
