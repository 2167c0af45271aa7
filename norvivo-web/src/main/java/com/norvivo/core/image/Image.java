package com.norvivo.core.image;

import com.norvivo.core.common.util.CreateThumbnail;
import com.norvivo.core.common.util.StandardCalendar;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;

/**
 * This class is meant to represent an object in the content layer for an image.
 * It will be associated to the images that get used within IPACS. The image data
 * itself is held as a byte array.
 */
public class Image {

    /**
     * The byte[] representation of the image's thumbnail.
     */
    private byte[] thumbnail;
    /**
     * The max size that the thumbnail's largest diemnsion should be. If not set
     * (zero value) then the default size is used. This
     * value is only used when this objet needs to create the thumbnails from the
     * imageObject!
     */
    private int thumbnailSize;
    /**
     * The direction that the images should be scaled for the thumbnails. If not set
     * (-1 value) then the default direction is used.
     */
    private int thumbnailDirection;
    /**
     * The type of image encoded for the thumbnail.
     */
    private String thumbnailTypeCode;
    /**
     * Default thumbnail size
     */
    private static final int DEFAULT_THUMBNAIL_SIZE = 75;
    /**
     * Default width thumbnail direction
     */
    private static final int DRFAULT_THUMBNAIL_DIRECTION = 0;
    /**
     * Default for whether the image is a crime scene image or not.
     */
    private static final int DEFAULT_IMAGE_TYPE = 1;
    /**
     * Units for pixel height.
     */
    private Integer imageHeightValue;
    /**
     * Units for pixel width.
     */
    private Integer imageWidthValue;
    /**
     * Reflects the image type of the picture. (crime or evidence)
     */
    private Integer imageTypeCode;
    /**
     * The subjects facial structure in the image.
     */
    private String imageFacialText;
    /**
     * The text value of the subjects pose in the image.
     */
    private String imagePoseText;
    /**
     * The code value of the subjects pose in the image.
     */
    private String imagePoseCode;
    /**
     * Reflects where the picture came from.
     */
    private String imageLocation;
    /**
     * Reflects who took the picture, i.e. booking officer name.
     */
    private String imageOperator;
    /**
     * Unique identifier for the image uploaded by the content provider.
     */
    private String imageID;
    /**
     * byte[] object - For images that are already stored out in a storage location
     * then this data would match up with the imageReferenceID. Otherwise this is
     * the byte array repesentation of the image data.
     */
    private byte[] imageObject;
    /**
     * Reflects the format of the image.
     */
    private String imageFormatText;
    /**
     * Size that the image has.
     */
    private Integer imageSizeValue;
    /**
     * Reference ID for the image.
     */
    private Integer imageReferenceID;
    /**
     * Preferebly the date the the image was shot.
     */
    private StandardCalendar imageCaptureDate;
    /**
     * Metadata for image.
     */
    private String imageMetadata;

    /**
     * Initlaize our simple class fields.
     */
    private void init() {
        // Zero means no size was chosen, so getThumbnail uses DEFAULT_THUMBNAIL_SIZE.
        thumbnailSize = 0;
        // -1 marks the direction as unset; only 0 or 1 counts as a chosen value in getThumbnail.
        thumbnailDirection = -1;
    }

    /**
     * Default constructor.
     */
    public Image() {
        init();
    }

    /**
     * Sets the unit value for pixel height.
     *
     * @param imageHeightValue
     */
    public void setImageHeightValue(Integer imageHeightValue) {
        this.imageHeightValue = imageHeightValue;
    }

    /**
     * Returns the unit value for pixel height.
     *
     * @return
     */
    public Integer getImageHeightValue() {
        return imageHeightValue;
    }

    /**
     * Sets the unit value for pixel width.
     *
     * @param imageWidthValue
     */
    public void setImageWidthValue(Integer imageWidthValue) {
        this.imageWidthValue = imageWidthValue;
    }

    /**
     * Returns the unit value for pixel width.
     *
     * @return
     */
    public Integer getImageWidthValue() {
        return imageWidthValue;
    }

