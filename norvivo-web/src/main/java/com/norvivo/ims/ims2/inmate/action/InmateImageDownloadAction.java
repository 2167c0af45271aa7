package com.norvivo.ims.ims2.inmate.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;
import com.norvivo.ims.ims2.inmate.form.InmateForm;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Action that streams an inmate image, falling back to the resource
 *  named by the mapping parameter when no image is available.
 */
public class InmateImageDownloadAction extends CoreDownloadAction
{
	public static final String PARAM_SYSID = "sysId";
	public static final String PARAM_IMAGEID = "imageId";
	public static final String PARAM_IMAGETHUMB = "thumbnail";
	
    //===============================================================
    //  Logging
    //===============================================================
    
    private static Log m_logger =
        LogFactory.getLog( InmateImageDownloadAction.class );
    
    /**
     * The stream information.
     * @param coreMapping   The mapping used to select this instance.
     * @param coreForm      The optional form bean specified in the
     *                       ActionMappings.
     * @param request       The request we are processing.
     * @param response      The response we are creating.
     * @return The stream info object.
     */
    protected StreamInfo getStreamInfo(
			CoreActionMapping coreMapping, 
			CoreActionForm coreForm, 
			HttpServletRequest request, 
			HttpServletResponse response)
			throws Exception
	{
    	String sysId = request.getParameter(PARAM_SYSID);
    	String imageId = request.getParameter(PARAM_IMAGEID);
    	String thumbnail = request.getParameter(PARAM_IMAGETHUMB);
    	
    	Image image = null;
    	// The content type is always JPEG, including for the fallback resource.
    	String contentType = "image/jpeg";
    	
		// With only imageId, the image comes from the inmate in the session form "ims2InmateForm",
		// so that form must already be in the session.
		if(sysId==null && imageId!=null)
		{
			InmateForm inmateForm = (InmateForm)request.getSession(true).getAttribute("ims2InmateForm");
			
    		image = inmateForm.getInmate().getImageList().findByID(imageId);
			
			
		}
		
		// With only sysId, the booking's latest image is loaded. sysId must parse as an integer or
		// a NumberFormatException is thrown. If both or neither parameter is given, no image is
		// looked up.
		if(sysId!=null && imageId==null)
		{
			InmateServiceHelper helper = new InmateServiceHelper();
			BookingSearch bsearch = new BookingSearch();
			bsearch.setBookingId(new Integer(sysId));
			image = helper.getLatestImage(bsearch);
		}
    	
    	byte[] results = null;
    	
    	if(image!=null)
    	{
    		// A thumbnail is returned only when the parameter is "true", ignoring case. Any other
    		// value gives the full image.
    		if(thumbnail!=null && Boolean.parseBoolean(thumbnail))
        		results = image.getThumbnail();
    		else
    			results = image.getImageObject();
    	}
    		
    	// Serves the resource named by the mapping parameter when there is no image or the chosen
    	// image has no bytes.
    	if(results==null) 
    	{
    		String path = coreMapping.getParameter();
    		ServletContext application = servlet.getServletContext();
    		return new ResourceStreamInfo(contentType,application,path);
    	} 
    	else 
    	{
    		return new ByteArrayStreamInfo(contentType,results);
    	}
	}
}
