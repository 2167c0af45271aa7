package com.norvivo.ims.ims2.ws;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;
import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.ihub.pubscribe.sh.NotificationsManager;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.bail.BailInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventDocument;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventType;

import gov.ojp.it.jxdm.x303.AddressType;
import gov.ojp.it.jxdm.x303.ArrestType;
import gov.ojp.it.jxdm.x303.BailType;
import gov.ojp.it.jxdm.x303.BookingType;
import gov.ojp.it.jxdm.x303.ChargeType;
import gov.ojp.it.jxdm.x303.IDType;
import gov.ojp.it.jxdm.x303.ImageType;
import gov.ojp.it.jxdm.x303.PersonNameTextType;
import gov.ojp.it.jxdm.x303.PersonNameType;
import gov.ojp.it.jxdm.x303.PersonPhysicalDetailsType;
import gov.ojp.it.jxdm.x303.ResidenceType;
import gov.ojp.it.jxdm.x303.SubjectType;
import gov.ojp.it.jxdm.x303.TextType;
import gov.ojp.it.jxdm.x303.proxy.nonauthoritativeCode.x10.ImagePoseCodeType;
import gov.ojp.it.jxdm.x303.proxy.xsd.x10.Date;

import hcInmate.FindChangedInmatesDocument;
import hcInmate.FindChangedInmatesResponseDocument;
import hcInmate.GetInmateDetailsDocument;
import hcInmate.GetInmateDetailsResponseDocument;
import hcInmate.GetInmateImagesDocument;
import hcInmate.GetInmateImagesResponseDocument;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;

import us.fl.hernando.hcso.arrestAffidavit.HCInmateDetailType;
import us.fl.hernando.hcso.arrestAffidavit.HCInmateType;
import us.fl.hernando.hcso.arrestAffidavit.InmatePhotoInfoType;

public class HCInmateService	implements HCInmateServiceInterface {
	
	private	static final	String	FACILITY_KEY = "HCSO Facility";
	private	static final	String	AGENCY_KEY = "HCSO Agency";
	//	Endpoint Reference Key
	public static final		String	ENDPOINT_REFERENCE_KEY = "HCSO Endpoint Reference";
	//	Topic Reference Key
	public static final		String	TOPIC_REFERENCE_KEY = "HCSO Topic Reference";
	//	Notification Consumer Service URL Key
	public static final		String	NOTIFICATION_CONSUMER_SERVICE_URL_KEY = "IhubPubscribeService.TargetEndpoint";
	//	Notification Consumer Max Results Key
	public static final		String	NOTIFICATION_CONSUMER_MAX_RESULTS_KEY = "HCSO Max Results";
	//	Updated By
	public static final		String	UPDATED_BY = "HCInmateService";
	
	private	String	facility;
	private	StandardCalendar	createdBefore;
	private	StandardCalendar	createdAfter;
	
	//	Stubs
	private	IhubPubscribeServiceStub	stub;
	private	FindChangedInmatesResponseDocument.FindChangedInmatesResponse	responseType;
	//	Manager
	private	NotificationsManager	notificationsManager;
	//	Service Helpers
	private	InmateServiceHelper	inmateHelper;
	
	/**
	 * Booking ids already added to a findChangedInmates response; grows for the life of the
	 * instance and is never cleared.
	 */
	private	ArrayList	reportedInmates;
	
	private	Calendar lastQueryDate;

	/**
	 * This method initializes the Inmate Service Helper
	 */
	private	void	initInmateHelper()	{
		inmateHelper = new InmateServiceHelper();
	}
	/**
	 * This method returns the Inmate Service Helper.
	 * 
	 * @return	InmateServiceHelper
	 */
	private	InmateServiceHelper	getInmateHelper()	{
		return	inmateHelper;
	}
	/**
	 * This method (re)initializes the notifications manager and the facility from the configuration properties.
	 */
	private	void	init()	{
		try	{
			notificationsManager = new NotificationsManager(
								ConfigProperties.getPropAsString(ENDPOINT_REFERENCE_KEY),
								ConfigProperties.getPropAsString(TOPIC_REFERENCE_KEY),
								ConfigProperties.getPropAsString(NOTIFICATION_CONSUMER_SERVICE_URL_KEY),
								"OPEN",
								UPDATED_BY,
								Integer.parseInt(ConfigProperties.getPropAsString(NOTIFICATION_CONSUMER_MAX_RESULTS_KEY)),
								createdBefore,
								createdAfter
								);
			//	set the Facility properties
			facility = ConfigProperties.getPropAsString(FACILITY_KEY);
		}	catch (IOException ioe)	{}
	}
	