    /**
     * Sets The code value of image type. (crime or evidence)
     *
     * @param imageTypeCode
     */
    public void setImageTypeCode(Integer imageTypeCode) {
        this.imageTypeCode = imageTypeCode;
    }

    /**
     * Returns The code value of image type. (crime or evidence)
     *
     * @return
     */
    public Integer getImageTypeCode() {
        return imageTypeCode;
    }

    /**
     * Sets The subjects facial structure in the image.
     *
     * @param imageFacialText
     */
    public void setImageFacialText(String imageFacialText) {
        this.imageFacialText = imageFacialText;
    }

    /**
     * Returns The subjects facial structure in the image.
     *
     * @return
     */
    public String getImageFacialText() {
        return imageFacialText;
    }

    /**
     * Sets The text value of the subjects pose in the image.
     *
     * @param imagePoseText
     */
    public void setImagePoseText(String imagePoseText) {
        this.imagePoseText = imagePoseText;
    }

    /**
     * Returns The text value of the subjects pose in the image.
     *
     * @return
     */
    public String getImagePoseText() {
        return imagePoseText;
    }

    /**
     * Sets The code value of the subjects pose in the image.
     *
     * @param imagePoseCode
     */
    public void setImagePoseCode(String imagePoseCode) {
        this.imagePoseCode = imagePoseCode;
    }

    /**
     * Returns The code value of the subjects pose in the image.
     *
     * @return
     */
    public String getImagePoseCode() {
        return imagePoseCode;
    }

    /**
     * Sets Reflects where the picture came from.
     *
     * @param imageLocation
     */
    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    /**
     * Returns Reflects where the picture came from.
     *
     * @return
     */
    public String getImageLocation() {
        return imageLocation;
    }

    /**
     * Sets The identifier for the operator who shot the image.
     *
     * @param imageOperator
     */
    public void setImageOperator(String imageOperator) {
        this.imageOperator = imageOperator;
    }

    /**
     * Returns The identifier for the operator who shot the image.
     *
     * @return
     */
    public String getImageOperator() {
        return imageOperator;
    }

    /**
     * Sets Unique identifier for the image uploaded by the content provider.
     *
     * @param imageID
     */
    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    /**
     * Returns Unique identifier for the image uploaded by the content provider.
     *
     * @return
     */
    public String getImageID() {
        return imageID;
    }

    /**
     * Method that will take an InputStream for a PDF document and create a 
     * byte array of an image object based on the first page of the PDF
     * document.
     * 
     * @param thePDF
     * @throws IOException 
     */
    public void createImageObjectFromPDF(InputStream thePDF) throws IOException {
        // open the document
        Document document = new Document();
        try {
            // Parse failures are only printed, and execution continues; the page count check below
            // then decides whether anything is rendered.
            document.setInputStream(thePDF, "");
        } catch (PDFException ex) {
            System.out.println("Error parsing PDF document " + ex);
        } catch (PDFSecurityException ex) {
            System.out.println("Error encryption not supported " + ex);
        } catch (FileNotFoundException ex) {
            System.out.println("Error file not found " + ex);
        } catch (IOException ex) {
            System.out.println("Error IOException " + ex);
        }
        // A scale of 1.0 renders the page at its natural size with no rotation.
        float scale = 1.0f;
        float rotation = 0f;
        // Paint the first page's content to an image
        if (document.getNumberOfPages() > 0) {
            // page 0, rendering hint code 2, page boundary code 2
            BufferedImage image;
            try {
                image = (BufferedImage)
                    document.getPageImage(0, 2,
                    2, rotation, scale);
            } catch (InterruptedException e) {
                // ICEpdf 6 renders on an interruptible thread
                throw new IOException(e);
            }
            // Create a byte[] out of the picture that was taken.  First
            // create the needed BufferedImage and then write it out
            // to the needed byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first page is re-encoded as JPEG, and the bytes replace any existing image
            // object.
            ImageIO.write(image, "jpeg", baos);
            baos.flush();
            // now build the object for this image
            this.setImageObject(baos.toByteArray());
        }
        // clean up resources
        document.dispose();
    }

