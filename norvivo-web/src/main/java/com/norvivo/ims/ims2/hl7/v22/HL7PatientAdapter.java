/*
 * Fills the segments of an HL7 v2.2 ADT A31 patient update from an inmate's booking, housing and
 * social details, and parses the acknowledgement that comes back. The constructor caches the
 * inmate's parts and the current date, and each populate method writes one segment, including the
 * custom ZPD and ZAM segments. The inmate name is used for both patient and guarantor, and the
 * housing location is written as an address. MSH and EVN share the cached date and the A31
 * trigger. A trimIt helper turns null into an empty string and removes surrounding blanks before
 * values are written.
 */
package com.norvivo.ims.ims2.hl7.v22;

import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.model.v22.segment.EVN;
import ca.uhn.hl7v2.model.v22.segment.GT1;
import ca.uhn.hl7v2.model.v22.segment.MSH;
import ca.uhn.hl7v2.model.v22.segment.PID;
import ca.uhn.hl7v2.model.v22.segment.PV1;
import ca.uhn.hl7v2.model.v22.message.ACK;
import ca.uhn.hl7v2.parser.PipeParser;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.hl7.v22.message.IHL7PatientSegments;
import com.norvivo.core.hl7.v22.segment.ZAM;
import com.norvivo.core.hl7.v22.segment.ZPD;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;

public class HL7PatientAdapter  implements IHL7PatientSegments{

    /**
     * The four fields below are read from the inmate once, in the constructor; setInmate does not
     * refresh them.
     */
    private Inmate inmate;
    private SocialDetailInfo socialDetailInfo;
    private BookingInfo bookingInfo;
    private ChargeList chargeList;
    private String formattedDate;
    private InmateHousingInfo housingInfo;  
	/**
	 * Scratch value shared by PID and GT1, which overwrite it before each use.
	 */
	String tempString; 
	
    private void initFields() {
        tempString = null;
    }
    
 /**
  * The inmate and its booking, social detail and housing parts must be non-null, because the
  * populate methods dereference them without checks.
  */
 public HL7PatientAdapter(Inmate inmate){
	 initFields();
	 this.inmate = inmate;
	 socialDetailInfo = inmate.getSocialDetail();
	 bookingInfo = inmate.getBooking();
	 chargeList = inmate.getChargeList();
	 housingInfo = inmate.getHousingInfo();
	 // initialize the current date
	 StandardCalendar std = new StandardCalendar();
	 // Fixed when the adapter is created, so every MSH and EVN built by one adapter carries the
	 // same date string.
	 formattedDate = std.getDateAsString("yyyymmdd");
 }
	
	/**
	 * Basic Patient Demographic Data
	 * @param segment
	 */
    public void populatePID(PID segment) throws Exception {
    	
		segment.getSetIDPatientID().setValue("1");
    	// The booking id is the external id and also the MSH message control id, which ties the
    	// message to this booking.
    	segment.getPatientIDExternalID().getIDNumber().setValue(bookingInfo.getBookingId().toString());
    	segment.getPatientIDInternalID(0).getIDNumber().setValue(trimIt(bookingInfo.getPermanentID().toString()));
    	segment.getPatientName().getFamilyName().setValue(trimIt(bookingInfo.getLastName()));
    	segment.getPatientName().getGivenName().setValue(trimIt(bookingInfo.getFirstName()));
    	segment.getPatientName().getMiddleInitialOrName().setValue(trimIt(bookingInfo.getMiddle()));
    	segment.getMotherSMaidenName().setValue(trimIt(socialDetailInfo.getMotherLastname()));
    	StandardCalendar std = new StandardCalendar();
    	std = bookingInfo.getBirthDate();
    	tempString = std.getDateAsString("yyyymmdd");
    	segment.getDateOfBirth().getTimeOfAnEvent().setValue(tempString);
    	segment.getSex().setValue(trimIt(bookingInfo.getSexCode()));
    	// A facility of "MAIN" and a section of "B" give "MAIN B". A null section gives "MAIN "
    	// with a trailing blank, because the separator is always added.
    	tempString = trimIt(bookingInfo.getJLocat()) +" "+ trimIt(housingInfo.getSection());
    	segment.getPatientAddress(0).getStreetAddress().setValue(tempString);
    	// A block of "2", a cell of "14" and a bed of "A" give "2 14 A".
    	tempString = trimIt(housingInfo.getBlock()) +" "+ trimIt(housingInfo.getCell()) +" "+ trimIt(housingInfo.getBed());
    	segment.getPatientAddress(0).getOtherDesignation().setValue(tempString);
    	segment.getMaritalStatus().setValue(trimIt(bookingInfo.getMaritalStatus()));
    	segment.getSocialSecurityNumberPatient().setValue(trimIt(bookingInfo.getSsNumber()));
    }
    
