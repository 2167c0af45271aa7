package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.image.ImageList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingList;
import com.norvivo.ims.ims2.inmate.info.property.IssuedClothing;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

/**
 * Information class for an Inmate and all of the related information for
 * that Inmate.
 */
public class Inmate extends CoreInfo implements ISessionObject {
    /*
     * Classes contained by the inmate.
     */
    private CoreOrganizationInfo facilityOrg;
    /**
     * The image list and the facility organization are loaded lazily by their getters; every other
     * field is set only through its setter.
     */
    private ImageList imageList;
    private PhysicalDetailInfo physicalDetail;
    private SocialDetailInfo socialDetail;
    private InmateHousingInfo housingInfo;
    private PreBookInfo preBook;
    private XAliasList XAliasList;
    private BookingInfo booking;
    private ChargeList chargeList;
    private ScarMarkTatooList scarMarkTatooList;
    private InmateClothingList inmateClothingList;
    private IssuedClothing issuedClothing; 
    private STGInfo threatGroup; 
    
    
    /**
     * Construct an Inmate object
     */
    public Inmate() {
        // Registers converters for the contained detail types before any property copying uses
        // them.
        register(); 
    }
    
    /**
     * The session key for this class.  We expose this so that calling classes
     * can just do a setAttribute(Inmate.getSessionKey(), inmateObj) and
     * not have to worry about where to put it into session.
     * 
     * @return	The session key
     */
    public static String getSessionKey() {
        // The class name is the session key, so there is one Inmate per session under this key.
        return Inmate.class.getName();
    }
    /**
     * Set the information about the physical characteristics of the inmate
     * 
     * @param physicalDetail	All known physical data about the inmate
     */  
    public void setPhysicalDetail( PhysicalDetailInfo physicalDetail ) {
    	this.physicalDetail = physicalDetail;
    }
    
    /**
     * Get the physical characteristics of the inmate
     */
    public PhysicalDetailInfo getPhysicalDetail() {
    	return physicalDetail;
    }     
       
    
    /**
     * Set the information about the social characteristics of the inmate
     * 
     * @param socialDetail	All known social data about the inmate
     */  
    public void setSocialDetail( SocialDetailInfo socialDetail ) {
    	this.socialDetail = socialDetail;
    }
    
    /**
     * Get the social characteristics of the inmate
     */
    public SocialDetailInfo getSocialDetail() {
    	return socialDetail;
    }  
    
    /**
     * Set the information stored from PreBooking
     * 
     * @param preBook	Information (if any) about the inmate stored from prebooking
     */  
    public void setPreBook( PreBookInfo preBook ) {
    	this. preBook = preBook;
    } 
    
    /**
     * Get the information stored from PreBooking
     */
    public PreBookInfo getPreBook() {
    	return preBook;
    }   
    
    /**
     * Set and get the inmate alias list
     */ 
    
    public void setXAliasList( XAliasList XAliasList) {
        this.XAliasList = XAliasList;
    }
    
    public XAliasList getXAliasList() {
        return XAliasList;
    }
    
    /**
     * Set the information about the Booking Information of the inmate
     * 
     * @param booking	All known booking data about the inmate
     */  
    public void setBooking( BookingInfo booking ) {
    	this.booking = booking;
    }
    
    /**
     * Get the Booking information of the inmate 
     */
    public BookingInfo getBooking() {
    	return booking;
    }     
    
	/** 
     * Set the information of the charges for this inmate in all of the facilities through out the
     * bookings 
     */
     public void setChargeList(ChargeList chargeList) {
         this.chargeList = chargeList;
     }
     
     /**
      * Get the information about charges for this inmate all of the bookings through a time span
      */
     public ChargeList getChargeList() {
         return chargeList;
     }
     
     /** 
      * Set the information of the scar, markings for this inmate in all of the facilities through out the
      * bookings 
      */
      public void setScarMarkTatooList(ScarMarkTatooList scarMarkTatooList) {
          this.scarMarkTatooList = scarMarkTatooList;
      }
      
     /**
      * Get the information about scar, markings for this inmate all of the bookings through a time span
      */
      public ScarMarkTatooList getScarMarkTatooList() {
    	  return scarMarkTatooList;
      }
      
      /** 
       * Set the housing for this inmate for the current booking
       */
       public void setHousingInfo(InmateHousingInfo housingInfo) {
           this.housingInfo = housingInfo;
       }
       
      /**
       * Get the Housing information about the inmate for the current booking
       */
       public InmateHousingInfo getHousingInfo() {
           return housingInfo;
       }
       
       /**
        * Set InmateClothingList
        * @param inmateClothingList
        */
       public void setInmateClothingList(InmateClothingList inmateClothingList) {
           this.inmateClothingList = inmateClothingList;
       }
       
       /**
        * get Inmate clothing list
        * @return	The inmate clothing list
        */
       public InmateClothingList getInmateClothingList(){
           return inmateClothingList;
       }       
       
       /**
        * Set all the issued clothing for this inmate
        * @param issuedClothing
        */
       public void setIssuedClothing(IssuedClothing issuedClothing) {
           this.issuedClothing = issuedClothing;
       }
       
