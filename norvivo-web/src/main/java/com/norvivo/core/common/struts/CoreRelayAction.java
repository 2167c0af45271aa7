package com.norvivo.core.common.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The purpose of this action is to allow for relaying requests. The request is relayed to the
 * forward named by the RELAY_KEY parameter; any query string appended to that name is carried
 * over to the forward's path.
 */
public final class CoreRelayAction extends Action {
    //-----------------------------------------------------------------------------------------
    //  Static Attributes
    //-----------------------------------------------------------------------------------------
    public static final String RELAY_KEY = "relayTo";
    private static Log m_logger = LogFactory.getLog(CoreRelayAction.class);

    /**
     * Does the relaying to the found mapping. Upon return the forward will be the relayed
     * mapping, or the default relay-less mapping if no relay parameter was given.
     * @param mapping The Struts action mapping. This will be used as the path for doing the relay
     * @param form ignored
     * @param request The Servlet request, only the parameter mapped to RELAY_KEY will be used
     * @param response ignored
     * @return Either the relayed mapping, or the default relay-less mapping
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) {
        String key = "";
        String parms = "";

        // For example, relayTo=search?id=5 relays to the forward "search", with "?id=5" appended
        // to its path.
        String parameter = request.getParameter(RELAY_KEY);
        // An absent or blank value goes to the forward named "default". A non-blank value is not
        // trimmed.
        if(parameter == null || parameter.trim().length() < 1) {
            //Go to the default relay-less mapping
            key = "default";
        } else {
            int paramLoc = parameter.indexOf("?");
            // Only a "?" after at least one character splits the value, and parms keeps the "?". A
            // value starting with "?" is used whole as the forward name.
            if(paramLoc > 0) {
                parms = parameter.substring(paramLoc);
                key = parameter.substring(0, paramLoc);
            } else {
                key = parameter;
            }
        }
        m_logger.debug("relaying to mapping : " + key);
        m_logger.debug("mapping is null " + (mapping.findForward(key) == null));

        ActionForward forward = mapping.findForward(key);
        
        if(parms.length() > 0) {
        	// A configured forward is frozen, so a new one is built with the extended path. It
        	// copies the name, redirect and module, and is then frozen in turn.
        	ActionForward forwardParms = new ActionForward(forward.getPath() + parms);
        	forwardParms.setName(forward.getName());
        	forwardParms.setRedirect(forward.getRedirect());
        	forwardParms.setModule(forward.getModule());
        	forwardParms.freeze();
        	
        	return forwardParms;
        }
        else {
        	return forward;
        }
    }
}