    /**
     * Sets byte[] object - For images that are already stored out in a storage location
     * then this data would match up with the imageReferenceID. Otherwise this is
     * the byte array repesentation of the image data.
     *
     * @param inputStream
     */
    public void setImageObject(InputStream inputStream) throws IOException {
        // The whole stream is read into memory; closing the stream is left to the caller.
        setImageObject(IOUtils.toByteArray(inputStream));
    }
    
    /**
     * Sets byte[] object - For images that are already stored out in a storage location
     * then this data would match up with the imageReferenceID. Otherwise this is
     * the byte array repesentation of the image data.
     *
     * @param imageObjectBase64
     */
    public void setImageObject(byte[] imageObjectBase64) {
        // The array is stored by reference, not copied, and any cached thumbnail is kept as it is.
        this.imageObject = imageObjectBase64;
    }

    /**
     * Returns byte[] object - For images that are already stored out in a storage location
     * then this data would match up with the imageReferenceID. Otherwise this is
     * the byte array repesentation of the image data.
     *
     * @return
     */
    public byte[] getImageObject() {
        return imageObject;
    }

    /**
     * Sets Reflects the format of the image.
     *
     * @param imageFormatText
     */
    public void setImageFormatText(String imageFormatText) {
        this.imageFormatText = imageFormatText;
    }

    /**
     * Returns Reflects the format of the image.
     *
     * @return
     */
    public String getImageFormatText() {
        return imageFormatText;
    }

    /**
     * Sets Size that the image has.
     *
     * @param imageSizeValue
     */
    public void setImageSizeValue(Integer imageSizeValue) {
        this.imageSizeValue = imageSizeValue;
    }

    /**
     * Returns Size that the image has.
     *
     * @return
     */
    public Integer getImageSizeValue() {
        return imageSizeValue;
    }

    /**
     * Sets Reference ID for the image.
     *
     * @param imageReferenceID
     */
    public void setImageReferenceID(Integer imageReferenceID) {
        this.imageReferenceID = imageReferenceID;
    }

    /**
     * Returns Reference ID for the image.
     *
     * @return
     */
    public Integer getImageReferenceID() {
        return imageReferenceID;
    }

    /**
     * Sets Preferebly the date the the image was shot.
     *
     * @param imageCaptureDate
     */
    public void setImageCaptureDate(StandardCalendar imageCaptureDate) {
        this.imageCaptureDate = imageCaptureDate;
    }

    /**
     * Returns Preferebly the date the the image was shot.
     *
     * @return
     */
    public StandardCalendar getImageCaptureDate() {
        return imageCaptureDate;
    }

    /**
     * Sets Metadata associated to the image.
     *
     * @param imageMetadata
     */
    public void setImageMetadata(String imageMetadata) {
        this.imageMetadata = imageMetadata;
    }

    /**
     * Returns Metadata associated to the image.
     *
     * @return
     */
    public String getImageMetadata() {
        return imageMetadata;
    }

