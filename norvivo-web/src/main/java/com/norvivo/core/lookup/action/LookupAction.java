package com.norvivo.core.lookup.action;

import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.form.LookupForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * This Action class handles requests dispatched from the LookUp View/Edit screen. 
 *   
 * @struts.action name="lookupForm" path="/LookupView"
 *                parameter="action"
 *                validate="false"
 *                input="/LookupView"
 *                scope="request"
 * 
 * @struts.action-forward name="success" path="/LookupView.jsp"
 *                        redirect="false"
 * @struts.action-forward name="error" path="/Error.jsp"
 *                        redirect="false"
 * @struts.action-forward name="viewEdit" path="/LookupView.do?action=get"
 *                        redirect="true"
 *                        
 * @struts.action-forward name="search" path="/LookupSearch.do"
 *                        redirect="true"   
 * @struts.action-forward name="submitSearch" path="/LookupSearch.do?action=submitSearch"
 *                        redirect="true"  
 *  
 * @struts.action-forward name="create" path="/LookupCreate.do"
 *                        redirect="true"
 *                        
 * @struts.action-forward name="createLookUpType" path="/LookUpTypeCreate.do"
 *                        redirect="true"
 */ 

public class LookupAction extends CoreDispatchAction {
	/** Logging variable. */
	private static Log m_logger = LogFactory.getLog(LookupAction.class);
	
	/** Request code for saving the data */
	public static final String REQCODE_SAVE = "save";
	
	/** Request code for deleting the data */
	public static final String REQCODE_DELETE = "delete";
	
	/** Request code for search view */
	public static final String REQCODE_SEARCH = "submitSearch";
	
	/** Forward code to create screen */
	private static final String FORWARD_CREATE = "create";
	
	/** Record type */
	static String recordType = "LookUp Record";