	/* (non-Javadoc)
	 * This Service returns the HCInmateIds of all new or updated inmates that were received since the last query.  This ID can be used to get all the detail inmate information from the Method getInmateDetails(GetInmateDetailsDocument)
	 */
	@Override
	public FindChangedInmatesResponseDocument findChangedInmates(FindChangedInmatesDocument lastQueryDateDocument) throws AxisFault{
		FindChangedInmatesDocument.FindChangedInmates	changedInmates = lastQueryDateDocument.getFindChangedInmates();
		try	{
			//	set created after but all else is set in the init
			setCreatedAfter(new StandardCalendar(changedInmates.getLastQueryDate()));
			//	initialize the service
			init();
			//	set some proporties locally
			FindChangedInmatesResponseDocument	responseDoc = FindChangedInmatesResponseDocument.Factory.newInstance();
			// Stored in a field so createHCInmate can append to this response; each call replaces
			// it, so concurrent calls on one instance would share and overwrite it.
			setResponseType(responseDoc.addNewFindChangedInmatesResponse());
			IhubNotificationType[]	notifications = null;
			try	{
				//	reset the status desc before getting a set of notifications
				getNotificationsManager().setNotificationStatusDesc(null);
				//	get the list of open notifications
				notifications = getNotificationsManager().getNotifications();
				if ((notifications != null) && (notifications.length > 0))	{
					//	At least one notification was found from the Notifications Service
					for (int i = 0; i < notifications.length; i++)	{
						IhubNotificationType	notification = notifications[i];
						try	{
							//	Process the notification
							consume(notification);
							// Status is set to COMPLETED only after consume returns without
							// throwing; a failed notification keeps its status and is logged with
							// code 0, and the loop moves on to the next one.
							if (!notification.getNotificationStatusDesc().equalsIgnoreCase("COMPLETED"))	{
								getNotificationsManager().setNotificationStatus(notification, "COMPLETED");
							}
						}	catch (Exception e)	{
							// A failure in one notification never aborts the batch or the
							// response; only its message is logged.
							getNotificationsManager().logMessage(0, e.getMessage());
						}
					}   //	end for i < notifications
				}   //	if ((notifications != null) && (notifications.length > 0))
				return	responseDoc;
			}	catch (ApplicationException ae)	{
				throw	new AxisFault(this.getClass().getName() + "#findChangedInmates: Application Error.  Please try Again! " + ae.getPrintStackTrace());
			}
		}	catch (Exception e)	{
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName() + " Error occurred in findChangedInmates(FindChangedInmatesDocument lastQueryDateDocument) " + e.getMessage());
		}
	}
	/**
	 * Parses the notification payload as an IMS2 inmate event and, for a positive booking id not
	 * yet reported, appends one HCInmate entry to the current response. Any failure is rethrown as
	 * ApplicationException.
	 */
	private	void	consume(IhubNotificationType	notification)	throws ApplicationException	{
		BookingInfo booking = null;
		HCInmateType	inmate = null;
	   	try	{
			IMS2InmateEventDocument ihubInmateTypeDoc;
			ihubInmateTypeDoc = IMS2InmateEventDocument.Factory.parse(new ByteArrayInputStream(notification.getMessage().getMessage()));
			IMS2InmateEventType	ims2Inmate = ihubInmateTypeDoc.getIMS2InmateEvent();
			//	initialize the Inmate Service helper class
			InmateServiceHelper	inmateSH = new InmateServiceHelper();
			//	skip bookings that have already been reported
			boolean isDuplicate = hasBeenReported(ims2Inmate.getBookingId());
			// Non-short-circuit '&' evaluates both sides, but hasBeenReported already ran above,
			// so every booking id, including zero or negative ones, is recorded before this check.
			if ((ims2Inmate.getBookingId() > 0) & (!isDuplicate))  {
				//	get the booking data from IMS and create the HC Inmate document
				try	{
					booking = inmateSH.getBooking(new Integer(ims2Inmate.getBookingId()));
					inmate = createHCInmate(booking);
				}	catch (Exception e)	{
					//	not reported, so allow a later retry of this booking
					getReportedInmates().remove(new Integer(ims2Inmate.getBookingId()));
					throw e;
				}
			}
		}	catch (Exception e)	{
			throw new ApplicationException(e);
		}   //	end of try
	}
	/**
	 * Appends a new HCInmate to the current findChangedInmates response, carrying the name, birth
	 * date and two IDs: the customer id tagged "CID" and the booking id tagged "Booking Id".
	 * Customer id and booking id must be non-null, since both are trimmed.
	 */
	private	HCInmateType	createHCInmate(BookingInfo bi)	{
		HCInmateType	inmate = getResponseType().addNewHCInmate();
		PersonNameType	name = inmate.addNewPersonName();
		name.addNewPersonSurName().setStringValue(bi.getLastName());
		name.addNewPersonGivenName().setStringValue(bi.getFirstName());
		// Middle name is optional; first and last name are written even when null.
		if (bi.getMiddle() != null)	{
			name.addNewPersonMiddleName().setStringValue(bi.getMiddle());
		}
		Date bDate = inmate.addNewPersonBirthDate();
		bDate.setCalendarValue(bi.getBirthDate());
		IDType	cid = inmate.addNewInmateCID();
		TextType	id = cid.addNewID();
		id.setStringValue(bi.getCustomerId().trim());
		id.setCommentText("CID");
		id = cid.addNewID();
		id.setStringValue(bi.getBookingId().toString().trim());
		id.setCommentText("Booking Id");
		return	inmate;
	}
	
	/* (non-Javadoc)
	 * get all the images for the inmate
	 */
	@Override
	public GetInmateImagesResponseDocument getInmateImages(GetInmateImagesDocument	arrestAfficavitDocument) throws AxisFault	{
		BookingSearch	bSearch;
		Integer	bookingId;
		try	{
			GetInmateImagesResponseDocument	responseDoc = GetInmateImagesResponseDocument.Factory.newInstance();
			GetInmateImagesResponseDocument.GetInmateImagesResponse	responseType = responseDoc.addNewGetInmateImagesResponse();
			GetInmateImagesDocument.GetInmateImages	inmateDocument = arrestAfficavitDocument.getGetInmateImages();
			InmatePhotoInfoType		inmatePhotoInfo = responseType.addNewHCInmate();
			bSearch = new	BookingSearch();
			//	set the facility from the configuration before searching
			setFacility(ConfigProperties.getPropAsString(FACILITY_KEY));
			bSearch.setJLocat(facility);
			bSearch.setCustomerId(inmateDocument.getHCInmateID());
			//	get the booking Id based on the search
			bookingId = getInmateHelper().getLatestBookingId(bSearch);
			if (bookingId != null)	{
				//	get the booking info now
				BookingInfo	info = getInmateHelper().getBooking(bookingId);
				if (info != null)	{
					us.fl.hernando.hcso.arrestAffidavit.PersonNameType pName = inmatePhotoInfo.addNewPersonName();
					pName.setPersonGivenName(info.getFirstName());
					pName.addPersonSurName(info.getLastName());
					if (info.getMiddle() != null)	{
						pName.addPersonMiddleName(info.getMiddle());
					}
					inmatePhotoInfo.setPersonBirthDate(info.getBirthDate());
					inmatePhotoInfo.setInmateCID(info.getCustomerId());
					// The transporting officer name is stored as the arresting agency's ID source
					// text and skipped when blank.
					if ((info.getTransportingOfficerName() != null) && (info.getTransportingOfficerName().trim().length() > 0))	{
						inmatePhotoInfo.addNewArrestingAgency()
							.addNewOrganizationID()
							.addNewID()
							.setSourceText(info.getTransportingOfficerName().trim());
					}
					//	set the booking Id for the images
					bSearch.setBookingId(info.getBookingId());
					//	Get the images for the booking
					ImageList	imgList = getInmateHelper().getImages(bSearch);
					Iterator it = imgList.iterator();
					while (it.hasNext())	{
						Image image = (Image)it.next();
						//	set the Image
						if (image.getImageObject() != null)	{
							InmatePhotoInfoType.PersonImages		dImage = inmatePhotoInfo.addNewPersonImages();
							dImage.addNewPersonDigitalImage().addNewBinaryObjectBase64().setByteArrayValue(image.getImageObject());
							dImage.getPersonDigitalImage().addNewBinaryID().addNewID().setStringValue(image.getImageID());
							//	Set the Image Code
							dImage.getPersonDigitalImage().addNewImagePoseText().setStringValue(image.getImagePoseCode());
							// Only SIDE and FRONT (case-insensitive, trimmed) map to a pose code;
							// any other value keeps just the free-text pose.
							String poseCode = StringUtils.trimToNull(image.getImagePoseCode());
							if (poseCode != null)	{
								if (poseCode.equalsIgnoreCase("SIDE"))	{
									dImage.getPersonDigitalImage().addNewImagePoseCode().set(ImagePoseCodeType.SIDE);
								}	else	{
									if (poseCode.equalsIgnoreCase("FRONT"))	{
										dImage.getPersonDigitalImage().addNewImagePoseCode().set(ImagePoseCodeType.FRONTAL);
									}
								}
							}
							// Capture dates are rendered in the America/New_York zone.
							dImage.getPersonDigitalImage().addNewBinaryCaptureDate().setCalendarValue(
									image.getImageCaptureDate().getDateWithTimeZone("America/New_York")
									);
						}
					}   //	end while
				}	//	if (info != null)
			}	//	if (bookingId != null)
			return	responseDoc;
		}	catch (Exception e)	{
			throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName() + " Error occurred in getInmateImages(GetInmateImagesDocument arrestAfficavitDocument) " + e.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * This method accepts the HCInmate Id and returns information related to this inmate.
	 */
	@Override
	public GetInmateDetailsResponseDocument getInmateDetails(GetInmateDetailsDocument inmateIDDoc) throws AxisFault	{
		Inmate	inmate;
		BookingInfo		info;
		String	inmateId = null;
		GetInmateDetailsResponseDocument	responseDoc = GetInmateDetailsResponseDocument.Factory.newInstance();
		GetInmateDetailsResponseDocument.GetInmateDetailsResponse	responseType = responseDoc.addNewGetInmateDetailsResponse();
		//	set the root of the document
		HCInmateDetailType		inmateDetails = responseType.addNewHCInmateDetails();
		try	{
			//	set the facility
			setFacility(ConfigProperties.getPropAsString(FACILITY_KEY));
			//	get the inmate Id
			inmateId = inmateIDDoc.getGetInmateDetails().getHCInmateID();
			BookingSearch	bSearch = new BookingSearch();
			// The HCInmate id is parsed as an integer and used directly as the booking id; a
			// non-numeric id throws NumberFormatException, which is not caught here and propagates
			// to the caller.
			if ((inmateId != null) && (Integer.parseInt(inmateId) > 0))	{
				//	get the booking Id
				Integer	bookingId = Integer.parseInt(inmateId);
				try	{
					inmate = getInmateHelper().getInmate(bookingId);
					if (inmate != null)	{
						//	Gets the booking information from the IMS System
						info = inmate.getBooking();
						SubjectType	subject = null;
						ArrestType	arrest = null;
						// Bookings from another facility get the same nil details as a missing
						// booking. The JLocat value must be non-null because it is trimmed.
						if ((info != null) && (info.getJLocat().trim().equalsIgnoreCase(facility)))	{
							//	map the customer Id to the CID
							IDType	cid = inmateDetails.addNewInmateCID();
							cid.addNewID().setStringValue(info.getCustomerId());
							//	Fill in the Arrest data
							arrest = inmateDetails.addNewArrest();
							//	check if the inmate has been released.
							if (info.getStatus() == BookingInfo.PERM_RELEASED)	{
								//	Set the Release Date
								inmateDetails.setReleasedDate(info.getReleasedDate().getDateWithTimeZone("America/New_York"));
								arrest.addNewActivityCommentText().setStringValue("RELEASED");
								//	Get the Authority that released the inmate
								if ((info.getReleasedAuthority() != null) && (info.getReleasedAuthority().trim().length() > 0))	{
									IDType pai = arrest.addNewActivityAssistingPerson()
														.addNewPersonAssignedIDDetails()
														.addNewPersonOtherID();
									pai.addNewIDTypeText().setStringValue("Released Authority");
									pai.addNewIDTypeDescriptionText().setStringValue(info.getReleasedAuthorityDesc());
									pai.addNewID().setStringValue(info.getReleasedAuthority().trim());
								}
							}
							//	Start filling in the data
							BookingType	booking = arrest.addNewBooking();
							// The commit date fills both the activity date and the activity time.
							booking.addNewActivityDate().setCalendarValue(info.getCommitDate().getDateWithTimeZone("America/New_York"));
							booking.addNewActivityTime().setCalendarValue(info.getCommitDate().getDateWithTimeZone("America/New_York"));
							//	fill in the inmate data
							subject = booking.addNewBookingSubject();
							PersonNameType	personName = subject.addNewPersonName();
							PersonNameTextType	givenName = personName.addNewPersonGivenName();
							givenName.setStringValue(info.getFirstName());
							personName.addNewPersonSurName().setStringValue(info.getLastName());
							if (info.getMiddle() != null)	{
								personName.addNewPersonMiddleName().setStringValue(info.getMiddle());
							}
							subject.addNewPersonBirthDate().setCalendarValue(info.getBirthDate());
							//	set the transporting officers name if it is not blank
							if ((info.getTransportingOfficerName() != null) && (info.getTransportingOfficerName().trim().length() > 0))	{
								IDType 	ta = booking.addNewBookingTransportOfficial()
													.addNewPersonAssignedIDDetails()
													.addNewPersonOtherID();
								ta.addNewIDTypeText().setStringValue(info.getTransportingOfficerName().trim());
								ta.addNewIDTypeDescriptionText().setStringValue("Transport Official");
								ta.addNewID().setStringValue(info.getTransportingOfficerId());
							}	//	if ((info.getTransportingOfficerName() != null) && (info.getTransportingOfficerName().trim().length() > 0))	{
							//	Fill in the Physical Details
							PersonPhysicalDetailsType	physicalDetails = subject.addNewPersonPhysicalDetails();
							//	if the sex code is not null and not empty strings, fill in
							if ((info.getSexCode() != null) && (info.getSexCode().trim().length() > 0))	{
								physicalDetails.addNewPersonSexCode().setStringValue(info.getSexCode());
							}
							//	if the race code is not null and not empty strings, fill in
							if ((info.getRaceCode() != null) && (info.getRaceCode().trim().length() > 0))	{
								physicalDetails.addNewPersonRaceCode().setStringValue(info.getRaceCode());
							}
							//	set the booking Id for the images
							bSearch.setBookingId(info.getBookingId());
							//	Get the images for the booking
							ImageList	imgList = getInmateHelper().getImages(bSearch);
							Iterator it = imgList.iterator();
							while (it.hasNext())	{
								Image image = (Image)it.next();
								//	set the Image
								if (image.getImageObject() != null)	{
									ImageType		dImage = subject.addNewPersonBiometricDetails().addNewPersonDigitalImage();
									dImage.addNewBinaryObjectBase64().setByteArrayValue(image.getImageObject());
									dImage.addNewBinaryID().addNewID().setStringValue(image.getImageID());
									//	Set the Image Code
									dImage.addNewImagePoseText().setStringValue(image.getImagePoseCode());
									String poseCode = StringUtils.trimToNull(image.getImagePoseCode());
									if (poseCode != null)	{
										if (poseCode.equalsIgnoreCase("SIDE"))	{
											dImage.addNewImagePoseCode().set(ImagePoseCodeType.SIDE);
										}	else	{
											if (poseCode.equalsIgnoreCase("FRONT"))	{
												dImage.addNewImagePoseCode().set(ImagePoseCodeType.FRONTAL);
											}
										}
									}
									// Image height and width must be non-null here, unlike in
									// getInmateImages, which omits them.
									dImage.addNewImageHeightValue().setStringValue(image.getImageHeightValue().toString());
									dImage.addNewImageWidthValue().setStringValue(image.getImageWidthValue().toString());
									dImage.addNewBinaryCaptureDate().setCalendarValue(
											image.getImageCaptureDate().getDateWithTimeZone("America/New_York")
											);
								}
							}   //	end while
							//	set all the Bail data
							BailInfo	bInfo = null;
							BailType	bail = null;
							//	get the bail for the inmate
							Collection<BailInfo>	bList = getInmateHelper().getBails(info.getBookingId());
							// Each bail record becomes its own Bail element; amounts are written
							// only when above zero and dates only when present.
							if ((bList != null) && (bList.size() > 0))	{
								Iterator	i = bList.iterator();
								while (i.hasNext())	{
									bInfo = (BailInfo)i.next();
									//	add a new Bail to the inmate details
									bail = inmateDetails.addNewBail();
									//	set the bail amount
									if ((bInfo.getOriginalBailamount() != null) && (bInfo.getOriginalBailamount().doubleValue() > 0.0))	{
										bail.addNewBailSetAmount().setStringValue(bInfo.getOriginalBailamount().toString());
									}
									//	set the Bail Condition
									if ((bInfo.getSpecialCondition() != null) && (bInfo.getSpecialCondition().trim().length() > 0))	{
										bail.addNewBailConditionDescriptionText().setStringValue(bInfo.getSpecialCondition());
									}
									//	set the Set Date
									if (bInfo.getSetDate() != null)	{
										bail.addNewActivityDate().setCalendarValue(bInfo.getSetDate().getDateWithTimeZone("America/New_York"));
									}
									//	set the Court Date
									if (bInfo.getCourtDate() != null)	{
										bail.addNewBailHearingDate().setCalendarValue(bInfo.getCourtDate().getDateWithTimeZone("America/New_York"));
									}
									//	set the Posted Date
									if (bInfo.getPostedDate() != null)	{
										bail.addNewBailPostedDate().setCalendarValue(bInfo.getPostedDate().getDateWithTimeZone("America/New_York"));
									}
									//	Set the Cash Alt. Amount
									if ((bInfo.getCashAlternativeAmount() != null) && (bInfo.getCashAlternativeAmount() > 0.0))   {
										bail.addNewBailPostedAmount().setStringValue(bInfo.getCashAlternativeAmount().toString());
									}
									if ((bInfo.getSetBy() != null) && (bInfo.getSetBy().trim().length() > 0))   {
										PersonNameType	sb = bail.addNewActivityAssistingPerson().addNewPersonName();
										sb.addNewPersonFullName().setStringValue(bInfo.getSetBy());
										sb.setCommentText("Bail Set By");
									}
								}   //	while (i.hasNext())	{
							}   //	if ((bList != null) && (bList.size() > 0))
							//	fill in all the charge information
							ChargeInfo	cInfo = null;
							ChargeType	charge = null;
							//	get the charge information
							ChargeSearch	cSearch = new ChargeSearch();
							// Charges are looked up with the booking id as the system id.
							cSearch.setSysId(info.getBookingId());
							Collection<ChargeInfo>	cList = getInmateHelper().getCharges(cSearch);
							// An empty charge list adds no ArrestCharge elements; each charge's
							// code becomes its charge ID.
							if (cList != null)	{
								Iterator i = cList.iterator();
								while (i.hasNext())	{
									cInfo = (ChargeInfo)i.next();
									//	add the charge
									charge = arrest.addNewArrestCharge();
									charge.addNewChargeDescriptionText().setSourceText(cInfo.getChargeDescription());
									if (cInfo.getCounts() != null)	{
										charge.addNewChargeCountQuantity().setStringValue(cInfo.getCounts().toString());
									}   //	if (cInfo.getCounts() != null)
									if ((cInfo.getBAmount() != null) && (cInfo.getBAmount().doubleValue() > 0.0))	{
										charge.addNewChargeRecommendedBailAmount().setStringValue(cInfo.getBAmount().toString());
									}	//	if ((cInfo.getBAmount() != null) && (cInfo.getBAmount().doubleValue() > 0.0))
									//	fill in the ID
									charge.addNewChargeID().addNewID().setStringValue(cInfo.getChargeCode());
								}   //	end while
							}   //	if (cList != null)
							SocialDetailInfo	sdi = getInmateHelper().getSocialDetail(info.getBookingId());
							if (sdi != null)	{
								//	add the residence information
								ResidenceType	residence = subject.addNewResidence();
								//	add the address information
								AddressType		address = residence.addNewLocationAddress();
								// When Address 2 is non-blank it is appended after a single space;
								// otherwise only Address 1 is used, even if null.
								String	strAddress = sdi.getLegalAddress1();
								//	concatenate address 2	if necessary
								if ((sdi.getLegalAddress2() != null) && (sdi.getLegalAddress2().trim().length() > 0))   {
									strAddress = strAddress + " " + sdi.getLegalAddress2();
								}
								address.addNewAddressFullText().setStringValue(strAddress);
								address.addNewLocationCityName().setStringValue(sdi.getLegalCity());
								address.addNewLocationStateName().setStringValue(sdi.getLegalStateCode());
								address.addNewLocationPostalCodeID().addNewID().setStringValue(sdi.getLegalZip());
							}   //	if (sdi != null)
						}	else	{
							inmateDetails.setNil();
						}   //	end if
					}	else	{
						//	if the booking data is not found for this inmate
						//	the data is bad.  The returned details element is set to nil
						inmateDetails.setNil();
					}
				}	catch (ApplicationException ae)	{
					throw new AxisFault(StandardCalendar.getInstance() + ":  '" + this.getClass().getName() + " Error occurred in GetInmateDetails() " + ae);
				}	//	end of try
			}	//	if ((inmateId != null) && (Integer.parseInt(inmateId) > 0))	{
			// Reached for a null or non-positive id too, returning the details element with
			// nothing filled in.
			return	responseDoc;
		}	catch (IOException ioe)	{
			//	configuration could not be read; return the response as built
		}
		// Reached only when reading the facility property fails.
		return responseDoc;
	}

	/**
	 * @return the facility
	 */
	private String getFacility() {
		return facility;
	}

	/**
	 * @param stub the stub to set
	 */
	private void setStub(IhubPubscribeServiceStub stub) {
		this.stub = stub;
	}

	/**
	 * @return the stub
	 */
	private IhubPubscribeServiceStub getStub() {
		return stub;
	}

	/**
	 * @param responseType the responseType to set
	 */
	private void setResponseType(
			FindChangedInmatesResponseDocument.FindChangedInmatesResponse responseType) {
		this.responseType = responseType;
	}

	/**
	 * @return the responseType
	 */
	private FindChangedInmatesResponseDocument.FindChangedInmatesResponse getResponseType() {
		return responseType;
	}

	/**
	 * @param notificationsManager the notificationsManager to set
	 */
	private void setNotificationsManager(
						NotificationsManager notificationsManager) 	{
		this.notificationsManager = notificationsManager;
	}

	/**
	 * @return the notificationsManager
	 */
	private NotificationsManager getNotificationsManager()	{
		return notificationsManager;
	}

	/**
	 * @param inmateHelper the inmateHelper to set
	 */
	private void setInmateHelper(InmateServiceHelper inmateHelper)	{
		this.inmateHelper = inmateHelper;
	}
	/**
	 * @param facility the facility to set
	 */
	private void setFacility(String facility)	{
		this.facility = facility;
	}

	/**
	 * @param reportedInmates the reportedInmates to set
	 */
	private void setReportedInmates(ArrayList reportedInmates)	{
		this.reportedInmates = reportedInmates;
	}

	/**
	 * @return the reportedInmates
	 */
	private ArrayList getReportedInmates()	{
		if (reportedInmates == null)	{
			setReportedInmates(new ArrayList());
		}
		return reportedInmates;
	}

	/**
	 * Records the Id as reported.
	 * 
	 * @param inmateId
	 * @return true if the Id had already been reported
	 */
	private	boolean	hasBeenReported(int inmateId)	{
		// Stored boxed so contains() matches by value; the list is scanned linearly, so lookup
		// cost grows with every booking ever reported.
		Integer	id = new Integer(inmateId);
		if (getReportedInmates().contains(id))	{
			return	true;
		}
		getReportedInmates().add(id);
		return	false;
	}

	/**
	 * @param createdBefore the createdBefore to set
	 */
	public void setCreatedBefore(StandardCalendar createdBefore)	{
		this.createdBefore = createdBefore;
	}
	/**
	 * @return the createdBefore
	 */
	public StandardCalendar getCreatedBefore()	{
		return createdBefore;
	}

	/**
	 * @param createdAfter the createdAfter to set
	 */
	public void setCreatedAfter(StandardCalendar createdAfter)	{
		this.createdAfter = createdAfter;
	}

	/**
	 * @return the createdAfter
	 */
	public StandardCalendar getCreatedAfter()	{
		return createdAfter;
	}

	/**
	 * The helper is created once here and shared by getInmateImages and getInmateDetails; consume
	 * builds its own.
	 */
	public	HCInmateService() {
		super();
		//	initialize the inmate helpers
		initInmateHelper();
	}
	
}
