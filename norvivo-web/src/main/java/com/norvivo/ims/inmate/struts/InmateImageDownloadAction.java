package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.image.Image;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateSearch;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InmateImageDownloadAction extends CoreDownloadAction {

  /** This param designates the Inmate id we want the image for... optional */
  public static final String PARAM_INMATEID = "inmateId";

  /** This param designates the Image id... optional. */
  public static final String PARAM_IMAGEID = "imageId";

  /**
   * This param designates whether we want the thumbnail, or the larger
   * version... optional... default is large version
   */
  public static final String PARAM_IMAGETHUMB = "thumbnail";

  /**
   * Exactly one of inmateId or imageId selects the image. If both or neither are given, no image
   * is looked up and the mapping's fallback resource is served.
   */
  protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm,
      HttpServletRequest request, HttpServletResponse response) throws Exception {

    String inmateId = request.getParameter(PARAM_INMATEID);
    String imageId = request.getParameter(PARAM_IMAGEID);
    String thumbnail = request.getParameter(PARAM_IMAGETHUMB);

    Image image = null;

    // Every response is labeled JPEG, including the fallback resource.
    String contentType = "image/jpeg";

    // first if statement tries to get the image from a user session
    if (inmateId == null && imageId != null) {
      // Creates a session if none exists. The imageId is only searched among the images of the
      // inmate already held on the session's form.
      InmateForm inmateForm = (InmateForm) request.getSession(true).getAttribute("inmateForm");

      if (inmateForm != null) {
        image = inmateForm.getInmateUI().getInmate().getImages().findByID(imageId);
      }
    }

    // second looks up the latest front image for the inmate
    if (inmateId != null && imageId == null) {
      InmateBusinessHandler bh = new InmateBusinessHandler();

      InmateSearch inmSearch = new InmateSearch();

      inmSearch.setPermanentId(inmateId);

      image = bh.getLatestFrontImage(inmSearch);
    }
    
    byte[] results = null;
    if(image!=null){
      // Only "true", in any letter case, selects the thumbnail. Any other value gives the
      // full-size image.
      if(thumbnail!=null&&Boolean.parseBoolean(thumbnail)){
        results = image.getThumbnail();
      }else{
        results = image.getImageObject();
      }
    }
    
    
    // fall back to the resource configured on the mapping when no image was found
    if (results == null) {
      // The mapping parameter holds the path of the fallback resource.
      String path = coreMapping.getParameter();
      ServletContext application = servlet.getServletContext();
      return new ResourceStreamInfo(contentType, application, path);
    } else {
      return new ByteArrayStreamInfo(contentType, results);
    }


  }

}
