/*
 * Serves person lookups from a BMSService. Search criteria are upper-cased into a BMS
 * PersonSearch, and each BMS person becomes an ACPerson whose badge carries the BMS ids, a border
 * color chosen by security code, and facility, hire date and title attributes. Access is set to
 * denied when the person is flagged denied or terminated. Every public method wraps failures in
 * ApplicationException.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.bms.bh.BMSService;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.bms.info.PersonSearch;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BMSACService implements ACPersonServiceI {
	private static Log m_logger = LogFactory.getLog(BMSACService.class);
	
	// *********************
	// INSTANCE VARIABLES
	// *********************
	private BMSService badgeService = new BMSService();

	// *********************
	// CONSTRUCTOR
	// *********************

	public BMSACService() throws ApplicationException {
		super();
	}

	// *********************
	// PUBLIC METHODS
	// *********************
	public Image getPersonPhotograph(String imageId) throws ApplicationException {
		try {
			return getBadgeService().getPersonPhotograph(imageId);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public ACPerson getACPerson(String personId) throws ApplicationException {
		try {
			Person bmsPerson = getBadgeService().getPerson(personId);
			if ( bmsPerson == null ) {
				return null;
			} else {
				ACPerson acPerson = transformPerson(bmsPerson);
				// The photo is looked up by BMSID, the same value used as the badge id.
				acPerson.getCorePerson().setPhotograph(getPersonPhotograph(bmsPerson.getBMSID()));
				return acPerson;
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public ACPersonList searchPerson(ACPersonSearch search) throws ApplicationException {
		try {
			ACPersonList returnList = new ACPersonList();
			
			PersonSearch bmsPersonSearch = new PersonSearch();
			// Blank name and licence fields stay unset, and the birth date is passed only when
			// valid, as text in the pattern "mm/dd/yyyy".
			bmsPersonSearch.setMaxResults(search.getMaxResults());
			if ( StringUtils.isNotEmpty(search.getPersonFirstName()) ) {
				bmsPersonSearch.setFirstName(search.getPersonFirstName().toUpperCase());
			}
			if ( StringUtils.isNotEmpty(search.getPersonLastName()) ) {
				bmsPersonSearch.setLastName(search.getPersonLastName().toUpperCase());
			}
			if ( StringUtils.isNotEmpty(search.getPersonAltIdDLNbr()) ) {
				bmsPersonSearch.setDriverLicenseNbr(search.getPersonAltIdDLNbr().toUpperCase());
			}
			if ( (search.getPersonBirthDate() != null ) && (search.getPersonBirthDate().isValid()) ) {
				bmsPersonSearch.setBirthDate(search.getPersonBirthDate().getDateAsString("mm/dd/yyyy"));
			}
	
			List bmsPersonList = getBadgeService().searchPerson(bmsPersonSearch);
			// No matches gives null, not an empty list, and ACService.searchPerson passes that
			// null on to its caller.
			if ( (bmsPersonList == null) || (bmsPersonList.size() == 0) ) {
				return null;
			}
			for (Iterator it = bmsPersonList.iterator(); it.hasNext();) {
				returnList.add(transformPerson((Person) it.next()));
			}			
			
			return returnList;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	// *********************
	// PRIVATE METHODS
	// *********************

	private ACPerson transformPerson(Person bmsPerson) throws ApplicationException {
		ACPerson acPerson = new ACPerson();
		acPerson.setSourceSystem("BMS");

		CorePersonInfo corePerson = getBadgeService().transformToCorePerson(bmsPerson);
		acPerson.setCorePerson(corePerson);

		acPerson.setPersonNbr(bmsPerson.getBMSID());
		// SHORT_EMPLOYEE_NUMBER must parse as a long; otherwise NumberFormatException is thrown
		// and the public caller wraps it.
		acPerson.setPersonId(new Long (bmsPerson.getSHORT_EMPLOYEE_NUMBER()));
		acPerson.getAssignedBadge().setSourceSystem("BMS");
		acPerson.getAssignedBadge().setBadgeID(bmsPerson.getBMSID());
		acPerson.getAssignedBadge().setBadgeNbr(bmsPerson.getSHORT_EMPLOYEE_NUMBER());

		// A null or unlisted security code, such as "05", falls through to the black default.
		if ("01".equals(bmsPerson.getSecurity_code())) {
			// Security Code 01 - Red Border
			acPerson.getAssignedBadge().setBadgeColor("#990000");
		} else if ("02".equals(bmsPerson.getSecurity_code())) {
			// Security Code 02 - Green Border
			acPerson.getAssignedBadge().setBadgeColor("#009900");
		} else if ("03".equals(bmsPerson.getSecurity_code())) {
			// Security Code 03 - Blue Border
			acPerson.getAssignedBadge().setBadgeColor("#0066CC");
		} else if ("04".equals(bmsPerson.getSecurity_code())) {
			// Security Code 04 - Purple Border
			acPerson.getAssignedBadge().setBadgeColor("#4D0099");
		} else {
			// default
			acPerson.getAssignedBadge().setBadgeColor("#000000");
		}
		// Facility "North" with shared service "yes" gives "North/SS"; a null facility gives an
		// empty string even when the service is shared.
		StringBuffer facDesc = new StringBuffer();
		if (bmsPerson.getFacility_name() != null) {
			facDesc.append(bmsPerson.getFacility_name());
			if ("YES".equalsIgnoreCase(bmsPerson.getShared_service())) {
				facDesc.append("/SS");
			}
		}
		acPerson.getAssignedBadge().setAttribute1(facDesc.toString());
		acPerson.getAssignedBadge().setAttribute2(bmsPerson.getRecent_hire_date());
		acPerson.getAssignedBadge().setAttribute3(bmsPerson.getPERSONS_TITLE());
		
		// Access is only ever turned off here; otherwise the ACPerson's own default stands.
		if ( stringToBoolean(bmsPerson.getDeniedaccess()) ) {
			acPerson.setAccessGranted(false);
		}
		
		if ( stringToBoolean(bmsPerson.getIs_terminated()) ) {
			acPerson.setAccessGranted(false);
		}
		
		return acPerson;
	}

	/**
	 * True for "true" in any case, "Y" or "YES"; null, blank, "1" and "no" give false.
	 */
	private boolean stringToBoolean(String aString) {
		if ( 
			StringUtils.isNotBlank(aString)
			&&
			(
				Boolean.valueOf(aString)
					||
				(
					(aString.equalsIgnoreCase("Y"))
					||
					(aString.equalsIgnoreCase("YES"))
				)
			)
		) {
			return true;
		} else {
			return false;
		}
	}

	public void setBadgeService(BMSService badgeService) {
		this.badgeService = badgeService;
	}

	public BMSService getBadgeService() {
		return badgeService;
	}
}