       /**
        * Get all the issued clothing for this inmate
        * @return	The issued clothing
        */
       public IssuedClothing getIssuedClothing() {
           return issuedClothing;
       }
       
       
    
    /**
     * Register all information to CoreConvertUtils
     */

    public void register() {
        // Every check is lookup then register, so only the first Inmate registers each type. The
        // checks are not synchronized, so concurrent first construction may register a type twice.
        if (CoreConvertUtils.lookup(PhysicalDetailInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), PhysicalDetailInfo.class);
        } 
        if (CoreConvertUtils.lookup(SocialDetailInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), SocialDetailInfo.class);
        } 
        if (CoreConvertUtils.lookup(PreBookInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), PreBookInfo.class);
        }
        if (CoreConvertUtils.lookup(XAliasList.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), XAliasList.class);
        }
        if (CoreConvertUtils.lookup(BookingInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), BookingInfo.class);
        }
        if (CoreConvertUtils.lookup(ChargeList.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), ChargeList.class);
        }
        if (CoreConvertUtils.lookup(ScarMarkTatooList.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), ScarMarkTatooList.class);
        }
        if (CoreConvertUtils.lookup(InmateHousingInfo.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), InmateHousingInfo.class);
        }
        if (CoreConvertUtils.lookup(InmateClothing.class) == null) {
            CoreConvertUtils.register(new CoreConverter(), InmateClothing.class);
        }
        if (CoreConvertUtils.lookup(STGInfo.class) == null) {
        	CoreConvertUtils.register(new CoreConverter(), STGInfo.class);
        }
    }
    
    /**
     * Return the ERPAddressBookKey for the facility where the inmate is booked
     * in
     * @return	The ERP address book number of the facility
     * @throws ApplicationException
     */
    public Long getFacilityOrgERPAddrBookNbr() throws ApplicationException {
        // This throws NullPointerException when no facility is found, or when the facility lacks a
        // correctional facility role.
        CoreOrganizationInfo org = getFacilityOrg();
        CorePartyRoleInfo role = org.getRoleList().findByRoleTypeDesc( 
                CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac );
        return role.getErpAddressBookNbr();
    }

    /**
     * @param facilityOrg The facilityOrg to set.
     */
    public void setFacilityOrg(CoreOrganizationInfo facilityOrg) {
        this.facilityOrg = facilityOrg;
    }

    /**
     * Get the information about the facility where the inmate is 
     * currently assigned.
     * 
     * @return	The facility info
     * @throws ApplicationException 
     * @see booking.JLocat
     */
    public CoreOrganizationInfo getFacilityOrg() throws ApplicationException {

    	// The lookup runs only once. A failed or empty search leaves facilityOrg null, so the next
    	// call searches again.
    	if (facilityOrg == null   				//If facilityOrg hasn't already been looked up 
    		&&
    		getBooking() != null				//and, we've got a booking  
    		&&
    		getBooking().getJLocat() != null) {	//and, the booking has a JLocat
    		try {
    			CoreOrganizationList orgList = new CoreOrganizationList();
    			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
    			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
    			orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(
    				CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac );
    			// This restricts the search to internal parties that have the correctional
    			// facility role.
    			orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
    			orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
    			// The JLocat is trimmed because booking values may carry padding, and the
    			// alternate id would then not match.
    			orgSearch.getPartySearch().setPartyAltIdValue(getBooking().getJLocat().trim());
    			orgList = orgSH.searchForOrganization(orgSearch);
    			// When several organizations match, the first one returned is used.
    			if (orgList.size() > 0)
    				facilityOrg = (CoreOrganizationInfo)orgList.get(0);
    		}
    		catch (Exception e) {
    			// Any failure in the service call is wrapped, so callers only need to handle
    			// ApplicationException.
    			throw new ApplicationException(e);
    		}
    	}
     	return facilityOrg;
    }
    
    /**
     * @param imageList The imageList to set.
     */
    public void setImageList( ImageList imageList ) {
        // Setting a list here skips the lazy load; setting null forces a reload on the next get.
        this.imageList = imageList;
    }

    /**
     * Get the images for the inmate's current booking, loading them
     * the first time they are asked for.
     * 
     * @return	The image list
     * @throws ApplicationException 
     */
    public ImageList getImageList() throws ApplicationException {
    	try {
    		// The images are cached after the first load. A null result from the service is not
    		// cached, so the load is tried again on the next call.
    		if (imageList == null) {
    			BookingSearch bookSearch = new BookingSearch();
    			// With no booking set this throws NullPointerException, which the catch below
    			// wraps as an ApplicationException.
    			bookSearch.setBookingId(getBooking().getBookingId());
    			InmateServiceHelper sv = new InmateServiceHelper();
    			imageList = sv.getImages(bookSearch); 
    		}
    	}
    	catch (Exception e) {
        	throw new ApplicationException(e);
    	}
     	return imageList;
    }
/**
	 * Set the threat group information for this inmate.
	 * @param threatGroup Threat group information for the inmate.
	 */
	public void setThreatGroup(STGInfo threatGroup) {
		this.threatGroup = threatGroup;
	}
	/**
	 * Retrieve the threat group information for this inmate.
	 * @return STGInfo Threat group information for the inmate.
	 */
	public STGInfo getThreatGroup() {
		return threatGroup;
	}
}
