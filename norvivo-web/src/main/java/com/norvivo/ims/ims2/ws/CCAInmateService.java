/*
 * Serves two web service operations that return an inmate's name, customer id and stored photos.
 * Each operation turns the agency GUID in the request into a list of agency ids through
 * findAgencyIds, which finds the organization carrying that GUID and collects its OMSCUSTID
 * alternate ids. It then asks InmateServiceHelper for the latest booking matching those ids and
 * the customer id, fills the person block from that booking, and appends one image element per
 * image that has binary data. The front-image operation fetches only the latest front image, while
 * the other fetches every image for the customer id; any exception, including an unknown GUID,
 * reaches the caller as an AxisFault.
 */
package com.norvivo.ims.ims2.ws;

import ccaInmate.GetInmateFrontImageDocument;
import ccaInmate.GetInmateFrontImageResponseDocument;
import ccaInmate.GetInmateImagesDocument;
import ccaInmate.GetInmateImagesResponseDocument;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.gjxdm.inmate.InmatePhotoInfoType;
import com.correctionscorp.gjxdm.inmate.PersonNameType;

import gov.ojp.it.jxdm.x303.proxy.nonauthoritativeCode.x10.ImagePoseCodeType;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;

public class CCAInmateService implements CCAInmateServiceInterface
{
	/**
	 * Created once in the constructor and shared by both operations for booking and image lookups.
	 */
	private InmateServiceHelper inmateHelper;

	/**
	 * Alternate id type whose values, matched without regard to case, become the agency ids used
	 * in booking and image searches.
	 */
	public static final String OMS_CUSTOMER_ID_KEY = "OMSCUSTID";

	private InmateServiceHelper getInmateHelper() {
		return inmateHelper;
	}

	/**
	 * This constructor is used to initialise variables required throughout the WS life cycle.
	 */
	public CCAInmateService()
	{
		this.inmateHelper = new InmateServiceHelper();
	}
	
