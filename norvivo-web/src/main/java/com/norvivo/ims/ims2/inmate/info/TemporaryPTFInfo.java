/*
 * Holds one temporary PTF transaction row, works out which inmate booking it belongs to, and
 * validates the row for posting. getSysId finds the booking id lazily from the inmate number, last
 * name and facility code. getBooking loads and caches the matching BookingInfo. isValid runs its
 * checks once, builds a numbered message and caches both the result and the message. The setters
 * for sysId, last name, inmate number, facility code and restitution set validationRequired again
 * when the value changes, so the next isValid or getSysId call repeats the work.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.ims2.util.JLocatLookUpList;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemporaryPTFInfo extends CoreInfo {
	/**
	 * Values compared against transactionCode. A WI code makes isValid also check the facility
	 * against the configured lockbox facility list.
	 */
	public static final String TRANSACTION_TYPE_WACHOVIA = "WI";
	public static final String TRANSACTION_TYPE_WESTERN_UNION = "WU";


	private static Log m_logger = LogFactory.getLog( TemporaryPTFInfo.class );
	private Integer sysId;
	private Integer tptfSequence;
	private String documentLocationNumber;
	private StandardCalendar transactionDate;
	private Double transactionAmount;
	private String transactionCode;
	private String depositFrom;
	private String depositCheckNumber;
	private String debitCreditCode;
	private String employeeId;
	private String referenceNumber;
	private String cashDrawer;
	private Long batchNumber;
	private String verifiedStatus;


	private String facilityCode;
	private String reversedStatus;
	private Long miscId;
	private String referenceNumberOfficer;
	private String batchDescription;
	private String reverseOfficerId;
	private String reversalReason;
	boolean valid;
	/**
	 * Stays true until isValid finishes. While it is true, getSysId may search for a booking and
	 * isFacilityCodeValid recomputes instead of returning its cached answer.
	 */
	private boolean validationRequired;
	private Integer invalidTPTFSequence;
	private String inmateLastName;
	private String inmateNumber;
	private String validationMessage;
	/**
	 * Cached booking for sysId. getBooking discards it when its booking id no longer matches.
	 */
	private BookingInfo booking;
	private boolean restitutionApplied;
	private boolean facilityCodeValid;
	/**
	 * Set at construction and used as the in-custody-as-of date in the booking search.
	 */
	private StandardCalendar today;
	private boolean isActiveInmated;
	
	/**
	 * Called from the constructor, so a new row starts valid but still needing validation, with
	 * restitution not applied.
	 */
	private void initDefaults() {
		this.valid = true;
		this.validationRequired = true;
		this.restitutionApplied = false;
		this.facilityCodeValid = true;
		this.today = StandardCalendar.getInstance( new Date() );
		this.isActiveInmated = true;
	}
	
	/**
	 * Only a real change marks the row for revalidation. Setting the same value keeps the cached
	 * results.
	 */
	public void setSysId( Integer sysId ) {
		if( !isPropertyEqual( this.sysId, sysId ) ) {
			setValidationRequired( true );
		}
		this.sysId = sysId;
	}
	
	/**
	 * Drops the cached booking when it belongs to another booking id, then loads it through
	 * InmateServiceHelper. Calling getSysId here may itself start the booking search. Any
	 * exception is logged and null is returned, so callers must treat null as not found.
	 */
	public BookingInfo getBooking() {
		if( this.booking != null && !this.booking.getBookingId().equals( getSysId() ) ) {
			this.booking = null;
		}
		if( this.booking == null && getSysId() != null ) {
			try {
				InmateServiceHelper bookingSH = new InmateServiceHelper();
				this.booking = bookingSH.getBooking( getSysId() );
			} catch( Exception e ) {
				m_logger.error( e );
				this.booking = null;
			}
		}
		return this.booking;
	}
	
	/**
	 * Searches only when no id is set and validation is pending, and only when both the inmate
	 * number and the last name are non-blank. Otherwise it returns the stored value, which may be
	 * null. Results are written straight to the field rather than through setSysId, so finding an
	 * id does not by itself request revalidation.
	 */
	public Integer getSysId() {
		if( sysId == null && validationRequired ) {
			InmateServiceHelper bookingSH = new InmateServiceHelper();
			if( getInmateNumber() != null && getInmateNumber().trim().length() > 0 &&
					getInmateLastName() != null && getInmateLastName().trim().length() > 0 ) {
					BookingSearch search = new BookingSearch();
					search.setPermanentID( getInmateNumber().trim() );
					search.setInCustodyAsOfDate(this.today);
					// The last name is matched as a substring: "Smith" becomes "%Smith%".
					search.setFuzzyName( "%" + getInmateLastName().trim() + "%" );
					try {
						// First try: the latest booking for this permanent id within the row's
						// facility.
						if( getFacilityCode() != null ) {
							search.setJLocat( getFacilityCode().trim() );
							this.sysId = bookingSH.getLatestBookingId( search );
						}
						if( this.sysId == null ) {
							search.setJLocat(null);
							
							// no booking in the given facility: look up the current booking in any facility
							HashMap bookingMap = bookingSH.getCurrentBookingMap(search);
							if(bookingMap != null){
								// BOOKINGID comes back as a BigDecimal and is narrowed to int. The
								// booking's facility then replaces the row's own through
								// setFacilityCode, which marks the row for revalidation if the two
								// differ.
								BigDecimal bi = (BigDecimal) bookingMap.get("BOOKINGID");
								this.sysId = new Integer(bi.intValue());
								String fac = (String) bookingMap.get("JLOCAT");
								setFacilityCode(fac);
							}
						}
						// Last try: treat the inmate number as a customer id instead of a
						// permanent id, within the row's facility.
						if( this.sysId == null && getFacilityCode() != null && getFacilityCode().trim().length() > 0 ) {
							search.setPermanentID(null);
							search.setJLocat( StringUtils.trim( getFacilityCode() ) );
							search.setCustomerId( getInmateNumber().trim() );
							this.sysId = bookingSH.getLatestBookingId( search );
						}
					} catch( Exception e ) {
						m_logger.error( e );
					} 
			}
		}
		return sysId;
	}
  
  
   
  /**
	 * Returns the AgencyID Facility Restitution Flag of the inmate, if applicable.
	 */  
  public String getAgencyRestitutionInmateFlag(){
  	// Stays null when there is no booking, no agency id, no configured match, or an exception. The
  	// WA list is checked first, so an agency listed in both lists yields WA.
  	String retVal = null;
  	try {
	  	if(getBooking() != null &&
	  				getBooking().getAgencyId() != null ){
	  		// Determine if the inmate is from one of the Washington agencies
	  		// that require restitution.
	  		String waInmateAgencyCodes = 
	  					ConfigProperties.getPropAsString("InmateTrust.WA.Agency.Codes");
	  		// Uses String.contains on the whole configured value, so the trimmed agency id matches
	  		// wherever it appears in that string.
	  		if (waInmateAgencyCodes != null &&
	  				waInmateAgencyCodes.contains(getBooking().getAgencyId().trim())){
	  			retVal = "WA";
	  		}
	  		else {
	  			// Determine if the inmate is from one of the California agencies
	  			// that require restitution.
	  			String caInmateAgencyCodes = 
	  						ConfigProperties.getPropAsString("InmateTrust.CA.Agency.Codes");
	  			if (caInmateAgencyCodes != null &&
	  						caInmateAgencyCodes.contains(getBooking().getAgencyId().trim())){
	  				retVal = "CA";
	  			}
	  		}
	  	}
  	}
  	catch(Exception e){
  		m_logger.error(e);
  	}
  	return retVal;
  }

  /**
   * The inmate is valid when a booking id resolves and its booking loads. On success the row's
   * last name, inmate number and facility are overwritten from the booking, which can set the
   * revalidation flag; isValid clears that flag afterwards.
   */
  public boolean isInmateValid() {
    boolean valid = true;
    if (getSysId() == null || getBooking() == null) {
      valid = false;
    } else {
    	setInmateLastName( getBooking().getLastName() );
    	setInmateNumber( getBooking().getPermanentID() );
      setFacilityCode( getBooking().getJLocat() );
      }
    return valid;
  }

	
  /**
   * Recomputes only while validationRequired is set; otherwise it returns the cached result. Each
   * failed check adds a numbered entry. For example, an unknown inmate with an unknown facility
   * gives "1. Inmate not found. 2. Invalid Facility:" followed by the code. The restitution note
   * is numbered too but leaves valid unchanged, so a row can be valid and still carry a message.
   */
  public boolean isValid() {
    if (this.validationRequired) {
      this.valid = true;
      StringBuffer valMsgBuf = new StringBuffer();
      int nbrMessages = 0;
      if( !isInmateValid() ) {
        nbrMessages ++;
        valMsgBuf.append(nbrMessages);
        valMsgBuf.append(". Inmate not found.");
        valMsgBuf.append(" ");
        this.valid = false;
        // The facility is checked only after the inmate lookup has failed.
        if( !isFacilityCodeValid() ) {
        	nbrMessages ++;
        	valMsgBuf.append(nbrMessages);
        	valMsgBuf.append(". Invalid Facility:");
        	valMsgBuf.append(getFacilityCode());
          valMsgBuf.append(" ");
          this.valid = false;
        }
      }
      if (TemporaryPTFInfo.TRANSACTION_TYPE_WACHOVIA.equals(getTransactionCode())) {
      	try{
	      	String lockboxAllowedFacilityCodes = 
						ConfigProperties.getPropAsString("InmateTrust.Wachovia.Lockbox.AllowedFacilities");
					// If the property is missing, the check is skipped and the row stays valid. A
					// null facility is compared as the empty string.
					if(lockboxAllowedFacilityCodes != null && 
							!lockboxAllowedFacilityCodes.contains(StringUtils.trimToEmpty(this.getFacilityCode()))){
						this.valid = false;
						nbrMessages ++;
						valMsgBuf.append(nbrMessages);
						valMsgBuf.append(". Facility not valid for Wachovia Lockbox: ");
						valMsgBuf.append(this.getFacilityCode());
						valMsgBuf.append(" ");
					}
				}
				catch(Exception e){
					m_logger.error(e);
					this.valid = false;
					nbrMessages ++;
					valMsgBuf.append(nbrMessages);
					valMsgBuf.append(e.getMessage());
					valMsgBuf.append(" ");
				}
      }
      
	      String restAgencyFlag = getAgencyRestitutionInmateFlag();
	      // Noted only while restitution has not been applied. setRestitutionApplied(true) removes
	      // the note at the next validation.
	      if(restAgencyFlag != null && !restitutionApplied){
	      	nbrMessages ++;
	      	valMsgBuf.append(nbrMessages);
	      	valMsgBuf.append(". Agency Restitution may be required by: ");
	      	valMsgBuf.append(restAgencyFlag);
	        valMsgBuf.append(" ");
	      }
      this.validationMessage = valMsgBuf.toString();
      // This step must come last. isInmateValid above may have set the flag again through setters,
      // and clearing it here keeps the result cached until a tracked setter changes a value.
      // Changing the transaction code or other plain fields does not set the flag, so an earlier
      // result stays in place.
      setValidationRequired( false );
    }
    return valid;
  }

  public void setInvalidTPTFSequence(Integer invalidTPTFSequence) {
    this.invalidTPTFSequence = invalidTPTFSequence;
  }

  public Integer getInvalidTPTFSequence() {
    return invalidTPTFSequence;
  }

  public void setInmateLastName(String inmateLastName) {
    if( !isPropertyEqual( this.inmateLastName, inmateLastName ) ) {
      setValidationRequired( true );
    }
    this.inmateLastName = inmateLastName;
  }

  public String getInmateLastName() {
    return inmateLastName;
  }

  public void setInmateNumber(String inmateNumber) {
    if( !isPropertyEqual( this.inmateNumber, inmateNumber ) ) {
      setValidationRequired( true );
    }
    this.inmateNumber = inmateNumber;
  }

  public String getInmateNumber() {
    return inmateNumber;
  }

  /**
   * Null or blank input is stored as the empty string, and the comparison uses the trimmed value,
   * so setting " A " after "A" does not force revalidation.
   */
  public void setFacilityCode(String facilityCode) {
  	facilityCode = StringUtils.trimToEmpty( facilityCode );
  	if( !isPropertyEqual( this.facilityCode, facilityCode ) ) {
      setValidationRequired( true );
    }
    this.facilityCode = StringUtils.trim( facilityCode );
  }

  public String getFacilityCode() {
    return facilityCode;
  }

  public String getValidationMessage() {
    return validationMessage;
  }
  
  public void setValidationMessage(String validationMessage ) {
    this.validationMessage = validationMessage;
  }
  
  public void setRestitutionApplied( boolean restitutionApplied ) {
  	if( !isPropertyEqual( this.restitutionApplied, restitutionApplied ) ) {
      setValidationRequired( true );
    }
  	this.restitutionApplied = restitutionApplied;
  }
  
  public boolean isRestitutionApplied() {
  	return this.restitutionApplied;
  }

  /**
   * Returns the cached answer unless validation is pending. Then the code is valid only if
   * JLocatLookUpList finds an entry for it, and a null code is invalid.
   */
  public boolean isFacilityCodeValid() {
    if (validationRequired) {
    	this.facilityCodeValid = false;
      if (getFacilityCode() != null) {
      	JLocatLookUpList jlocatList = new JLocatLookUpList();
      	if(jlocatList.getLookUpByID(getFacilityCode())!= null){
          this.facilityCodeValid = true;
        }
      }
    }
    return this.facilityCodeValid;
  }
  
  private void setValidationRequired( boolean validationRequired ) {
  	this.validationRequired = validationRequired;
  }
  
  private boolean isValidationRequired() {
  	return this.validationRequired;
  }
  
  /**
   * Two rows are equal when they share a non-null tptfSequence or a non-null invalidTPTFSequence.
   * The other object must be of this class or a subclass.
   */
  @Override
  public boolean equals(Object other) {
  	if( other == null ) {
  		return false;
  	}
  	if( this.getClass().isAssignableFrom( other.getClass() ) == false ) {
  		return false;
  	}
  	TemporaryPTFInfo otherInfo = ( TemporaryPTFInfo )other;
  	boolean isEqual = true;
  	isEqual = ( this.getTptfSequence() != null && this.getTptfSequence().equals( otherInfo.getTptfSequence() ) ) ||
  		( this.getInvalidTPTFSequence() != null && this.getInvalidTPTFSequence().equals( otherInfo.getInvalidTPTFSequence() ) ); 
  	return isEqual;
  }
  
  public void setTptfSequence(Integer tptfSequence) {
    this.tptfSequence = tptfSequence;
  }

  public Integer getTptfSequence() {
    return tptfSequence;
  }
  
  public void setDocumentLocationNumber(String documentLocationNumber) {
    this.documentLocationNumber = documentLocationNumber;
  }

  public String getDocumentLocationNumber() {
    return documentLocationNumber;
  }

  public void setTransactionDate(StandardCalendar transactionDate) {
    this.transactionDate = transactionDate;
  }
  
  public StandardCalendar getTransactionDate() {
    return transactionDate;
  }
  
  public void setTransactionAmount(Double transactionAmount) {
    this.transactionAmount = transactionAmount;
  }
  
  public Double getTransactionAmount() {
    return transactionAmount;
  }
  
  public void setTransactionCode(String transactionCode) {
    this.transactionCode = transactionCode;
  }
  
  public String getTransactionCode() {
    return transactionCode;
  }
  
  public void setDepositFrom(String depositFrom) {
    this.depositFrom = depositFrom;
  }
  
  public String getDepositFrom() {
    return depositFrom;
  }
  
  public void setDepositCheckNumber(String depositCheckNumber) {
    this.depositCheckNumber = depositCheckNumber;
  }
  
  public String getDepositCheckNumber() {
    return depositCheckNumber;
  }
  
  public void setDebitCreditCode(String debitCreditCode) {
    this.debitCreditCode = debitCreditCode;
  }
  
  public String getDebitCreditCode() {
    return debitCreditCode;
  }
  
  public void setEmployeeId(String employeeId) {
    this.employeeId = employeeId;
  }
  
  public String getEmployeeId() {
    return employeeId;
  }

  public void setReferenceNumber(String referenceNumber) {
    this.referenceNumber = referenceNumber;
  }
  
  public String getReferenceNumber() {
    return referenceNumber;
  }
  
  public void setCashDrawer(String cashDrawer) {
    this.cashDrawer = cashDrawer;
  }
  
  public String getCashDrawer() {
    return cashDrawer;
  }
  
  public void setBatchNumber(Long batchNumber) {
    this.batchNumber = batchNumber;
  }
  
  public Long getBatchNumber() {
    return batchNumber;
  }
  
  public void setVerifiedStatus(String verifiedStatus) {
    this.verifiedStatus = verifiedStatus;
  }
  
  public String getVerifiedStatus() {
    return verifiedStatus;
  }

  public void setReversedStatus(String reversedStatus) {
    this.reversedStatus = reversedStatus;
  }

  public String getReversedStatus() {
    return reversedStatus;
  }

  public void setMiscId(Long miscId) {
    this.miscId = miscId;
  }
  
  public Long getMiscId() {
    return miscId;
  }
  
  public void setReferenceNumberOfficer(String referenceNumberOfficer) {
    this.referenceNumberOfficer = referenceNumberOfficer;
  }
  
  public String getReferenceNumberOfficer() {
    return referenceNumberOfficer;
  }
  
  public void setBatchDescription(String batchDescription) {
    this.batchDescription = batchDescription;
  }
  
  public String getBatchDescription() {
    return batchDescription;
  }
  
  public void setReverseOfficerId(String reverseOfficerId) {
    this.reverseOfficerId = reverseOfficerId;
  }
  
  public String getReverseOfficerId() {
    return reverseOfficerId;
  }
  
  public void setReversalReason(String reversalReason) {
    this.reversalReason = reversalReason;
  }
  
  public String getReversalReason() {
    return reversalReason;
  }

	/**
	 * Replaces the date used by the booking search. It does not set the revalidation flag, so it
	 * must be set before getSysId searches.
	 */
	public void setToday(StandardCalendar today) {
		this.today = today;
	}

	public StandardCalendar getToday() {
		return today;
	}

	public void setIsActiveInmated(boolean isActiveInmated) {
		this.isActiveInmated = isActiveInmated;
	}

	public boolean isIsActiveInmated() {
		return isActiveInmated;
	}
	
	/**
	 * Only the defaults are set here; the lookups and validation run later, on demand.
	 */
	public TemporaryPTFInfo() {
		this.initDefaults();
	}

}
