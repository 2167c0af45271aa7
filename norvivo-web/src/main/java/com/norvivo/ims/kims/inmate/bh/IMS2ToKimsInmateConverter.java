package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;

/**
 * Builds or updates a KIMS inmate from IMS2 booking and balance data for one booking id and
 * facility.
 */
public class IMS2ToKimsInmateConverter {
    private Inmate kimsInmate;
    private com.norvivo.ims.ims2.inmate.info.Inmate ims2Inmate; //source inmate domain object to convert from
    private Integer bookingId;
	private String facilityCode;
	private BookingInfo ims2Booking;
	private InmateBalanceInfo ims2Balance;
	
	private static String OTRCK = "OCCC";
	private static String LAC = "LAC";
	private static String MAC = "MAC";
	
	/**
	 * Both values are used by convertInmate: the facility picks the KIMS handler and the booking
	 * id drives both IMS2 lookups.
	 */
	public IMS2ToKimsInmateConverter(Integer bookingId,String facilityCode){
		this.bookingId = bookingId;
		this.facilityCode = facilityCode;
	}
	
    /**
     * Constructs the data from ims2 structure.
     */
    public Inmate convertInmate() throws SystemException, ApplicationException {
    	// The KIMS handler is created for this converter's facility, so the existing inmate lookup
    	// is scoped to it.
    	InmateBusinessHandler kbh = new InmateBusinessHandler(this.getFacilityCode());
    	com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler ibh = new com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler();
    	//lookup bookings to get details
    	ims2Booking = ibh.getBooking(this.getBookingId());
    	//construct balance object
    	ims2Balance = ibh.getInmateBalance(this.getBookingId());
    	InmateMasterInfo master = null;
    	// When the booking id finds no booking, the method returns kimsInmate as it was before,
    	// which may be null.
    	if (ims2Booking != null){
        	//reuse the kims inmate for this customer id, or start a new one
        	kimsInmate = kbh.getInmate(ims2Booking.getCustomerId());
        	// An existing KIMS inmate for the same customer id is updated in place instead of
        	// duplicated.
        	if (kimsInmate == null) kimsInmate = new Inmate();
        	updateInmateMaster();
    	}
        return kimsInmate;
       
    }

	/**
	 * Needs setIms2Inmate to have been called and a balance to be loaded, or this throws
	 * NullPointerException. A new master record built here is attached to kimsInmate.
	 */
	private void updateInmateMaster() {
		InmateMasterInfo mi = kimsInmate.getInmateMaster();
		if (mi == null) kimsInmate.setInmateMaster(mi = new InmateMasterInfo());
		// Names and ids are taken from the IMS2 inmate's own booking, not from the booking fetched
		// by id in convertInmate.
		BookingInfo bi =  this.getIms2Inmate().getBooking();
		this.getIms2Inmate().getPhysicalDetail();
		this.getIms2Inmate().getSocialDetail();
		XAliasList aliasList = this.getIms2Inmate().getXAliasList();
		InmateBalanceInfo balanceInfo = this.getIms2Balance();
		mi.setInmateNumber(bi.getCustomerId()); //master id
		mi.setBirthDate(bi.getBirthDate()); //birth date
		// First and last names must be non-null. A missing middle name or race becomes a single
		// space, not null.
		mi.setFirstName(bi.getFirstName().trim()); //legal first name
		mi.setLastName(bi.getLastName().trim()); //legal last name
		mi.setMiddleName((bi.getMiddle()!=null)?bi.getMiddle().trim():" "); //middle name
		mi.setGender(bi.getSexCode()); //gender
		if ((aliasList != null) && (aliasList.size()>0)){
			// Only the first alias is copied, even when the list holds more.
			XAliasInfo alias = (XAliasInfo) aliasList.get(0);
			mi.setLegalAliasFirstName(alias.getFirstName()); //alternate first name
			mi.setLegalAliasLastName(alias.getLastName()); //alternate last name
		}	
		mi.setRace((bi.getRaceCode()!=null)?bi.getRaceCode():" "); //race
		if ((bi.getSsNumber()!= null) && (bi.getSsNumber().trim().length() > 0)){
			// Any non-blank SSN must be all digits with no dashes or spaces, or parseLong throws.
			// For example, "123456789" is stored as 123456789. A blank or missing SSN is stored as
			// 0.
			mi.setSsn(new Long(Long.parseLong(bi.getSsNumber())));
		}else{
			mi.setSsn(new Long(0));
		}
		// The leave date is only overwritten when a release date exists, so an earlier value stays
		// for inmates still held.
		if (bi.getReleasedDate() != null) mi.setLeaveDate(bi.getReleasedDate());
		mi.setInstDate(bi.getCommitDate()); //instant date
		// A missing current balance is stored as 0.0, not null.
		if (balanceInfo.getCurrentBalance() != null){
			mi.setBalance(new Double(balanceInfo.getCurrentBalance().doubleValue()));			
		} else {
			mi.setBalance(new Double(0));
		}
	}

	public void setKimsInmate(Inmate kimsInmate){
		this.kimsInmate = kimsInmate;
	}
	
	public Inmate getKimsInmate(){
		return this.kimsInmate;
	}
	
	public void setIms2Inmate(com.norvivo.ims.ims2.inmate.info.Inmate ims2Inmate) {
		this.ims2Inmate = ims2Inmate;
	}

	public com.norvivo.ims.ims2.inmate.info.Inmate getIms2Inmate() {
		return ims2Inmate;
	}

	public void setBookingId(Integer bookingId) {
		this.bookingId = bookingId;
	}

	public Integer getBookingId() {
		return bookingId;
	}

	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}

	public String getFacilityCode() {
		return facilityCode;
	}

	/**
	 * @param ims2Balance the ims2Balance to set
	 */
	public void setIms2Balance(InmateBalanceInfo ims2Balance) {
		this.ims2Balance = ims2Balance;
	}

	/**
	 * @return the ims2Balance
	 */
	public InmateBalanceInfo getIms2Balance() {
		return ims2Balance;
	}
}
