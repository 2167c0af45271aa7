package com.norvivo.core.bms.bh;

import com.norvivo.core.bms.dao.BmsDao;
import com.norvivo.core.bms.dao.PersonDAO;
import com.norvivo.core.bms.dao.PersonPhotoSignatureDAO;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.bms.info.PersonPhotoSignatureWithBLOBs;
import com.norvivo.core.bms.info.PersonSearch;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeInfo;
import com.norvivo.core.image.Image;
import com.norvivo.core.person.info.CorePersonInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service over the BMS person and photo DAOs; the DAOs come from the shared DaoManager under the
 * BMS context.
 */
public class BMSService {

	private DaoManager daoManager = CoreDaoConfig.getDaomanager();	
	
	private static Log m_logger = LogFactory.getLog(BMSService.class);
	private PersonDAO perDao;
	private PersonPhotoSignatureDAO perPhotoDao;
	
	/**
	 * BMSService()
	 * 
	 * @throws ApplicationException
	 */
	public BMSService() throws ApplicationException {

		try {			
			// Both DAOs are looked up once per service instance, and failure to get either one
			// stops construction.
			this.perDao = (PersonDAO)daoManager.getDao(PersonDAO.class, BmsDao.CONTEXT_ID_BMS);
			this.perPhotoDao = (PersonPhotoSignatureDAO)daoManager.getDao(PersonPhotoSignatureDAO.class, BmsDao.CONTEXT_ID_BMS);
		}
		catch (Exception e) {
			m_logger.error("Error initializing PersonDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * getPersonPhotograph()
	 * 
	 * @param imageId	
	 * @return the photograph, or null if none exists
	 * @throws ApplicationException
	 */		
	public Image getPersonPhotograph (String imageId) throws ApplicationException {
		

		Image returnImg = null;
		try {		
			//		 use the DAO to determine if the person has a BMSPhoto
			PersonPhotoSignatureWithBLOBs bmsPhotoSig = this.perPhotoDao.selectByPrimaryKey (imageId);
			// A record without a primary photo is treated the same as no record, so callers get
			// null in both cases.
			if ((bmsPhotoSig!=null) && (bmsPhotoSig.getPRIMARYPHOTO() != null)) {
				returnImg = new Image();
				returnImg.setImageID(bmsPhotoSig.getBMSID());
				returnImg.setImageObject(bmsPhotoSig.getPRIMARYPHOTO());
				// PICDATE is passed through as it is; a null date goes into StandardCalendar
				// unchanged.
				returnImg.setImageCaptureDate ( new StandardCalendar(bmsPhotoSig.getPICDATE()));
			} 						
		}	catch (Exception e) {
			throw new ApplicationException(e);
		}	
		return returnImg;	
	}
	
	/**
	 * getPerson()
	 * 
	 * get the Person that has the Badge specified
	 * 
	 * @param badgeNbr	this is the ERP employee number
	 * @return the person, or null if none was found
	 * @throws ApplicationException
	 */
	public Person getPerson(String badgeNbr) throws ApplicationException {
		
            
		Person bmsPerson = null;
		try 
		{
			PersonSearch bmsPersonSearch = new PersonSearch();		
			bmsPersonSearch.setShortEmployeeNbr(badgeNbr);
			List bmsPersonList = this.perDao.searchPerson(bmsPersonSearch);
			// Null and empty results both yield null.
			if (bmsPersonList==null || bmsPersonList.size()==0) {
				return bmsPerson;
			};
			if (bmsPersonList.size()==1) {
				bmsPerson = (Person)bmsPersonList.get(0);
				return bmsPerson;
			};
			
			//If at this point more than one record was returned. Sort through the list
			//find the non terminated person based on the 'is_terminated' flag.
			BeanComparator theComparator = new BeanComparator("is_terminated", new NullComparator(false));
			// Sorting happens in place on the list the DAO returned.
			Collections.sort(bmsPersonList, theComparator);
			bmsPerson = (Person)bmsPersonList.get(0);
		}
		catch (Exception e) 
		{
			throw new ApplicationException(e);
		}	
		return bmsPerson;
	}
    
    /**
     * getPersonList()
     * 
     * get the PersonList based on the employeeID list
     * 
     *
     * @param badgeNbrList 	list of ERP employee numbers
     * @return List    list of persons
     * @throws ApplicationException
     */
    public List getPersonList(ArrayList badgeNbrList) throws ApplicationException {
		
		List bmsPersonList = null;
		try 
		{
			PersonSearch bmsPersonSearch = new PersonSearch();		
			// Searches by the whole badge list in a single query; the result may hold fewer or
			// more rows than badges given.
			bmsPersonSearch.setShortEmployeeNbrList(badgeNbrList);
			bmsPersonList = this.perDao.searchPerson(bmsPersonSearch);
		}
		catch (Exception e) 
		{
			throw new ApplicationException(e);
		}	
		return bmsPersonList;
	}
	
	/**
     * findPersonByBadge()
     * 
     * get the Person from the personlist that has the Badge specified
     * 
     *
     * @param personList  List of persons
     * @param employeeBadgeNbr	the badge number to look for
     * @return the matching person, or null if none matches
     * @throws ApplicationException
     */
    public Person findPersonByBadge(List personList, String employeeBadgeNbr) throws ApplicationException {
    	// Needs a non-null list and badge number; the first person whose badge matches exactly is
    	// returned.
    	Person bmsPerson = null;
    	Iterator personIt = personList.iterator();
    	while (personIt.hasNext()) {
    		bmsPerson = (Person)personIt.next();
    		if (employeeBadgeNbr.equals(bmsPerson.getBadge_number())) {
    			return bmsPerson;
    		}
    	}
    	return null;
    }
	
	/**
	 * searchPerson()
	 * 
	 * search for the Persons that match this criteria
	 * 
	 * @param search	BMS person search object
	 * @return List
	 * @throws ApplicationException
	 */
	public List searchPerson(PersonSearch search) throws ApplicationException {
		
		List bmsPersonList = null;
		try 
		{
			bmsPersonList = this.perDao.searchPerson(search);			
		}
		catch (Exception e) 
		{
			throw new ApplicationException(e);
		}	
		return bmsPersonList;
	}
	
	/**
	 * 
	 * @param bmsPerson
	 * @return the core person built from the BMS person
	 * @throws ApplicationException
	 */	
	public CorePersonInfo transformToCorePerson(Person bmsPerson) 
	    throws ApplicationException {
		 
		CorePersonInfo corePerson = new CorePersonInfo();
		corePerson.setFirstName(bmsPerson.getFIRSTNAME());
		corePerson.setLastName(bmsPerson.getLASTNAME());
		corePerson.setMiddleName(bmsPerson.getInitial());
		corePerson.setGender(bmsPerson.getGender());
		// Slashes are removed before parsing, so "01/02/1970" is handed on as "01021970"; blank
		// dates leave the birth date unset.
		if (StringUtils.isNotBlank(bmsPerson.getBirth_date())) {
			corePerson.setBirthDate(StandardCalendar.getInstance(StringUtils.replace(bmsPerson.getBirth_date(),"/","")));
		}
		corePerson.setEyeColorDesc(bmsPerson.getEyecolor());
		corePerson.setHairColorDesc(bmsPerson.getHaircolor());
		corePerson.setHeightFeet(bmsPerson.getHeight_ft());
		corePerson.setHeightInches(bmsPerson.getHeight_in());
		// The employee info wraps corePerson and is not returned, so only what it records on
		// corePerson survives.
		EmployeeInfo empInfo = new EmployeeInfo(corePerson);
		
		// new Long on the short employee number throws NumberFormatException for a null or
		// non-numeric value; it is not wrapped in ApplicationException.
		empInfo.setEmployeeNumber(new Long (bmsPerson.getSHORT_EMPLOYEE_NUMBER()));
				
		return corePerson;
	}	
}
