/*
 * Streams a JPEG for access control pages. It reads the image type, id, source system and size
 * flag from the request. For the person photo type it fetches the image through ACService. In
 * every other case, and when no image bytes come back, it loads a placeholder resource whose path
 * is the mapping parameter. Either the full image or its thumbnail is wrapped with a fixed
 * "image/jpeg" type as the download stream.
 */
package com.norvivo.edoc.elb.ac.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.image.Image;
import com.norvivo.edoc.elb.ac.bh.ACService;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles downloading of access control images.
 */
public class ACImageDownloadAction
  extends CoreDownloadAction
  {
  /**
   * Type of image to download.
   */
  public static final String PARAM_IMAGE_TYPE = "imageType";

  /**
   * Id of the image to download.
   */
  public static final String PARAM_IMAGE_ID = "imageId";

  /**
   * Whether the full size image or the thumbnail is returned.
   */
  public static final String PARAM_FULL_SIZE = "fullSize";

  /**
   * Source system of the image.
   */
  public static final String PARAM_IMAGE_SOURCE_SYSTEM = "imageSystem";

  /**
   * Image type for person photo
   */
  public static final String IMAGE_TYPE_PERSON_PHOTO = "personPhoto";

  /**
   * Image type for person signature
   */
  public static final String IMAGE_TYPE_PERSON_SIGNATURE = "personSignature";

  /**
   * 
   * @see com.norvivo.core.common.struts.CoreDownloadAction#getStreamInfo(com.norvivo.core.common.struts.CoreActionMapping,
   *      com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest,
   *      javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected StreamInfo getStreamInfo( CoreActionMapping coreMapping, CoreActionForm coreForm,
                                      HttpServletRequest request, HttpServletResponse response )
    throws     Exception
    {
    String imageType = request.getParameter( ACImageDownloadAction.PARAM_IMAGE_TYPE );
    String imageId = request.getParameter( ACImageDownloadAction.PARAM_IMAGE_ID );
    String fullSize = request.getParameter( ACImageDownloadAction.PARAM_FULL_SIZE );
    String imageSourceSystem = request.getParameter( ACImageDownloadAction.PARAM_IMAGE_SOURCE_SYSTEM );
    // The content type is the same for fetched photos and the placeholder.
    String contentType = "image/jpeg";
    Image img = null;

    // Both id and type must be present. If either is missing, the request goes straight to the
    // placeholder branch below.
    if( imageId != null && imageType != null )
      {
      ACService svci = new ACService();
      // The service gets the application's full URL, built from this request with an empty path.
      svci.setBaseURL( HtmlConstants.buildFullURL( request, "" ) );

      // Only "personPhoto" is fetched. "personSignature" or any other type leaves img null, so the
      // placeholder is used.
      if( imageType.equals( IMAGE_TYPE_PERSON_PHOTO ) )
        img = svci.getPersonPhotograph( imageSourceSystem, imageId );

      // A returned image whose bytes are null counts as not found. On a hit the filename comes
      // from the id, so imageId "123" gives "123.jpg".
      if( ( img != null ) && ( img.getImageObject() != null ) )
        response.addHeader( "Content-disposition", "filename=" + imageId + ".jpg" );
      else
        {
        // The mapping parameter holds the web-application path of the placeholder image, which is
        // read through the servlet context.
        String path = coreMapping.getParameter();
        ServletContext application = this.servlet.getServletContext();
        
        response.addHeader( "Content-disposition", "filename=notOfFile.jpg" );
        img = new Image();
        img.setImageObject( application.getResourceAsStream( path ) );
        }
      }
    else
      {
      // Same placeholder as above, used when the id or type parameter is absent.
      response.addHeader( "Content-disposition", "filename=notOfFile.jpg" );
      String path = coreMapping.getParameter();
      ServletContext application = this.servlet.getServletContext();
      img = new Image();
      img.setImageObject( application.getResourceAsStream( path ) );
      }

    byte[] theImage = null;
    // Boolean.parseBoolean accepts "true" in any case, so "TRUE" gives the full image. "yes", "1"
    // or a missing value give the thumbnail.
    if( ( fullSize != null ) && Boolean.parseBoolean( fullSize ) )
      theImage = img.getImageObject();
    else
      theImage = img.getThumbnail();


    // Whichever byte array was chosen is returned with the fixed JPEG content type.
    return new ByteArrayStreamInfo( contentType, theImage );
    } // protected StreamInfo getStreamInfo ...

  } // public class ACImageDownloadAction extends CoreDownloadAction
