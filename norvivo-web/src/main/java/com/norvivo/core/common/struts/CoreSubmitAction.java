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
 * Base action handler for Struts Actions that are "submitting" data. This action will take care
 * of creating a new info object if necessary, and will populate the info from the submitted
 * form data.
 */
public abstract class CoreSubmitAction extends CoreAction {
    //-----------------------------------------------------------------------------------------
    //  Static Attributes
    //-----------------------------------------------------------------------------------------
    private static Log m_logger = LogFactory.getLog(CoreSubmitAction.class);
    
    //-----------------------------------------------------------------------------------------
    //  Concrete Methods
    //-----------------------------------------------------------------------------------------
    /**
     * Creates a new info object (if necessary), populates that info with the data
     * in the submitted form, and then calls down to allow the sub-classes of this class to do
     * their thing.
     */
    @Override
    final protected ActionForward execute(
            CoreActionMapping coreMapping, 
            CoreActionForm coreForm, 
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        m_logger.debug("begin execute");
        // This method is final, so subclasses cannot change the order: the form is always copied
        // into the session object before the abstract execute runs.
        ISessionObject sessionObject = translateFormToSessionObject(coreForm, coreMapping, request);
        return execute(coreMapping, sessionObject, request, response);
    }

    /**
     * Populate the sessionObject with data from the form, this will "translate" the form
     * into info. Sub-classes may override this method to customize this translation
     * to suit their needs.
     * 
     * @return the populated session object
     * @throws com.norvivo.core.common.struts.CoreAction.SessionObjectNotConfiguredException
     */
    protected ISessionObject translateFormToSessionObject(
            CoreActionForm coreForm, CoreActionMapping coreMapping, HttpServletRequest request) 
    throws SessionObjectNotConfiguredException {
        // A SessionObjectNotConfiguredException from here propagates out of execute before any
        // form data is copied.
        ISessionObject sessionObject = getSessionObject(coreMapping, request);
        // The same instance obtained above is filled and returned, so the form values land on the
        // session's object itself.
        populateSessionObjectFromForm(sessionObject, coreForm, request);
        return sessionObject;
    }
    
    /**
     * Populate the session info with the data from the specified form
     * 
     * @param sessionObject info object to populate
     * @param coreForm form to populate from
     * @param request Current HttpServletRequest object
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        // describe turns the form's readable properties into a name-to-string map. populate
        // converts those strings and sets them on matching session object properties.
        try {
            //BeanUtils.populate will use both setters and getters to populate the info
            //including nested properties
            BeanUtils.populate(sessionObject, BeanUtils.describe(coreForm));
        } catch(Exception e) {
            // Errors are only logged, so the subclass execute still runs with whatever was copied
            // before the failure.
            m_logger.error("Failed to populate session object", e);
        }
    }

    //-----------------------------------------------------------------------------------------
    //  Abstract Methods
    //-----------------------------------------------------------------------------------------
    /**
     * Execute method that describes what to do with the manipulated info. This method
     * is called after the info has been populated from the form.
     * 
     * @return the next ActionForward
     */
    abstract protected ActionForward execute(
            CoreActionMapping coreMapping, 
            ISessionObject sessionObject, 
            HttpServletRequest request,
            HttpServletResponse response) throws Exception;
}
