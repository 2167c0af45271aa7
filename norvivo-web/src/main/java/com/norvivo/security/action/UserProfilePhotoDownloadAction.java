/*
 * Serves a user's photograph as a JPEG download for the profile held in the session. The profile's
 * stored photograph is used first; if it has none but has an employee number, the photo is fetched
 * through BMSService; otherwise the resource named by the mapping parameter is streamed.
 */
package com.norvivo.security.action;

import com.norvivo.core.bms.bh.BMSService;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;
import com.norvivo.core.security.info.UserProfileInfo;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserProfilePhotoDownloadAction extends CoreDownloadAction
{
	@Override
	protected StreamInfo getStreamInfo(CoreActionMapping coreMapping,
			CoreActionForm coreForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		UserProfileInfo userProfile = (UserProfileInfo)this.getSessionObject(coreMapping, request);
		
		// All three branches send this same content type, whatever the source bytes hold.
		String contentType = "image/jpeg";

		if (userProfile.getPhotograph() != null)
		{
			// The profile holds boxed Byte values, so each one is unboxed into a primitive array
			// of the same length.
			Byte[] bytes = userProfile.getPhotograph();
			byte[] results = new byte[bytes.length];
			
			for (int i=0; i < results.length; i++)
			{
				results[i] = bytes[i].byteValue();
			}
			return new ByteArrayStreamInfo(contentType, results);	
		}
		else if(userProfile.getEmployeeNbr() != null) {
				BMSService bms = new BMSService();
			
				// The employee number only locates the person; the photograph itself is looked up
				// by that person's BMS ID.
				Person bmsPerson = bms.getPerson(userProfile.getEmployeeNbr());
				
				Image img = bms.getPersonPhotograph(bmsPerson.getBMSID());
				
				return new ByteArrayStreamInfo(contentType, img.getImageObject());
		} else {
		
			// The mapping parameter holds the resource path.
			String path = coreMapping.getParameter();
			
			ServletContext application = servlet.getServletContext();
					
			return new ResourceStreamInfo(contentType, application, path);
		}
	}
}