	/**
	 * Returns the latest front image of the inmate identified by agency GUID and customer id.
	 */
	public GetInmateFrontImageResponseDocument getInmateFrontImage(GetInmateFrontImageDocument inmateFrontImageDocument) throws AxisFault 
	{

		// Every step runs inside this block, so a GUID lookup failure, a helper error or a null
		// image field surfaces to the caller as an AxisFault rather than an unchecked exception.
		try 
		{
			// The response is built first with an empty photo info element, so a customer with no
			// matching booking still gets a valid response that carries no name or images.
			GetInmateFrontImageResponseDocument responseDoc = GetInmateFrontImageResponseDocument.Factory.newInstance();
			GetInmateFrontImageResponseDocument.GetInmateFrontImageResponse responseType = responseDoc.addNewGetInmateFrontImageResponse();

			inmateFrontImageDocument.getGetInmateFrontImage();
			InmatePhotoInfoType inmatePhotoInfo = responseType.addNewInmatePhotoInfo();
			
			BookingSearch bSearch = new BookingSearch();
			
			String guid = inmateFrontImageDocument.getGetInmateFrontImage().getInmateAgencyID();
			String customerId = inmateFrontImageDocument.getGetInmateFrontImage().getInmateCID();
			// Throws ApplicationException when no organization has this GUID, which ends the call
			// with a fault; an organization with no OMSCUSTID ids gives an empty list instead.
			List agencyIdList = findAgencyIds(guid);

			bSearch.setAgencyIdList(agencyIdList);
			bSearch.setCustomerId(customerId);
			// The search narrows to the customer id within the agency ids; a null booking id means
			// nothing matched, and the response goes back with only the empty photo info element.
			Integer bookingId = this.getInmateHelper().getLatestBookingId(bSearch);

			if (bookingId != null) {
				BookingInfo info = this.getInmateHelper().getBooking(bookingId);
				if (info != null) {
					// Given name and surname are copied as they are; the middle name is added only
					// when not null, so that element is omitted rather than written empty.
					PersonNameType pName = inmatePhotoInfo.addNewPersonName();
					pName.setPersonGivenName(info.getFirstName());
					pName.addPersonSurName(info.getLastName());
					if(info.getMiddle()!=null){
						pName.addPersonMiddleName(info.getMiddle());
					}
					inmatePhotoInfo.setInmateCID(info.getCustomerId());

					// The trimmed transporting officer name fills the arresting agency id; a blank
					// or whitespace-only name skips the element.
					if (info.getTransportingOfficerName() != null && info.getTransportingOfficerName().trim().length() > 0) {
						inmatePhotoInfo.addNewArrestingAgency().addNewOrganizationID().addNewID().setSourceText(info.getTransportingOfficerName().trim());
					}						
					bSearch.setBookingId(info.getBookingId());
					
					// Starts empty so the loop below adds nothing when the agency list is null or
					// empty.
					List<Image> imageList = new ArrayList<Image>();
					
					// The image lookup is skipped when there are no agency ids, for example when
					// the organization had no OMSCUSTID entries.
					if(agencyIdList !=null && agencyIdList.size()>0){
						// The helper returns an untyped list, cast unchecked to List<Image> so it
						// can be iterated as images.
						imageList  = (List<Image>) (List) getInmateHelper().getLatestFrontImage(customerId,agencyIdList);
					}
					
					for (Image image: imageList)
					{
						// Images without binary data are skipped entirely, so the response can
						// hold fewer image elements than the list has entries.
						if(image.getImageObject()!=null){
							InmatePhotoInfoType.PersonImages dImage = inmatePhotoInfo.addNewPersonImages();
							// The bytes are set on the base64 element as a byte array, leaving the
							// encoding to the XML binding.
							dImage.addNewPersonDigitalImage().addNewBinaryObjectBase64().setByteArrayValue(image.getImageObject());
							dImage.getPersonDigitalImage().addNewBinaryID().addNewID().setStringValue(image.getImageID());
							// The raw pose text is always copied, whether or not it maps to a pose
							// code below.
							dImage.getPersonDigitalImage().addNewImagePoseText().setStringValue(image.getImagePoseCode());
							
							// trimToNull turns null, empty or whitespace-only text into null, so "
							// front " still matches below while a blank pose gets no code.
							String poseCode = StringUtils.trimToNull(image.getImagePoseCode());
							
							if(poseCode!=null){
								// Only FRONT, compared without case, sets a pose code here; any
								// other text, such as SIDE, keeps just the pose text.
								if(poseCode.equalsIgnoreCase("FRONT")){
									dImage.getPersonDigitalImage().addNewImagePoseCode().set(ImagePoseCodeType.FRONTAL);
								}
							}
							
							// Height, width and capture date are dereferenced without null checks,
							// so a missing value throws and the whole call ends in a fault.
							dImage.getPersonDigitalImage().addNewImageHeightValue().setStringValue(image.getImageHeightValue().toString());
							dImage.getPersonDigitalImage().addNewImageWidthValue().setStringValue(image.getImageWidthValue().toString());
							// The capture date is handed to the XML calendar in the
							// America/New_York time zone.
							dImage.getPersonDigitalImage().addNewBinaryCaptureDate().setCalendarValue(image.getImageCaptureDate().getDateWithTimeZone("America/New_York"));
						}
					}
				}
			}
				
			return responseDoc;
		} catch (Exception e)
		{
			// The fault message starts with the current StandardCalendar value and the class name
			// and ends with the cause's message.
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName()+ " Error occurred in getInmateImages(GetInmateImagesDocument arrestAfficavitDocument) "+e.getMessage());
		}
			
	}
	
	/**
	 * Returns all images of the inmate identified by agency GUID and customer id.
	 */
	public GetInmateImagesResponseDocument getInmateImages(GetInmateImagesDocument inmateImagesDocument) throws AxisFault 
	{

		// Follows the same steps as getInmateFrontImage; only the image lookup and the pose
		// mapping differ.
		try 
		{
			GetInmateImagesResponseDocument responseDoc = GetInmateImagesResponseDocument.Factory.newInstance();
			GetInmateImagesResponseDocument.GetInmateImagesResponse responseType = responseDoc.addNewGetInmateImagesResponse();

			inmateImagesDocument.getGetInmateImages();
			InmatePhotoInfoType inmatePhotoInfo = responseType.addNewInmatePhotoInfo();
			
			BookingSearch bSearch = new BookingSearch();
			
			String guid = inmateImagesDocument.getGetInmateImages().getInmateAgencyID();
			String customerId = inmateImagesDocument.getGetInmateImages().getInmateCID();
			List agencyIdList = findAgencyIds(guid);

			bSearch.setAgencyIdList(findAgencyIds(guid));
			bSearch.setCustomerId(customerId);
			Integer bookingId = this.getInmateHelper().getLatestBookingId(bSearch);

			if (bookingId != null) {
				BookingInfo info = this.getInmateHelper().getBooking(bookingId);
				if (info != null) {
					PersonNameType pName = inmatePhotoInfo.addNewPersonName();
					pName.setPersonGivenName(info.getFirstName());
					pName.addPersonSurName(info.getLastName());
					if(info.getMiddle()!=null){
						pName.addPersonMiddleName(info.getMiddle());
					}
					inmatePhotoInfo.setInmateCID(info.getCustomerId());

					if (info.getTransportingOfficerName() != null && info.getTransportingOfficerName().trim().length() > 0) {
						inmatePhotoInfo.addNewArrestingAgency().addNewOrganizationID().addNewID().setSourceText(info.getTransportingOfficerName().trim());
					}						
					bSearch.setBookingId(info.getBookingId());
					
					List<Image> imageList = new ArrayList<Image>();
					
					if(agencyIdList !=null && agencyIdList.size()>0){
						// getImagesByCID returns every image for the customer id within the agency
						// ids, not only the latest front one.
						imageList  = (List<Image>) (List) getInmateHelper().getImagesByCID(customerId,agencyIdList);
					}
					
					for (Image image: imageList)
					{
						if(image.getImageObject()!=null){
							InmatePhotoInfoType.PersonImages dImage = inmatePhotoInfo.addNewPersonImages();
							dImage.addNewPersonDigitalImage().addNewBinaryObjectBase64().setByteArrayValue(image.getImageObject());
							dImage.getPersonDigitalImage().addNewBinaryID().addNewID().setStringValue(image.getImageID());
							dImage.getPersonDigitalImage().addNewImagePoseText().setStringValue(image.getImagePoseCode());
							
							String poseCode = StringUtils.trimToNull(image.getImagePoseCode());
							
							if(poseCode!=null){
								// Both SIDE and FRONT, compared without case, map to pose codes
								// here; any other value keeps only the pose text.
								if(poseCode.equalsIgnoreCase("SIDE")){
									dImage.getPersonDigitalImage().addNewImagePoseCode().set(ImagePoseCodeType.SIDE);
								}
								else if(poseCode.equalsIgnoreCase("FRONT")){
									dImage.getPersonDigitalImage().addNewImagePoseCode().set(ImagePoseCodeType.FRONTAL);
								}
							}
							
							dImage.getPersonDigitalImage().addNewImageHeightValue().setStringValue(image.getImageHeightValue().toString());
							dImage.getPersonDigitalImage().addNewImageWidthValue().setStringValue(image.getImageWidthValue().toString());
							dImage.getPersonDigitalImage().addNewBinaryCaptureDate().setCalendarValue(image.getImageCaptureDate().getDateWithTimeZone("America/New_York"));
						}
					}
				}
			}
				
			return responseDoc;
		} catch (Exception e)
		{
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName()+ " Error occurred in getInmateImages(GetInmateImagesDocument arrestAfficavitDocument) "+e.getMessage());
		}
			
	}
	
	/**
	 * Searches organizations by their ORG_GUID alternate id, uses the first match, and returns its
	 * OMSCUSTID alternate id values in list order. For example, an organization with alternate ids
	 * ORG_GUID=g, OMSCUSTID=12 and OMSCUSTID=15 gives [12, 15].
	 */
	private List findAgencyIds(String theGuid) throws SystemException, ApplicationException {

		CoreOrganizationInfo coreOrganizationInfo = null;
		List agencyIdList = new ArrayList();
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		// The search matches on alternate id type and value rather than on an organization key.
		orgSearch.getPartySearch().setPartyAltIdTypeDesc("ORG_GUID");
		orgSearch.getPartySearch().setPartyAltIdValue(theGuid);

		CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
		
		if (orgList != null && orgList.size() > 0) 
		{
			// When several organizations share the GUID, only the first in the returned order is
			// used.
			coreOrganizationInfo = (CoreOrganizationInfo) orgList.get(0);
		} 
		else 
		{
			if (orgList != null && orgList.size() > 0) 
			{
				coreOrganizationInfo = (CoreOrganizationInfo) orgList.get(0);
			}
			else
			{
				// The callers wrap this exception in an AxisFault, so an unknown GUID fails the
				// whole request.
				throw new ApplicationException("The requested GUID not found.  Tht GUID ID is: "+theGuid);
			}
		}
		
		if(coreOrganizationInfo!=null)
		{
			// The alternate id list is untyped and is cast unchecked to CorePartyAltIdInfo
			// entries.
			List<CorePartyAltIdInfo> corePartyAltIdList = (List<CorePartyAltIdInfo>) (List) coreOrganizationInfo.getAltIdList();
			
			if(corePartyAltIdList!=null && corePartyAltIdList.size()>0)
			{
			
				for (CorePartyAltIdInfo corePartyAltIdInfo : corePartyAltIdList) 
				{
					// Type descriptions are compared with OMSCUSTID ignoring case, and repeated
					// values are kept as they appear.
					if (OMS_CUSTOMER_ID_KEY.equalsIgnoreCase(corePartyAltIdInfo.getAltIdTypeDesc()))
					{					
						agencyIdList.add(corePartyAltIdInfo.getAltIdValue());
					}
				}
				// An organization with no alternate ids, or none of this type, yields an empty
				// list, which makes the callers skip the image lookup.
				return agencyIdList;
			}
			else
			{
				return agencyIdList;
			}
		}
		else
		{
			return agencyIdList;
		}		
	}

} // end of class
