/*
 * Gives callers one entry point to the inmate records of a single facility. The constructor maps
 * the facility code to a DAO context name and fetches one DAO per record kind from the shared
 * DaoManager; the methods that touch data then delegate to those DAOs. Composite reads and writes
 * combine the master record with its sales and ledger-entry lists, all keyed by inmate number, and
 * saveInmate ends by reading the composite back through getInmate. Most methods log any exception
 * and rethrow it wrapped in ApplicationException, while failures during construction surface as
 * SystemException.
 */
package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.kims.inmate.dao.IAdmittanceLogDao;
import com.norvivo.ims.kims.inmate.dao.IInmateAuthorizedVisitorDao;
import com.norvivo.ims.kims.inmate.dao.IInmateMasterDao;
import com.norvivo.ims.kims.inmate.dao.IInmatePayDao;
import com.norvivo.ims.kims.inmate.dao.IInmateRelocationDao;
import com.norvivo.ims.kims.inmate.dao.IInmateSalesDao;
import com.norvivo.ims.kims.inmate.dao.IInmateStayDao;
import com.norvivo.ims.kims.inmate.dao.IInmateVisitationHistoryDao;
import com.norvivo.ims.kims.inmate.dao.IInmateWorkDao;
import com.norvivo.ims.kims.inmate.dao.ILedgerEntryDao;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateList;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmateMasterList;
import com.norvivo.ims.kims.inmate.info.InmateSalesSearch;
import com.norvivo.ims.kims.inmate.info.InmateSearch;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntrySearch;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business handler for inmate data of a single facility.
 */
public class InmateBusinessHandler implements IInmateBusinessHandler {
	
	/**
	 * Static, so one logger serves every handler instance; each catch block below logs through it
	 * before rethrowing.
	 */
	private static Log m_logger = LogFactory.getLog(InmateBusinessHandler.class);
	/**
	 * Set by initDaoManager at the start of the constructor, before the facility lookup, and used
	 * only there to resolve the DAO fields.
	 */
	private DaoManager daoManager;
	private String m_facility;	// the facility to which this business handler belongs
	
	/**
	 * Each DAO below is assigned once in the constructor, using the context name looked up for the
	 * facility, and only read afterwards.
	 */
	private IInmateMasterDao inmateMasterDao;
	private IInmatePayDao inmatePayDao;
	private IInmateAuthorizedVisitorDao inmateAuthorizedVisitorDao;
	private IInmateRelocationDao inmateRelocationDao;
	private IInmateSalesDao inmateSalesDao;
	private IInmateStayDao inmateStayDao;
	private ILedgerEntryDao ledgerEntryDao;
	private IInmateVisitationHistoryDao inmateVisitationHistoryDao;
	private IAdmittanceLogDao admittanceLogDao;
	private IInmateWorkDao inmateWorkDao;
	
