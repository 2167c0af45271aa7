/*
 * Struts dispatch handlers for an event-type admin screen, all acting on one EventTypeUI object
 * held by the EventTypeForm. Each handler first makes sure that object exists, calling init to
 * build it from the current user's profile when it is missing. It then reads a request parameter
 * or invokes one operation on the object. Apart from init and setUIMode, each handler then calls
 * setViewData, forwards to the success mapping, and passes any exception to setErrorWithSuccess
 * instead of throwing it. Selected ids and the UI mode are held in the UI object rather than in
 * the request.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.ims.event.ui.EventTypeUI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EventTypeActions extends CoreDispatchAction
{
	/**
	 * The UI object is built only when the form has none, so an existing object keeps its
	 * selections and mode.
	 */
	public ActionForward init (ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		EventTypeForm theForm = (EventTypeForm)form;
		
		if (theForm.getEventTypeUI() == null)
		{
			EventTypeUI uiSvc = new EventTypeUI(getCurrentUserProfile(request));
			theForm.setEventTypeUI(uiSvc);
		}

		return super.view(mapping, form, request, response);
	}


	/**
	 * The requested mode comes from the uiMode parameter, and when that parameter is absent the
	 * current mode is left unchanged. Unlike the handlers below, this method has no try block, so
	 * exceptions from init or the UI object reach the caller.
	 */
	public ActionForward setUIMode (ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		EventTypeForm theForm = (EventTypeForm)form;
		
		// The forward returned by init is ignored here and in every handler below; init is called
		// only to create the UI object.
		if (theForm.getEventTypeUI() == null)
			init(mapping, form, request, response);
			
		String idParm = request.getParameter("uiMode");
		if (idParm != null)
			if (theForm.getEventTypeUI().isUIModeAccess(idParm))
				theForm.getEventTypeUI().setUIMode(idParm);
			else
			{
				// A denied mode resets the mode to UI_MODE_NONE before the error is returned, so a
				// mode granted earlier does not stay active after a refused request.
				theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_NONE);
				return setErrorWithSuccess(new Exception("You are not authorized to perform this task."), mapping, request);
			}

		return super.view(mapping, form, request, response);
	}

	public ActionForward selectEventType(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		try 
		{
			EventTypeForm theForm = (EventTypeForm)form;
			
			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// Integer.decode accepts decimal, hex and octal text: "12" gives 12, "0x1F" gives 31
			// and "017" gives 15. A missing parameter throws NullPointerException and text such as
			// "abc" throws NumberFormatException, and both land in the inner catch.
			String idParm = request.getParameter("selectEventTypeId");
			try
			{
				theForm.getEventTypeUI().setEventTypeId(Integer.decode(idParm));
				theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_EVENT_TYPE_ADMIN);				
			}
			catch (Exception e)
			{
				// Any failure clears the id and falls back to search mode, so an empty or bad id
				// shows the search screen rather than an error page.
				theForm.getEventTypeUI().setEventTypeId(null);
				theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_EVENT_TYPE_SEARCH);
			}
			
			//Set any view data elements needed by the view
			setViewData(theForm, request);
	
	
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			// Every exception not caught above, including one from init or setViewData, becomes an
			// error forward.
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Parses its id the same way as selectEventType, but only the role id changes and the UI mode
	 * is left as it is. A bad or missing id clears the role selection.
	 */
	public ActionForward selectEventTypeRole(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		try 
		{
			EventTypeForm theForm = (EventTypeForm)form;
			
			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			String idParm = request.getParameter("selectEventTypeRoleId");
			try
			{
				theForm.getEventTypeUI().setEventTypeRoleId(Integer.decode(idParm));
			}
			catch (Exception e)
			{
				theForm.getEventTypeUI().setEventTypeRoleId(null);
			}
			
			//Set any view data elements needed by the view
			setViewData(theForm, request);
	
	
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward submitEventTypeRole(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		try 
		{
			EventTypeForm theForm = (EventTypeForm)form;
			
			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// The only state change here is clearing the selected role id; no other operation on
			// the UI object is invoked.
			theForm.getEventTypeUI().setEventTypeRoleId(null);
			//Set any view data elements needed by the view
			setViewData(theForm, request);
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}



	public ActionForward copyEventTypeToNew(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		try 
		{
			EventTypeForm theForm = (EventTypeForm)form;
			
			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// A failure during the copy is reported through setErrorWithSuccess rather than
			// thrown.
			theForm.getEventTypeUI().copyEventTypeToNew();
			
			//Set any view data elements needed by the view
			setViewData(theForm, request);
	
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward createEventType(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		try
		{
			EventTypeForm theForm = (EventTypeForm)form;

			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
			
			// Admin mode is set before createEventType runs, so if creation throws, the mode stays
			// admin while the error is shown.
			theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_EVENT_TYPE_ADMIN);		
			theForm.getEventTypeUI().createEventType();
				
			//Set any view data elements needed by the view
			setViewData(theForm, request);
								
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}


	public ActionForward createEventTypeRole(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		try
		{
			EventTypeForm theForm = (EventTypeForm)form;

			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// No id is read from the request; creation works from state the UI object already
			// holds.
			theForm.getEventTypeUI().createEventTypeRole();
				
			//Set any view data elements needed by the view
			setViewData(theForm, request);
								
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward deleteEventTypeRole(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		try
		{
			EventTypeForm theForm = (EventTypeForm)form;

			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);

			// The delete reads no request parameter and acts only on state the UI object already
			// holds.
			theForm.getEventTypeUI().deleteEventTypeRole();
				
			//Set any view data elements needed by the view
			setViewData(theForm, request);
								
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}






	public ActionForward saveEventType(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		try
		{
			EventTypeForm theForm = (EventTypeForm)form;

			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// The save likewise works from the UI object's current state, with no request
			// parameters read here.
			theForm.getEventTypeUI().saveEventType();
				
			//Set any view data elements needed by the view
			setViewData(theForm, request);
								
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward deleteEventType(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		
		try
		{
			EventTypeForm theForm = (EventTypeForm)form;

			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			// The delete reads no request parameter and acts only on state the UI object already
			// holds.
			theForm.getEventTypeUI().deleteEventType();
				
			//Set any view data elements needed by the view
			setViewData(theForm, request);
								
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * Uses the same event type id field as selectEventType but switches between the register admin
	 * and register search modes. Selecting a register therefore replaces any event type selected
	 * earlier, and a bad id clears it.
	 */
	public ActionForward selectEventRegister(ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
		throws Exception
	{
		try 
		{
			EventTypeForm theForm = (EventTypeForm)form;
			
			if (theForm.getEventTypeUI() == null)
				init(mapping, form, request, response);
				
			String idParm = request.getParameter("selectEventRegisterId");
			try
			{
				theForm.getEventTypeUI().setEventTypeId(Integer.decode(idParm));
				theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_EVENT_REGISTER_ADMIN);				
			}
			catch (Exception e)
			{
				theForm.getEventTypeUI().setEventTypeId(null);
				theForm.getEventTypeUI().setUIMode(theForm.getEventTypeUI().UI_MODE_EVENT_REGISTER_SEARCH);
			}
			
			//Set any view data elements needed by the view
			setViewData(theForm, request);
	
	
			return mapping.findForward(getSuccessForward());
		}
		catch (Exception e)
		{
			return setErrorWithSuccess(e, mapping, request);
		}
	}



}
