/*
 * Provides one entry point to four ERP DAOs: address book master, address by date, contact phone
 * number and business unit master. The constructor fetches the shared iBATIS DaoManager and looks
 * up each DAO under the "erp" context, so every query method depends on a completed construction.
 * The query methods hand their key or search object straight to the matching DAO. Most of them log
 * any failure and rethrow it as an ApplicationException.
 */
package com.norvivo.core.erp.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.dao.AddressBookMasterDAO;
import com.norvivo.core.erp.dao.AddressByDateDAO;
import com.norvivo.core.erp.dao.BusinessUnitMasterDAO;
import com.norvivo.core.erp.dao.ContactPhoneNumberDAO;
import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.erp.info.AddressBookMasterKey;
import com.norvivo.core.erp.info.AddressByDate;
import com.norvivo.core.erp.info.AddressByDateKey;
import com.norvivo.core.erp.info.AddressByDateList;
import com.norvivo.core.erp.info.AddressByDateSearch;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterKey;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.norvivo.core.erp.info.ContactPhoneNumber;
import com.norvivo.core.erp.info.ContactPhoneNumberKey;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErpFoundationBusinessHandler {

	/**
	 * One static logger is shared by all instances and is used for both constructor failures and
	 * query failures.
	 */
	private static Log m_logger = LogFactory.getLog(ErpFoundationBusinessHandler.class);
		
	/**
	 * Comes from CoreDaoConfig and must be set before the DAO lookups in the constructor, which
	 * dereference it.
	 */
	private DaoManager daoManager;
	private AddressBookMasterDAO addressBookDao;
	private AddressByDateDAO addressByDateDao;
	private ContactPhoneNumberDAO contactPhoneNbrDao;
	private BusinessUnitMasterDAO businessUnitDao;
	private void initDaoManager() {
		this.daoManager = CoreDaoConfig.getDaomanager();
	}
	
	/**
	 * Runs initDaoManager first and then the four lookups. A lookup failure leaves no half-built
	 * handler behind, because the constructor throws.
	 */
	public ErpFoundationBusinessHandler() throws SystemException, ApplicationException {

		this.initDaoManager();

		// Any exception from the four getDao calls, including a failed cast, is logged and wrapped
		// in a SystemException. initDaoManager sits outside this block, so its own exceptions
		// propagate unwrapped.
		try {
			this.addressBookDao = (AddressBookMasterDAO) this.daoManager
			.getDao(AddressBookMasterDAO.class, "erp");
			this.addressByDateDao = (AddressByDateDAO) this.daoManager
			.getDao(AddressByDateDAO.class, "erp");
			this.contactPhoneNbrDao = (ContactPhoneNumberDAO) this.daoManager
			.getDao(ContactPhoneNumberDAO.class, "erp");
			this.businessUnitDao = (BusinessUnitMasterDAO) this.daoManager
			.getDao(BusinessUnitMasterDAO.class, "erp");
		} catch (Exception e) {
			// The same text is logged whichever of the four lookups fails, so the attached
			// exception is the only record of which DAO could not be obtained.
			m_logger.error("Error initializing AddressBookMasterDAO. ", e);
			throw new SystemException(e);
		}
	}

	/**
	 * Get the AddressBookMaster object.
	 * @param addrNbr The address number to get.
	 * @return
	 * @throws ApplicationException
	 */
	public AddressBookMaster getAddressBookMaster(Long addrNbr) throws ApplicationException {
		// Builds a key that holds only the address number. This method has no try block, so DAO
		// exceptions reach the caller unwrapped and unlogged.
		AddressBookMasterKey theKey = new AddressBookMasterKey();
		theKey.setAddressNumber(addrNbr);
		return this.addressBookDao.selectByPrimaryKey(theKey);
	}
	
	public BusinessUnitMaster getBusinessUnitMaster(BusinessUnitMasterKey key) throws SystemException, ApplicationException {
		try {
			// Like the other wrapped queries below, it catches every Exception, logs it and
			// rethrows it as an ApplicationException, even though SystemException is also
			// declared.
			return this.businessUnitDao.getBusinessUnitMaster(key);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public BusinessUnitMasterList searchBusinessUnitMaster(BusinessUnitMasterSearch search) throws SystemException, ApplicationException {
		try {
			// The importEmployees method in ErpToCoreInterchange uses this search, filtered by
			// address number, to find an employer's business units.
			return this.businessUnitDao.searchBusinessUnitMaster(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public AddressByDate getAddressByDate(AddressByDateKey key) throws SystemException, ApplicationException {
		try {
			return this.addressByDateDao.getAddressByDate(key);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Used during employee import to fetch every address row for one ERP address number.
	 */
	public AddressByDateList searchAddressByDate(AddressByDateSearch search) throws SystemException, ApplicationException {
		try {
			return this.addressByDateDao.searchAddressByDate(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public ContactPhoneNumber getContactPhoneNumber(ContactPhoneNumberKey key) throws SystemException, ApplicationException {
		try {
			return this.contactPhoneNbrDao.getContactPhoneNumber(key);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Used during employee import to fetch every phone row for one ERP address number.
	 */
	public ContactPhoneNumberList searchContactPhoneNumber(ContactPhoneNumberSearch search) throws SystemException, ApplicationException {
		try {
			return this.contactPhoneNbrDao.searchContactPhoneNumber(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Resolves a single facility number to an address number through the business unit DAO.
	 */
	public Long getFacilityAddressNumber(String facilityNbr) throws SystemException, ApplicationException {
		try {
			return this.businessUnitDao.getFacilityAddressNumber(facilityNbr);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * Batch form of getFacilityAddressNumber: the whole list goes to the DAO in one call, and its
	 * HashMap is returned as is.
	 */
	public HashMap getFacilityAddressNumberMap(List facilityNbrList) throws SystemException, ApplicationException {
		try {
			return this.businessUnitDao.getFacilityAddressNumberMap(facilityNbrList);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}		
	}
	
}
