package com.norvivo.core.doc.struts;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.doc.bh.QuestionnaireService;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Central point to manage server interactions for the questionaire jsp and xform technologies
 */
public class QuestionnaireActions extends CoreDispatchAction {

    /**
     * Session key under which init stores the service; every other action here reads it back from
     * the session.
     */
    public static String QUE_SESSION_ATTR = "QUESTIONNAIRE_SERVICE";
    
	/**
	 * This will always be tied to an initialization method.  This method should initialize the questionaire service
	 * The questionnaire service is stored on the session for future use
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
        //we init the service and then redirect to the questionnaire page
	    //see if there is an id param and if there is then make sure it is the same questionnaire
	    //if it is the same questionnaire then don't bother to load it again.  Just leave it in the session
	    String idParm = request.getParameter("queContext");
	    QuestionnaireService queService = (QuestionnaireService)request.getSession().getAttribute(QUE_SESSION_ATTR);
	    // A new service is built when there is none, or when a queContext is given and no
	    // questionnaire is loaded or its context differs. With no queContext the service already
	    // in the session is kept.
	    if (queService == null || (idParm != null && (queService.getQuestionnaire() == null || !queService.getQuestionnaire().getQuestionnaireContext().equals(idParm)))){
	        queService = new QuestionnaireService();
	        queService.setQuestionnaireContext(idParm);
	        request.getSession().setAttribute(QUE_SESSION_ATTR, queService);
	    }
	    ActionForward forward = new ActionForward();
	    forward.setPath(HtmlConstants.buildFullURL(request, "xforms/core/questionnaire.jsp"));
	    // A redirect sends the browser to the page itself, so reloading it does not run init
	    // again.
	    forward.setRedirect(true);
	    return forward;
	}//end init
	
	/**
	 * Get the xoForms definition
	* The service is stored in the session from previous init call
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward getDefinition(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
	    // Precondition: init has run in this session, since this method never creates the service.
	    QuestionnaireService queService = (QuestionnaireService)request.getSession().getAttribute(QUE_SESSION_ATTR);
        response.setContentType("application/xml");
        InputStream is = queService.getDefinitionInstanceIS();
        try {
            // The XML is written straight to the response, so the null forward tells Struts there
            // is nothing left to render.
            IOUtils.copy(is, response.getOutputStream());
        } finally {
            // Closing quietly keeps a close failure from replacing an exception thrown by the
            // copy.
            IOUtils.closeQuietly(is);
        }
	    //TODO see if this is the most efficient when getting large documents.  This might need to be done with a for loop and buffers
	    //then for each call we could push out the buffer to the response
        return null;
	}//end getDefinition
	
    /**
     * Get the xoForms result from the session
    * The service is stored in the session from previous init call
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward getResult(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
        // Precondition: init has run in this session; the result is read from the service held
        // there.
        QuestionnaireService queService = (QuestionnaireService)request.getSession().getAttribute(QUE_SESSION_ATTR);
        response.setContentType("application/xml");
        InputStream is = queService.getResultInstanceIS();
        try {
            IOUtils.copy(is, response.getOutputStream());
        } finally {
            IOUtils.closeQuietly(is);
        }
        //TODO see if this is the most efficient when getting large documents.  This might need to be done with a for loop and buffers
        //then for each call we could push out the buffer to the response
        return null;
    }//end getResult
    
    /**
     * Get the xoForms custom bindings from the system
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward getCustomBindings(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
        // Precondition: init has run in this session; the bindings come from the service held
        // there.
        QuestionnaireService queService = (QuestionnaireService)request.getSession().getAttribute(QUE_SESSION_ATTR);
        response.setContentType("application/xml");
        InputStream is = queService.getCustomBindingsIS();
        try {
            IOUtils.copy(is, response.getOutputStream());
        } finally {
            IOUtils.closeQuietly(is);
        }
        //TODO see if this is the most efficient when getting large documents.  This might need to be done with a for loop and buffers
        //then for each call we could push out the buffer to the response
        return null;
    }//end getCustomBindings
	
	/**
	 * Save the results passed in.  The results are the questionnaire request stream
	 * The saved result instance is written back to the response
	 * If there is a problem saving the results the messages are put on the request
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward saveResult(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
	    // On any failure the error is saved on the request and a 500 is sent; the method returns
	    // null either way.
	    try{
    	    QuestionnaireService queService = (QuestionnaireService)request.getSession().getAttribute(QUE_SESSION_ATTR);
    	    queService.saveResultInstance(request.getInputStream());
    	    request.getSession().setAttribute(QUE_SESSION_ATTR, queService);
            response.setContentType("application/xml");
            // The stored result instance is echoed back, so the client receives what was actually
            // saved.
            IOUtils.copy(queService.getResultInstanceIS(), response.getOutputStream());
	    }catch (Exception e){
            //there was an issue updating this document.  report it as a global error message
            CoreActionMessages errors = this.getActionErrors(request);
            // The exception is passed as the message argument for the global error.
            ActionMessage ae = new ActionMessage("core.empty.error", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            this.saveErrors(request, errors);
            // Once part of the body has been written the status can no longer change, and
            // sendError would throw.
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    	return null;
	}//end saveResult
}//end QuestionnaireActions
