/*
 * Business layer over ICountTransactionDao for count transactions, used for searches, saves,
 * verification saves, daily entry and pop sheet lists, totals and last-transaction lookups. The
 * constructor fetches the DAO from the shared DaoManager. Each public method then makes one DAO
 * call and returns its result unchanged, including a null. Any exception from the DAO is logged
 * and rethrown wrapped in an ApplicationException with the original as its cause, so callers deal
 * with one checked type.
 */
package com.norvivo.ims.popcount.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.dao.ICountTransactionDao;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the Business Layer for Population Count Transaction Class
 * 
 * 
 */
public class CountTransactionBusinessHandler {

	private static Log m_logger = LogFactory
			.getLog(PopcountBusinessHandler.class);
	private DaoManager daoManager;
	private ICountTransactionDao countTransDao;

	{
		// This instance initializer runs before the constructor body, so daoManager is already set
		// when getDao is called.
		daoManager = CoreDaoConfig.getDaomanager();
	}

	/**
	 * If the DAO cannot be obtained, construction fails with an ApplicationException and no
	 * handler object is produced.
	 */
	public CountTransactionBusinessHandler() throws ApplicationException {
		try {
			this.countTransDao = (ICountTransactionDao) daoManager
					.getDao(ICountTransactionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing PopcountDao. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * This method performs a search Count Transactions .
	 * 
	 * @param bSearch
	 * @throws ApplicationException
	 */
	public CountTransactionList searchCountTransactions(
			CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList;
		try {
			// The search object is passed through unchanged, so filtering depends entirely on the
			// DAO's query.
			pList = countTransDao.searchCountTransactions(bSearch);
			return pList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * This method saves countTransactionList
	 * 
	 * @param list
	 * @param user
	 * @throws ApplicationException
	 */
	public void saveCountTransactions(CountTransactionList list,
			UserProfileInfo user) throws ApplicationException {
		try {
			// The user profile goes to the DAO with the list, so the DAO can record who saved it.
			countTransDao.saveCountTransactions(list, user);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return;
	}

	/**
	 * This method is used to save verified count transactions
	 * 
	 * @param list
	 * @param user
	 * @throws ApplicationException
	 */
	public void saveVerfiyCountTransactions(CountTransactionList list,
			UserProfileInfo user) throws ApplicationException {
		try {
			// This call goes to the verification save on the DAO rather than to
			// saveCountTransactions, although both take the same list and user.
			countTransDao.saveVerifyCountTransactions(list, user);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return;
	}
	
	/**
	 * This method retrieves the list generated for entering daily count sheet records
	 * @param bSearch
	 * @return
	 * @throws ApplicationException 
	 */
	public CountTransactionList getDailyPopcountEntryList(CountTransactionSearch bSearch)throws ApplicationException {
		CountTransactionList pList;
		try {
			// The new empty list is replaced by whatever the DAO returns on the next line, so an
			// empty result depends on the DAO and not on this line.
			pList = new CountTransactionList();
			pList = countTransDao.getDailyPopcountEntryList(bSearch);
			return pList;
			
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * This method retrives Daily Records for Pop Sheet Generation
	 * @param bSearch
	 * @return
	 * @throws ApplicationException
	 */
	public CountTransactionList getPopSheetRecords(CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList;
		try {
			pList = new CountTransactionList();
			// Returns the DAO's daily pop sheet rows as given, with no sorting or filtering here.
			pList = countTransDao.getPopSheetRecords(bSearch);
			return pList;
			
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * This method retrives Records for Pop Sheet reports
	 * @param bSearch
	 * @return
	 * @throws ApplicationException
	 */
	public CountTransactionList getPopSheetReportRecords(CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList;
		try {
			pList = new CountTransactionList();
			pList = countTransDao.getPopSheetReportRecords(bSearch);
			return pList;
			
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * This method is used to retrieve the total count of transactions
	 * @param bSearch
	 * @return
	 * @throws ApplicationException
	 */
	public Integer getTotalTransactions(CountTransactionSearch bSearch)throws ApplicationException{
			
		// The initial zero is never returned: success returns the DAO's value and failure throws.
		Integer count = new Integer("0");
		 try { 
			 count = countTransDao.getTotalTransactions(bSearch);
			 return count;
		} catch (Exception e) {
			
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The facility id is a primitive int, so a caller cannot pass null; the returned date may be
	 * null if the DAO finds none.
	 */
	public StandardCalendar getLastTransactionDate(int facilityId)
			throws ApplicationException {
		StandardCalendar lastDate = null;
		try {
			lastDate = countTransDao.getLastTransactionDate(facilityId);
			return lastDate;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	
	public String getLastTransactionEditUser(CountTransactionSearch bSearch)throws ApplicationException{
		
		String editUser = null;
		try {
			// Returns the edit user exactly as the DAO reports it, which may be null.
			editUser = countTransDao.getLastTransactionEditUser(bSearch);
			return editUser;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public CountTransactionList getCountTransactions(
			CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList = null;
		try {
			pList = countTransDao.getCountTransactions(bSearch);
			return pList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public CountTransactionList getDistinctTransactionTypes(
			CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList = null;
		try {
			pList = countTransDao.getDistinctTransactionTypes(bSearch);
			return pList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public CountTransactionList getCountTransactionsTotals(
			CountTransactionSearch bSearch) throws ApplicationException {
		CountTransactionList pList = null;
		try {
			pList = countTransDao.getCountTransactionsTotals(bSearch);
			return pList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Takes no search argument; any total is whatever the DAO computes across facilities.
	 */
	public Integer getFacilityCapacities()throws ApplicationException{

		Integer totalCapacity = null;
		try {
			totalCapacity = countTransDao.getFacilityCapacities();
			return totalCapacity;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

}
// end CountTransactionBusinessHandler