    /**
     * County and Inmate Location Information
     * @param segment
     */
    public void populateZPD(ZPD segment) throws Exception {
    	
    	// This local variable hides the shared field, so ZPD never changes the value that PID and
    	// GT1 use.
    	String tempString = null;  
    	StandardCalendar std = new StandardCalendar();
    	segment.getCounty().setValue(trimIt(bookingInfo.getCountyCode()));
    	std = bookingInfo.getReleasedDate();
    	StandardCalendar tempStd = new StandardCalendar();
    	tempStd = bookingInfo.getTempReleasedDate();
    	// The release date is filled only when status is PERM_RELEASED; otherwise tempString stays null and
    	// the field is set to null.
    	if(bookingInfo.getStatus()==BookingInfo.PERM_RELEASED)
    	tempString = std.getDateAsString("yyyymmdd");		
    	segment.getReleaseDate().getTimeOfAnEvent().setValue(tempString);
    	std = bookingInfo.getCommitDate();
    	// When there is no commit date, tempString keeps what the release step left, which is
    	// either null or the release date string.
    	if(std != null)
    		tempString = std.getDateAsString("yyyymmdd");		
    	segment.getComDateBeginDate().getTimeOfAnEvent().setValue(tempString);
    	segment.getDriversLicenseNumber().setValue("");
    	segment.getEmergencyContactName().setValue(trimIt(socialDetailInfo.getEmergencyLastname()));
    	segment.getEmergencyContactName().setValue(trimIt(socialDetailInfo.getEmergencyFirstname()));
    	segment.getOtherNumber().setValue(trimIt(bookingInfo.getCustomerId()));
    	segment.getFacility().setValue(trimIt(bookingInfo.getJLocat()));
    	segment.getSection().setValue(trimIt(trimIt(housingInfo.getSection())));
    	segment.getBlock().setValue(trimIt(housingInfo.getBlock()));
    	segment.getCell().setValue(trimIt(housingInfo.getCell()));
    	segment.getBed().setValue(trimIt(housingInfo.getBed()));
    	segment.getPatientEmployerName().setValue("");
    	segment.getPatientEmployerTelephone().setValue("");
    	segment.getPatientEmployerAddress().setValue("");
    	segment.getEmergencyTelephone().setValue(trimIt(socialDetailInfo.getEmergencyNumber()));
    	// Unlike the fields above, this value does not go through trimIt and is set exactly as
    	// returned.
    	segment.getChgDescriptionFirst60Characters().setValue(bookingInfo.getReleaseDisplay()); 	
    }
    
    /**
     * Account Miscellaneous Information
     * @param segment
     */
    public void populateZAM(ZAM segment) throws Exception {
    	
    	// Every ZAM field is a fixed default: blank text, "N" for never going to collections,
    	// zeros for the counters and amounts, and "FULL" as the registration type.
    	segment.getSetId().setValue("1");
    	segment.getGpmsAccountMiscellaneous1().setValue("");
    	segment.getGpmsAccountMiscellaneous3().setValue("");
    	segment.getAccountComment().setValue("");
    	segment.getAccountNotepadLine1().setValue("");
    	segment.getAccountNotepadLine2().setValue("");
    	segment.getAccountNotepadLine3().setValue("");
    	segment.getAccountNotepadLine4().setValue("");
    	segment.getAccountNotepadLine5().setValue("");
    	segment.getAccountNeverGoToCollections().setValue("N");
    	segment.getAccountStatementCounter().setValue("0");
    	segment.getAccountCreditDate().getTimeOfAnEvent().setValue("");
    	segment.getAccountCreditMessage().setValue("");
    	segment.getAccountCourtesyPercentage().setValue("0");
    	segment.getGpmsBudgetAmount().setValue("0");
    	segment.getGpmsPhoneOrFullRegistration().setValue("FULL");
    }

