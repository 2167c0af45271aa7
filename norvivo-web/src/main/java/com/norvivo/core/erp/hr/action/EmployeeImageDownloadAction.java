/*
 * Serves an employee's photo as JPEG bytes for a download action. The image type, thumbnail flag
 * and employee or badge number come from the request. For the photo type, the person is looked up
 * by badge number through BMSService and the photograph is fetched by that person's BMS id. If any
 * step yields no image, the resource named by the mapping parameter is loaded from the servlet
 * context instead. Either the thumbnail or the full bytes are then wrapped in a
 * ByteArrayStreamInfo.
 */
package com.norvivo.core.erp.hr.action;

import com.norvivo.core.bms.bh.BMSService;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EmployeeImageDownloadAction extends CoreDownloadAction
{

    /**
     * Request parameter names, and the image type values that imageType is compared against; these
     * are instance fields, not static constants.
     */
    public String PARAM_IMAGE_TYPE = "imageType";
    public String PARAM_IMAGE_THUMB = "imageThumb";
    public String PARAM_EMPLOYEE_NBR = "employeeNbr";
    public String PARAM_BADGE_NBR = "badgeNbr";
    public String IMAGE_TYPE_PERSON_PHOTO = "personPhoto";
    public String IMAGE_TYPE_PERSON_SIGNATURE = "personSignature";


    private static Log m_logger = LogFactory.getLog( EmployeeImageDownloadAction.class );


    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.common.struts.CoreDownloadAction#getStreamInfo(com.norvivo.core.common.struts.CoreActionMapping,
     * com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    protected StreamInfo getStreamInfo( CoreActionMapping coreMapping, CoreActionForm coreForm,
                                        HttpServletRequest request, HttpServletResponse response )
        throws Exception
    {

        String imageType = request.getParameter( PARAM_IMAGE_TYPE );
        String imageThumb = request.getParameter( PARAM_IMAGE_THUMB );
        // employeeNbr wins, and badgeNbr is read only when employeeNbr is absent; an empty
        // employeeNbr is not null, so badgeNbr is skipped and the blank trims to null below.
        String badgeNbr = request.getParameter( PARAM_EMPLOYEE_NBR );
        if ( badgeNbr == null )
            badgeNbr = request.getParameter( PARAM_BADGE_NBR );
        // A whitespace-only value becomes null here, which sends the request down the default
        // image path.
        badgeNbr = StringUtils.trimToNull( badgeNbr );
        // disallow badgenbr=NULL requests
        if ( "NULL".equalsIgnoreCase( badgeNbr ) )
            badgeNbr = null;

        String path;
        // The content type stays fixed, so the default resource is also sent as image/jpeg.
        String contentType = "image/jpeg";
        Image img = null;
        byte[] theImage = null;

        // only do services if info passed
        if ( badgeNbr != null && imageType != null )
        {
            BMSService svc = new BMSService();
            // person photo query
            if ( imageType.equals( IMAGE_TYPE_PERSON_PHOTO ) )
            {
                // have people query by people api using badgenbr
                Person bmsPerson = svc.getPerson( badgeNbr );

                // An unknown badge number gives a null person, which leaves img null and leads to
                // the default image.
                if ( bmsPerson != null )
                {
                    // photo call takes bmsid
                    img = svc.getPersonPhotograph( bmsPerson.getBMSID() );
                }
            }
        }
        // if image hasn't been assigned or came back null from service call or from params w/o values, use defaults
        if ( img == null || img.getImageObject() == null )
        {
            // default image resource from the mapping parameter
            path = coreMapping.getParameter();
            // The mapping parameter is a path resolved against the web application root.
            ServletContext application = servlet.getServletContext();
            img = new Image();
            img.setImageObject( application.getResourceAsStream( path ) );
        }

        // process image to see if a thumbnail was requested...
        if ( imageThumb != null && Boolean.parseBoolean( imageThumb ) )
        {
            // Boolean.parseBoolean is true only for "true" in any case, so "1" or "yes" returns
            // the full image.
            theImage = img.getThumbnail();
        }
        else
        {
            theImage = img.getImageObject();
        }

        return new ByteArrayStreamInfo( contentType, theImage );
    }
}
