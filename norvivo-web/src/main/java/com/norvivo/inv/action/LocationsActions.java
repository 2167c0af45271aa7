/*
 * Maintains location master records. get loads every location into the session as "locationsList"
 * and shows the view. save checks the submitted description and type against that cached list,
 * then either rejects the entry as a duplicate or stamps and stores it, answering in both cases
 * with a JSON status string and no forward. save therefore depends on get having run earlier in
 * the same session.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.inv.bh.InventoryBusinessHandler;
import com.norvivo.inv.form.LocationsForm;
import com.norvivo.inv.info.LocationsInfo;
import com.norvivo.inv.info.LocationsList;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationsActions extends CoreDispatchAction {

    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_RESET = "reset";

	@Override
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		    HttpServletResponse response) throws Exception {

		HttpSession session = request.getSession();
		LocationsForm locationsForm = (LocationsForm)form;

		InventoryBusinessHandler ibh = new InventoryBusinessHandler();

		LocationsList list = ibh.getLocations();
		session.setAttribute("locationsList",list);

		return view(mapping, form, request, response);
	}

    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		    HttpServletResponse response) {

		HttpSession session = request.getSession();

		LocationsList list = (LocationsList)session.getAttribute("locationsList");

		LocationsForm locationsForm = (LocationsForm)form;
		LocationsInfo locInfo = locationsForm.getLocationsInfo();

		//Check for duplicate location and type
		boolean isDup = list.findDuplicate(locInfo.getLocationDescription(),locInfo.getLocationType());

		String jsonResponse = null;
		ServletOutputStream out = null;
		if (isDup){
			jsonResponse = "{'status':'-1','error':'Location already exists'}";
			
			try{
				response.setContentType("text/json");
				out = response.getOutputStream();
						
				out.print(jsonResponse);
				
			}catch (Exception e) {
				jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
			}
		}
		else {
		    // The session user's employee number and the current time are recorded on the location
		    // before it is saved.
		    UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		    String updatedBy = user.getEmployeeNbr();
		    StandardCalendar updatedDate = new StandardCalendar();
		    locInfo.setUpdatedBy(updatedBy);
		    locInfo.setUpdatedDate(updatedDate);

		    int success = 0;
		    try{
				InventoryBusinessHandler ibh = new InventoryBusinessHandler();
				success = ibh.saveLocationMaster(locInfo);
				// Here a return of 0 from saveLocationMaster means success, unlike the item
				// actions where a count above zero does.
				if(success==0){
					jsonResponse = "{'status':'0','message':'Location saved successfully'}";
				}else{
					//an error has occured
					jsonResponse = "{'status':'-1','error':'Location could not be saved'}";
				}
				
				response.setContentType("text/json");
				out = response.getOutputStream();		
				out.print(jsonResponse);
				
			}catch (Exception e) {
				jsonResponse = "{'status':'-1','error':'"+e.toString()+"'}";
				// A second attempt writes the exception text as JSON; if the output stream cannot
				// be obtained or written, the inner catch leaves the response as it is.
				try{
					response.setContentType("text/json");
					response.getOutputStream().print(jsonResponse);
				}catch (Exception ex) {
					// response could not be written
				}
			}
		}
		
		 // null tells Struts the response body is already written, so no view is forwarded to.
		 return null;
	}

	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
	}
}