    /**
     * Patient Guarantor Information (Booking Info)
     * @param segment
     */
    public void populateGT1(GT1 segment) throws Exception {

    	// The guarantor gets the inmate's own name and the same housing-based address built in
    	// PID.
    	segment.getSetIDGuarantor().setValue("1");
    	segment.getGuarantorName().getFamilyName().setValue(trimIt(bookingInfo.getLastName()));
    	segment.getGuarantorName().getGivenName().setValue(trimIt(bookingInfo.getFirstName()));
    	segment.getGuarantorName().getMiddleInitialOrName().setValue(trimIt(bookingInfo.getMiddle()));
    	tempString = trimIt(bookingInfo.getJLocat()) +" "+ trimIt(housingInfo.getSection());
    	segment.getGuarantorAddress().getStreetAddress().setValue(tempString);
    	tempString = trimIt(housingInfo.getBlock()) +" "+ trimIt(housingInfo.getCell()) +" "+ trimIt(housingInfo.getBed());
    	segment.getGuarantorAddress().getOtherDesignation().setValue(tempString);	
    }
    
    /**
     * Basic Demographic and Facility Information
     * @param segment
     */
    public void populatePV1(PV1 segment) throws Exception {

    	// The doctor fields and total adjustments are sent blank.
    	segment.getAttendingDoctor().getIDNumber().setValue("");
    	segment.getAttendingDoctor().getFamilyName().setValue("");
    	segment.getReferringDoctor().getIDNumber().setValue("");
    	segment.getReferringDoctor().getFamilyName().setValue("");
    	segment.getTotalAdjustments().setValue("");
    	
    }

  
    /**
     * Hl7 Trigger Events
     * @param segment
     */
     public void populateEVN(EVN segment) throws Exception {

    	 // A31 matches the trigger event set in MSH; the planned time, reason and operator are
    	 // fixed at "0".
    	 segment.getEventTypeCode().setValue("A31");
    	 segment.getDateTimeOfEvent().getTimeOfAnEvent().setValue(formattedDate);
    	 segment.getDateTimePlannedEvent().getTimeOfAnEvent().setValue("0");
    	 segment.getEventReasonCode().setValue("0");
    	 segment.getOperatorID().setValue("0");
     }
     
    /**
     * HL7 Standard Headers
     * @param segment
     */
     public void populateMSH(MSH segment, String environmentParameter) throws Exception {
          
         segment.getFieldSeparator().setValue("|");
         // In Java source this literal is the four standard HL7 encoding characters ^~\&.
         segment.getEncodingCharacters().setValue("^~\\&");
         segment.getSendingApplication().setValue("GPMS");
         segment.getReceivingApplication().setValue("");
         // The caller provides the sending facility, which is the only value here that the adapter
         // does not choose.
         segment.getSendingFacility().setValue(environmentParameter);
         segment.getReceivingFacility().setValue("ENGINE");
         segment.getDateTimeOfMessage().getTimeOfAnEvent().setValue(formattedDate);
         segment.getMessageType().getMessageType().setValue("ADT");
         segment.getMessageType().getTriggerEvent().setValue("A31");
                  
         segment.getMessageControlID().setValue(bookingInfo.getBookingId().toString());
         segment.getProcessingID().setValue("T");
         // Matches the v22 segment classes used throughout this adapter.
         segment.getVersionID().setValue("2.2");
         segment.getSequenceNumber().setValue("");
         segment.getContinuationPointer().setValue("");
         segment.getAcceptAcknowledgementType().setValue("");
         segment.getApplicationAcknowledgementType().setValue("");
         segment.getCountryCode().setValue("");
     }
    
     /**
      * Parses the acknowledgement and returns it if it is an ACK message, otherwise null
      */
     public ACK populateACK(String acknowledgement) throws Exception {
    	 	PipeParser pipeParser = new PipeParser();
      		ACK ack = null;
      		
            	// A null or empty reply returns null without parsing; a reply that cannot be
            	// parsed throws to the caller.
            	if (acknowledgement != null && !acknowledgement.equals("")) {
                Message message = pipeParser.parse(acknowledgement);
                // A reply that parses but is not an ACK also returns null.
                if (message instanceof ACK ) {
                    	ack = (ACK) message;                      
                }                              
            }
            return ack;    	 
     }

	/**
	 * @param inmate the inmate
	 */
	public void setInmate(Inmate inmate) {
		// Only the inmate reference changes; the booking, social, charge and housing parts keep
		// the values read in the constructor.
		this.inmate = inmate;
	}

	/**
	 * @return the inmate
	 */
	public Inmate getInmate() {
		return inmate;
	}

    private String trimIt(String data)
    {
    	// For example, null or "" becomes "", and "  A1 " becomes "A1".
    	data=(data==null || data.equals("")? "" : data.trim());
    	return(data);
    }	
}
