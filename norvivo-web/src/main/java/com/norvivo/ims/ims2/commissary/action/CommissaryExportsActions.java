/*
 * Struts dispatch action for the commissary export page. Its one request handler does no work of
 * its own and returns the mapping's forward named after its request code. Both session hooks are
 * empty, so nothing is copied between the form and the session object in either direction.
 */
package com.norvivo.ims.ims2.commissary.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CommissaryExportsActions extends CoreDispatchAction {
    private static Log m_logger = LogFactory.getLog(CommissaryExportsActions.class);

    /**
     * Used both as the dispatch method's name and as the forward name, so the mapping must define
     * a forward with exactly this value.
     */
    public static final String REQCODE_EXPORT_SILVERDALESALES = "exportSilverDaleSales";

    public ActionForward exportSilverDaleSales(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        return mapping.findForward(REQCODE_EXPORT_SILVERDALESALES);
    }

    
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {

    }


    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {

    }
}
