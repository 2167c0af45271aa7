package com.norvivo.core.image;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * This class is for keeping a collection of Image objects in a logical way.
 * This should be used any time you need to act and do stuff to a list of
 * images.
 */
public class ImageList extends CoreList {

    /**
     * Default constructor.
     */
    public ImageList() {
    }

    /**
     * Creates a list from the given image list.
     *
     * @param imageList
     */
    public ImageList(ImageList imageList) {
        // Builds this list from the given list's contents, using CoreList's copy constructor.
        super(imageList);
    }

    /**
     * Only allow this list to deal with Image type objects.
     *
     * @param object - Image
     * @return boolean -
     * @exception IllegalArgumentException - Is thrown if the object that is passed
     *                                   is not a class of Image
     */
    @Override
    public boolean add(Object object) {
        // Anything that is not an Image is rejected here, so the casts in the find methods cannot
        // fail for items added through this method.
        if (!(object instanceof Image)) {
            throw new IllegalArgumentException(
                    "ImageList only deals with Image objects");
        }
        return super.add(object);
    }
    
    /**
     * Find the latest image that was taken for the given pose code.  If no 
     * image matches, the object returned will be null.
     * 
     * @param poseCode
     * @return 
     */
    public Image findLatestByPoseCode(String poseCode) {
        Image returnImage = null;
        StandardCalendar lastCaptureDate = null;
        Iterator it = iterator();
        while (it.hasNext()) {
            Image info = (Image) it.next();
            // A null poseCode throws NullPointerException. A null stored pose code is read as
            // empty, and the match ignores case.
            if (poseCode.equalsIgnoreCase(StringUtils.trimToEmpty(info.getImagePoseCode()))) {
                // if no date for the last found image, then set
                if (lastCaptureDate == null ||
                    lastCaptureDate.before(info.getImageCaptureDate())) {
                    
                    lastCaptureDate = info.getImageCaptureDate();
                    returnImage = info;
                }
            }
        }
        return returnImage;
    }
    
    /**
     * Find the specific image by the given imageId.  If no 
     * image matches, the object returned will be null.
     * 
     * @param imageId
     * @return 
     */
    public Image findByID(String imageId) {
        Image returnImage = null;
        Iterator it = iterator();
        while (it.hasNext()) {
            Image info = (Image) it.next();
            // The scan does not stop at the first hit, so with duplicate ids the last one wins. A
            // null imageId throws NullPointerException.
            if (imageId.equals(info.getImageID())) {
                returnImage = info;
            }
        }
        return returnImage;
    }
}