	/**
	 * Default method for the Action. Creates/retrieves the LookUp domain object.
	 * 
	 * @param mapping
	 *            The Mapping used to select this instance
	 * @param form
	 *            The ActionForm for this Action
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * @return The forward to the specified view
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// All four values come straight from the query string and stay null when absent; the
		// branch below picks the first non-null of lookUpID, lookUpTypeID, then mode.
		String lookUpID = request.getParameter("lookUpID");
		String lookUpTypeID = request.getParameter("lookUpTypeID");
		String mode = request.getParameter("mode");
		String table = request.getParameter("searchCriteria.tableName");
		
		// The cast assumes the mapping is configured as CoreActionMapping; a plain ActionMapping
		// would throw ClassCastException here, outside the try block.
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		LookupForm lookupForm = (LookupForm) form;
		LookupServiceHelper serviceHelper = (LookupServiceHelper) coreMapping.getServiceHelperInstance();
			
		try {
				
			// The type list is loaded on every visit, before the branch, so the screen's type
			// dropdown is filled whichever record is shown.
			List allLookTypeUps = serviceHelper.getLookUpTypeByAll(null);
			lookupForm.setLookUpTypeList(allLookTypeUps);
			
			// lookUpID wins over lookUpTypeID when both are sent. A non-numeric id makes new
			// Integer throw NumberFormatException, which the catch turns into the error page.
			if (lookUpID != null) {
					LookUp lookUp = serviceHelper.getLookUpById(new Integer(lookUpID));
					lookupForm.setLookUp(lookUp);
					// Only one of lookUp and lookUpType is non-null on the form; save() relies on
					// this to decide which record to persist.
					lookupForm.setLookUpType(null);
					lookupForm.setRecordType("Edit LookUp Record");
				} else if (lookUpTypeID != null) {
					LookUpType lookUpType = serviceHelper.getLookUpTypeById(new Integer(lookUpTypeID));
					lookupForm.setLookUp(null);
					lookupForm.setLookUpType(lookUpType);
					lookupForm.setRecordType("Edit LookUpType Record");
				} else if (mode != null && mode.equals(FORWARD_CREATE)) {
					String loginUser = getCurrentLoginName(request);
					// Any table name other than "LOOKUP_TYPE", including null, falls through to
					// creating a plain LookUp record.
					if (table != null && table.equals("LOOKUP_TYPE")) {
						LookUpType type = new LookUpType();
						// Empty strings rather than null give the create screen blank but non-null
						// fields; new records start active and displayed.
						type.setDescription("");
						type.setDisplayDescription("");
						type.setActiveFlag("Y");
						type.setDisplayFlag("Y");
						// Created and edited audit fields start equal; save() later overwrites
						// only the edited pair.
						type.setCreatedBy(loginUser);
						type.setCreatedDate(new StandardCalendar());
						type.setEditedBy(loginUser);
						type.setEditedDate(new StandardCalendar());
						
						lookupForm.setLookUp(null);
						lookupForm.setLookUpType(type);
						lookupForm.setRecordType("Create LookUpType Record");
					} else {
						LookUp info = new LookUp();
						info.setDescription("");
						info.setDisplayDescription("");
						info.setActiveFlag("Y");
						info.setDisplayFlag("Y");
						info.setCreatedBy(loginUser);
						info.setCreatedDate(new StandardCalendar());
						info.setEditedBy(loginUser);
						info.setEditedDate(new StandardCalendar());
						
						lookupForm.setLookUp(info);
						lookupForm.setLookUpType(null);
						lookupForm.setRecordType("Create LookUp Record");
					}
				} 
		} catch (Exception e) {
			// Any failure in loading or building the record is reported as a global message with
			// code "500" and the exception, then routed to the error forward.
			CoreActionMessages errors = getActionErrors(request);			
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);			
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return (coreMapping.findForward(getErrorForward()));
		}
		
		return (coreMapping.findForward(getSuccessForward()));
	}
	
	/**
	 * Saves the LookUp or LookUpType domain object.
	 * 
	 * @param mapping
	 *            The Mapping used to select this instance
	 * @param form
	 *            The ActionForm for this Action
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * @return The forward to the specified view
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		LookupForm lookupForm = (LookupForm) form;

		LookUp info = lookupForm.getLookUp();
		LookUpType type = lookupForm.getLookUpType();
		

		//To set edited user and edited date
		String loginUser = getCurrentLoginName(request);
		// The LookUp takes precedence: if the form somehow carries both records, only the LookUp
		// is stamped and saved.
		if (info != null) {
			info.setEditedBy(loginUser);
			info.setEditedDate(new StandardCalendar());
		} else if (type != null) {
			type.setEditedBy(loginUser);
			type.setEditedDate(new StandardCalendar());
		}	

		LookupServiceHelper serviceHelper = (LookupServiceHelper) coreMapping.getServiceHelperInstance();
		//persist the record
		try {
				// When both records are null nothing is persisted, yet the success message below
				// is still shown.
				if (info != null) {
					// The saved result replaces the local reference, but it is not put back on the
					// form; the redirect below reloads the record anyway.
					info = serviceHelper.saveLookUp(info);
				} else if (type != null) {
					type = serviceHelper.saveLookUpType(type);
				}
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);			
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);			
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);			
			String forward = getErrorForward();
			return (coreMapping.findForward(forward));
		}

		
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("hs.savedSuccess.message"));		
		saveMessages(request, messages);		
		// viewEdit is a redirect, so request-scoped form data is lost and get() reloads the
		// screen; any id must come from parameters on the new request.
		return (mapping.findForward(getViewEditForward()));
	}

		
	/**
	 * Forwards to the search results screen.
	 */
	public ActionForward submitSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		LookupForm lookupForm = (LookupForm) form;
		
		// Returns the "submitSearch" forward, which redirects to the search action's submitSearch
		// handler; this class does no searching itself.
		return mapping.findForward(REQCODE_SEARCH);
	}
	
	/*Forwards to the search results screen*/
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		LookupForm lookupForm = (LookupForm) form;
		return mapping.findForward(REQCODE_SEARCH);
	}
	
	/** Forwards to the create screen.*/
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Sends the user on to the create screen.
		return (mapping.findForward(FORWARD_CREATE));
	}
	
}