	private void initDaoManager() {
		daoManager = CoreDaoConfig.getDaomanager();
	}
	/**
	 * contextMap - map a facility id to its context
	 */
	private static Map contextMap = new HashMap();
	static {
		// Keys are matched exactly against the string passed to the constructor, so case matters:
		// "lac" finds no context and construction fails.
		contextMap.put("OTRCK", "ims.kims.inmate.otrck");
		contextMap.put("LAC",   "ims.kims.inmate.lac");
		contextMap.put("MAC",   "ims.kims.inmate.mac");
	}
	/**
	 * @param facility
	 */
	public InmateBusinessHandler(String facility) throws SystemException, ApplicationException {
		// Runs outside the try, so an exception from CoreDaoConfig reaches the caller as thrown
		// rather than wrapped in SystemException.
		initDaoManager();
		m_facility = facility;
		try {
			String context = (String)contextMap.get(facility);
			// The ApplicationException raised here is caught by the catch below and rethrown as
			// SystemException, so a caller passing "XYZ" receives SystemException.
			if (context == null) {
				throw new ApplicationException("Facility context not defined in contextMap");
			}
			inmateMasterDao = (IInmateMasterDao) daoManager.getDao(IInmateMasterDao.class, context);
			inmatePayDao = (IInmatePayDao) daoManager.getDao(IInmatePayDao.class, context);
			inmateAuthorizedVisitorDao = (IInmateAuthorizedVisitorDao) daoManager.getDao(IInmateAuthorizedVisitorDao.class, context);
			inmateRelocationDao = (IInmateRelocationDao) daoManager.getDao(IInmateRelocationDao.class, context);
			inmateSalesDao = (IInmateSalesDao) daoManager.getDao(IInmateSalesDao.class, context);
			inmateStayDao = (IInmateStayDao) daoManager.getDao(IInmateStayDao.class, context);
			ledgerEntryDao = (ILedgerEntryDao) daoManager.getDao(ILedgerEntryDao.class, context);
			inmateVisitationHistoryDao = (IInmateVisitationHistoryDao) daoManager.getDao(IInmateVisitationHistoryDao.class, context);
		    admittanceLogDao = (IAdmittanceLogDao) daoManager.getDao(IAdmittanceLogDao.class, context);
		    inmateWorkDao = (IInmateWorkDao) daoManager.getDao(IInmateWorkDao.class, context);
			
		} catch(Exception e) {
			// Any failure while resolving a DAO also ends up here, so a handler is either fully
			// initialized or never returned.
			m_logger.error("Error initializing IInmateDao. ", e);
			throw new SystemException(e);
		}
	}
	/**
	 * @param inmateInfo
	 * @return
	 */
	@Override
	public Inmate saveInmate(Inmate inmateInfo) throws SystemException, ApplicationException {
		Inmate returnInfo = new Inmate();
		try {
			InmateMasterInfo inInfo = inmateInfo.getInmateMaster();
			// Either filing institution, in any case (for example "otrfile"), is stored as "OCCC".
			// The change is made on the master object taken from inmateInfo. A null institution
			// throws NullPointerException here, which the catch turns into ApplicationException.
			if (inInfo.getCurrentInstitution().equalsIgnoreCase("OTRFILE") ||
					inInfo.getCurrentInstitution().equalsIgnoreCase("OCCCFILE")) {
				inInfo.setCurrentInstitution("OCCC");
			}
			// inInfo is replaced by what the DAO returns, and that object's inmate number keys the
			// sales and ledger writes that follow.
			inInfo = inmateMasterDao.saveInmateMaster(inInfo);
			
			// save inmate sales
			inmateSalesDao.saveInmateSales(inInfo.getInmateNumber(), inmateInfo.getInmateSalesList());
			// save ledger entry
			ledgerEntryDao.saveLedgerEntry(inInfo.getInmateNumber(), inmateInfo.getLedgerEntryList());
			// Re-reads the master record, sales and ledger so the result reflects what was stored.
			// An ApplicationException from getInmate is wrapped a second time by the catch below.
			return getInmate(inInfo.getInmateNumber());
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	/**
	 * @param inmateNumber
	 * @return
	 */
	@Override
	public Inmate getInmate(String inmateNumber) throws SystemException, ApplicationException {
		Inmate returnInmate = new Inmate();
		try {
			// The number is set before any read, so it is present even if the master lookup finds
			// nothing.
			returnInmate.setInmateNumber(inmateNumber);
			// Reads run in order master, sales, ledger, and a failure in any of them aborts the
			// whole read with ApplicationException.
			returnInmate.setInmateMaster(inmateMasterDao.getInmateMaster(inmateNumber));
			InmateSalesSearch salesSearch = new InmateSalesSearch();
			salesSearch.setInmateNumber(inmateNumber);
			returnInmate.setInmateSalesList(inmateSalesDao.searchInmateSales(salesSearch));
			LedgerEntrySearch transSearch = new LedgerEntrySearch();
			transSearch.setInmateNumber(inmateNumber);
			returnInmate.setLedgerEntryList(ledgerEntryDao.searchLedgerEntry(transSearch));
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		return returnInmate;
	}
	/**
	 * @param inmateSearch
	 * @return
	 */
	@Override
	public InmateList searchInmates(InmateSearch inmateSearch) throws SystemException, ApplicationException {
		// Every inmate whose master record matches the master search, read as getInmate reads it.
		try {
			InmateList inmateList = new InmateList();
			// Only the master search criteria are used; sales and ledger lists are not filtered by
			// the search.
			InmateMasterList masterList = inmateMasterDao.searchInmateMaster(inmateSearch.getInmateMasterSearch());
			// Each master row costs three further DAO reads through getInmate, so the cost grows
			// with the number of matches.
			for (int i = 0; i < masterList.size(); i++) {
				inmateList.add(getInmate(((InmateMasterInfo) masterList.get(i)).getInmateNumber()));
			}
			return inmateList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	/**
	 * @param inmateInfo
	 */
	@Override
	public void removeInmate(Inmate inmateInfo) throws SystemException, ApplicationException {
		// do nothing
	}
	
	/**
	 * @param inmateNumber
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public Double getInmateBalance(String inmateNumber) throws SystemException, ApplicationException {
			try {
				// Passes the DAO's Double through unchanged, including null if the DAO returns
				// one.
				return inmateMasterDao.getInmateBalance(inmateNumber);
			} catch (Exception e) {
				m_logger.error(e);
				throw new ApplicationException(e);
			}
	}
	/**
	 * @param inmateNumber
	 * @param inmateBalance
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public Integer updateInmateBalance(String inmateNumber, Double inmateBalance) throws SystemException, ApplicationException {
		try {
			// The Integer comes straight from the DAO's update call.
			return inmateMasterDao.updateInmateBalance(inmateNumber, inmateBalance);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	/**
	 * @param ledgerEntryInfo
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public LedgerEntryInfo saveLedgerEntry(LedgerEntryInfo ledgerEntryInfo) throws SystemException, ApplicationException {
		try {
			return ledgerEntryDao.saveLedgerEntry(ledgerEntryInfo);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param inmateVisitationHistoryInfo
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public InmateVisitationHistoryInfo saveInmateVisitationHistory(InmateVisitationHistoryInfo inmateVisitationHistoryInfo) throws SystemException, ApplicationException {
		try {
			return inmateVisitationHistoryDao.saveInmateVisitationHistory(inmateVisitationHistoryInfo);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param inmateAuthorizedVisitorInfo
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public InmateAuthorizedVisitorInfo saveInmateAuthorizedVisitor(InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo) throws SystemException, ApplicationException {
		try {
			return inmateAuthorizedVisitorDao.saveInmateAuthorizedVisitor(inmateAuthorizedVisitorInfo);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public InmateMasterInfo getInmateMaster(String inmateNumber) throws SystemException, ApplicationException {
		try {
			return inmateMasterDao.getInmateMaster(inmateNumber);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public InmateMasterInfo saveInmateMaster(InmateMasterInfo inmateInfo) throws SystemException, ApplicationException {
		try {
			InmateMasterInfo savedInfo = inmateMasterDao.saveInmateMaster(inmateInfo);
			// Only a non-null save result triggers the ledger lookup; a null is returned to the
			// caller as is.
			if (savedInfo != null) {
				initializeLedger(savedInfo.getInmateNumber());
			}			
			return savedInfo;			
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		
	}
	
	// looks up the inmate's beginning balance ("BBAL") ledger entries
	private void initializeLedger(String inmateNumber) {
		// Both filters are set on one search object, so only entries for this inmate that carry
		// that transaction code match.
		LedgerEntrySearch transSearch = new LedgerEntrySearch();
	    transSearch.setInmateNumber(inmateNumber);
	    transSearch.setTransactionCode("BBAL");
	    ledgerEntryDao.searchLedgerEntry(transSearch);
	}
	
	/**
	 * @return
	 */
	public String getFacility() {
		return m_facility;
	}
}