    /**
     * Sets The byte[] representation of the image's thumbnail.
     *
     * @param thumbnail
     */
    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns The byte[] representation of the image's thumbnail, creating it from
     * the image object when needed. Returns null if there is no image object, or if
     * the thumbnail could not be written.
     *
     * @return
     */
    public byte[] getThumbnail() {
        // The thumbnail is built lazily and cached, so later changes to the image object, size or
        // direction do not rebuild an existing thumbnail.
        if (thumbnail == null && getImageObject() != null) {
            // A constructor result is never null, so the check below always passes; undecodable
            // bytes surface later, in thumbnail creation.
            ImageIcon tempIcon = new ImageIcon(imageObject);
            if (tempIcon != null) {
                java.awt.Image awtImage = null;

                CreateThumbnail ctn = new CreateThumbnail(tempIcon.getImage());
                // make sure we have a valid size and direction...
                if ((getThumbnailDirection() == 1 ||
                        getThumbnailDirection() == 0) && getThumbnailSize() > 0) {
                    // A custom size is used only when the direction is 0 or 1 and the size is
                    // positive; otherwise both fall back together, for example direction 1 with
                    // size 0 gives 75 and direction 0.
                    awtImage = ctn.getThumbnail(getThumbnailSize(),
                            getThumbnailDirection());
                } else {
                    awtImage = ctn.getThumbnail(DEFAULT_THUMBNAIL_SIZE,
                            DRFAULT_THUMBNAIL_DIRECTION);
                }
                if (awtImage != null) {
                    // Now that the scaled image has been made then we need
                    // to create a byte[] for the needed JPEG that will be used
                    // as the thumbnail.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                    BufferedImage aBufferedImage = toBufferedImage(awtImage);
                    try {
                        // An IOException returns null without caching, so the next call tries
                        // again.
                        ImageIO.write(aBufferedImage, "jpeg", baos);
                        baos.flush();
                    } catch (IOException e) {
                        // Can't build the thumbnail, so return null...
                        return null;
                    }
                    // If awtImage came back null, nothing is cached and null is returned.
                    this.thumbnail = baos.toByteArray();
                }
            }
        }
        return thumbnail;
    }

    /**
     * Converts a given Image into a BufferedImage
     *
     * @param image The Image to be converted
     * @return The converted BufferedImage
     */
    public static BufferedImage toBufferedImage(java.awt.Image image) {
        // A BufferedImage is returned as the same instance, not a copy.
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }

        // This code ensures that all the pixels in the image are loaded
        image = new ImageIcon(image).getImage();

        // Create a buffered image with a format that's compatible with the screen
        BufferedImage bimage = null;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            // Determine the type of transparency of the new buffered image
            int transparency = Transparency.OPAQUE;

            // Create the buffered image
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            // The compatible image is always opaque, so any transparency in the source is lost
            // when it is painted.
            bimage = gc.createCompatibleImage(
                    image.getWidth(null), image.getHeight(null), transparency);
        } catch (HeadlessException e) {
            // The system does not have a screen
        }

        // On a headless system the screen configuration cannot be used, so a plain RGB image is
        // made instead; JPEG output stays opaque either way.
        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;

            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }

        // Copy image to buffered image
        Graphics g = bimage.createGraphics();

        // Paint the image onto the buffered image
        g.drawImage(image, 0, 0, null);
        // Releases the graphics context; the buffered image keeps the painted pixels.
        g.dispose();

        return bimage;
    }

    /**
     * Sets The max size that the thumbnail's largest diemnsion should be. If not set
     * (zero value) then the default size is used. This
     * value is only used when this objet needs to create the thumbnails from the
     * imageObject!
     *
     * @param thumbnailSize
     */
    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * Returns The max size that the thumbnail's largest diemnsion should be. If not set
     * (zero value) then the default size is used. This
     * value is only used when this objet needs to create the thumbnails from the
     * imageObject!
     *
     * @return
     */
    public int getThumbnailSize() {
        return thumbnailSize;
    }

    /**
     * Sets The direction that the images should be scaled for the thumbnails. If not set
     * (-1 value) then the default direction is used.
     *
     * @param thumbnailDirection
     */
    public void setThumbnailDirection(int thumbnailDirection) {
        this.thumbnailDirection = thumbnailDirection;
    }

    /**
     * Returns The direction that the images should be scaled for the thumbnails. If not set
     * (-1 value) then the default direction is used.
     *
     * @return
     */
    public int getThumbnailDirection() {
        return thumbnailDirection;
    }

    /**
     * Sets The type of image encoded for the thumbnail.
     *
     * @param thumbnailTypeCode
     */
    public void setThumbnailTypeCode(String thumbnailTypeCode) {
        this.thumbnailTypeCode = thumbnailTypeCode;
    }

    /**
     * Returns The type of image encoded for the thumbnail.
     *
     * @return
     */
    public String getThumbnailTypeCode() {
        return thumbnailTypeCode;
    }
}
