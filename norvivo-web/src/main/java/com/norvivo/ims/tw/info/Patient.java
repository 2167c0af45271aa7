package com.norvivo.ims.tw.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Patient holds all data for a patient
 */
public class Patient extends Person {

	/**
	 * MRN is the key matched against the booking's permanent id in getBooking.
	 */
	private String MRN; 

	private String agencyNbr;
	
	private BookingInfo booking;
	
    private Housing housing;
			
	private String releaseDecription;   
	
	private StandardCalendar admissionDate;
	
	/**
	 * Initialize default values
	 */
	private void initDefaults() {
		housing = new Housing();
	}	 
	
	/**
	 * The booking is fetched again whenever the cached one is missing or belongs to another MRN. A
	 * null MRN, no latest booking id, or any exception during lookup all yield an empty
	 * BookingInfo instead of null.
	 */
	public BookingInfo getBooking() {
		if (this.getMRN() == null) {
			booking = new BookingInfo();
			return booking;
		}
		// An empty BookingInfo from a failed lookup will not match the MRN, so every call after a
		// failure tries the lookup again.
		if (booking == null || !(this.getMRN().equals(booking.getPermanentID()))) {
			try {
				InmateServiceHelper inmateSH = new InmateServiceHelper();
				BookingSearch search = new BookingSearch();
				search.setPermanentID(this.getMRN());
				Integer bookingId = inmateSH.getLatestBookingId(search);
				if (bookingId != null) {
					booking = inmateSH.getBooking(bookingId);
				} else {
					booking = new BookingInfo();
				}
			} catch (Exception e) {
				booking = new BookingInfo();
			}
		}
		return booking;
	}
		
	/**
	* @param mRN The MRN to set.
	*/
	public void setMRN(String mRN) {		
		this.MRN = mRN;
	}
	
	/**
	* @return Returns the MRN.
	*/
	public String getMRN() {
		return this.MRN;
	}	
		
	/**
	* @param agencyNbr The agencyNbr to set.
	*/
	public void setAgencyNbr(String agencyNbr) {	
		this.agencyNbr = agencyNbr;
	}
	
	/**
	* @return Returns the agencyNbr.
	*/
	public String getAgencyNbr() {
		return this.agencyNbr;
	}		

	/**
	 * @return Returns the display name.
	 */
	public String getDisplayName() {
		StringBuffer dispName = new StringBuffer(); 
        dispName.append(getLastName()); 
    	dispName.append(", "); 
    	dispName.append(getFirstName());

    	// The middle name is appended only when it has text other than whitespace; the last and
    	// first names are appended even when null, producing "null".
    	if (getMiddleName() != null && getMiddleName().trim().length() > 0) {
    			dispName.append(" ");
    			dispName.append(getMiddleName()); 
    	}        	
    	
    	dispName.append(" ("); 
        dispName.append("MRN:"); 
        dispName.append(getMRN()); 	

        // The MRN is always shown, but the agency part is added only when agencyNbr is non-null.
        // For example "DOE, JOHN (MRN:123, AGENCY:45)".
        if (getAgencyNbr() != null) {
        	dispName.append(", AGENCY:"); 
        	dispName.append(getAgencyNbr());         	
        }
        
        dispName.append(")");
		
		return dispName.toString();
	}	
	
	/**
	 * @return Returns the display name with date of birth.
	 */
	public String getDisplayNameWithDOB() {
		String name = getDisplayName();
		StringBuffer dispName = new StringBuffer(name); 
		StandardCalendar birthDate = getBirthDate();
		// The DOB goes before the final character, which getDisplayName always makes ")", giving
		// "... (MRN:123, DOB:01/02/1980)".
		if (birthDate != null) {
			// insert before the closing parenthesis
			dispName.insert(name.length()-1, 
							", DOB:" + 			
					        birthDate.getDateTimeAsString("MM/dd/yyyy"));
		}
		return dispName.toString();
	}
	
	/**
	 * @return Returns the display name with release.
	 */
	public String getDisplayNameWithRelease() {
		StringBuffer dispName = new StringBuffer(); 
		dispName.append(getDisplayName());
		
		String htmlDispRel = getDisplayRelease();
		
		if (htmlDispRel != null) {
    		dispName.append(" ***"); 
    		dispName.append(" ");
    		dispName.append(getDisplayRelease());
    		dispName.append(" *** ");    					        		
		}
		
		return dispName.toString();
	}	
	
	/**
	 * @return Returns true if the patient is released.
	 */
	public boolean isReleased() {
		boolean isReleased = false;
		// Whitespace-only descriptions count as not released, matching getDisplayRelease, which
		// returns null in that case.
		if (getReleaseDecription() != null && getReleaseDecription().trim().length() != 0) {
			isReleased = true;					
		}
		return isReleased;
	}	
	
	/**
	 * @return Returns the release description in parentheses, null if there is none.
	 */
	public String getDisplayRelease() {
		StringBuffer dispName = new StringBuffer(); 
		if (getReleaseDecription() != null && getReleaseDecription().trim().length() != 0) {
			dispName.append("(");
    		dispName.append(getReleaseDecription());
    		dispName.append(")");					
		} else {
			return null;
		}       	        	
		
		return dispName.toString();
	}	

	/**
	 * @return get the html text w/ display rel.
	 */
	public String getHtmlDisplayRelease() {
		String dispRel = getDisplayRelease();
		if (dispRel == null) {
			return null;
		}
		StringBuffer dispName = new StringBuffer(); 
		
		// The release text is escaped before it is inserted into the markup.
		dispName.append("<SPAN class=\"warningHighlight\">");
		dispName.append(StringEscapeUtils.escapeHtml(getDisplayRelease()));
		dispName.append("</SPAN>");
		
		return dispName.toString();
	}	
	
	/**
	 * @return Returns the display name with release in html
	 */
	public String getHtmlDisplayNameWithRelease() {
		StringBuffer dispName = new StringBuffer(); 
		
		dispName.append(getDisplayName());
		String htmlDispRel = getHtmlDisplayRelease();
		if (htmlDispRel != null) {
			dispName.append(" ");
			dispName.append(getHtmlDisplayRelease());   
		}
		return dispName.toString();
	}		
	
	/**
	* @param releaseDecription The releaseDecription to set.
	*/
	public void setReleaseDecription(String releaseDecription) {	
		this.releaseDecription = releaseDecription;
	}
	
	/**
	* @return Returns the releaseDecription.
	*/
	public String getReleaseDecription() {
		return this.releaseDecription;
	}		

	/**
	* @param admissionDate The admissionDate to set.
	*/
	public void setAdmissionDate(StandardCalendar admissionDate) {	
		this.admissionDate = admissionDate;
	}
	
	/**
	* @return Returns the admissionDate.
	*/
	public StandardCalendar getAdmissionDate() {
		return this.admissionDate;
	}			

	/**
	 * @param housing The housing to set.
	 */
	public void setHousing(Housing housing) {
		this.housing = housing;
	}

	/**
	 * @return Returns the housing.
	 */
	public Housing getHousing() {
		return this.housing;
	}

	/**
	 * Default Constructor
	 */
	public Patient() {
		initDefaults();
	}	
	
}
