package com.norvivo.edoc.erm.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;
import com.norvivo.edoc.erm.bh.DataService;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Extension of CoreDownloadAction to download an image based on type and ID.
 * The following params are needed for the image download:
 * <code>imageType</code> - the type of image being retrieved
 * <code>imageId</code> - the ID of the linked image
 * If no image is found, the resource named by the mapping parameter is returned instead.
 */
public class ImageDownloadAction extends CoreDownloadAction
{

  /**
   * Parameter name for the type of image requested, ex. category or item
   */
  public static final String PARAM_IMAGE_TYPE = "imageType";

  /**
   * Parameter name for the item file ID
   */
  public static final String PARAM_IMAGE_ID = "imageId";

  /**
   * Parameter name for the full size scaled image to be returned
   */
  public static final String PARAM_FULL_SIZE = "fullSize";

  /** IMAGE_TYPE_CATEGORY. */
  public static final String IMAGE_TYPE_CATEGORY = "category";

  /** IMAGE_TYPE_ITEM. */
  public static final String IMAGE_TYPE_ITEM = "item";


  /**
   * Download the image of a category or an item, or the not-available image.
   */
  @Override
  protected StreamInfo getStreamInfo(CoreActionMapping coreMapping,
                                     CoreActionForm coreForm,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                              throws Exception
  {

    // determine which image to download
    String imageType = request.getParameter(PARAM_IMAGE_TYPE);
    String imageId = request.getParameter(PARAM_IMAGE_ID);
    request.getParameter(PARAM_FULL_SIZE);
    String contentType = "image/jpeg";

    // declare the byte array for the image
    byte[] theImage = null;
    Image img = new Image();

    // Both parameters are required; if either is missing, the placeholder resource named by the
    // mapping parameter is returned.
    if (imageId != null && imageType != null)
    {
      DataService dataService = new DataService();

      // Integer.decode accepts decimal, hex ("0x1F" or "#1F" gives 31) and leading-zero octal
      // ("010" gives 8). A non-numeric ID throws NumberFormatException out of this method.
      if (imageType.equals(IMAGE_TYPE_CATEGORY))
        img.setImageObject(dataService.getCategoryImage(Integer.decode(imageId)));

      // If imageType matches neither constant, no image object is set here, so the placeholder
      // branch below decides the response.
      if (imageType.equals(IMAGE_TYPE_ITEM))
        img.setImageObject(dataService.getItemImage(Integer.decode(imageId)));

      //If we get a good image object then show it.
      if (img != null && img.getImageObject() != null)
      {
        response.addHeader("Content-disposition", "filename=" + imageId + ".jpg");
      }
      //Show not available image
      else
      {
        // The mapping parameter is a resource path inside the web application, read through the
        // servlet context.
        String path = coreMapping.getParameter();
        ServletContext application = servlet.getServletContext();
        response.addHeader("Content-disposition", "filename=imageNotAvailable.gif");

        img = new Image();
        img.setImageObject(application.getResourceAsStream(path));
      }
    }
    else
    {
      response.addHeader("Content-disposition", "filename=imageNotAvailable.gif");
      String path = coreMapping.getParameter();

      // getResourceAsStream returns null when nothing exists at the mapped path.
      ServletContext application = servlet.getServletContext();

      img = new Image();
      img.setImageObject(application.getResourceAsStream(path));
    }

    // Every branch leaves img holding the bytes to send, either the stored image or the
    // placeholder.
    theImage = img.getImageObject();
    return new ByteArrayStreamInfo(contentType, theImage);
  }
}
