package com.norvivo.core.erp.hr.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.dao.EmployeeMasterDAO;
import com.norvivo.core.erp.hr.dao.InjuryIllnessCaseMasterDAO;
import com.norvivo.core.erp.hr.dao.JobInformationDAO;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * ErpHRBusinessHandler reference implementation for access to all ERP HR information maintained by the Erp Human
 * Resources system
 * 
 */
public class ErpHRBusinessHandler {

	private static Log m_logger = LogFactory.getLog(ErpHRBusinessHandler.class);

	private DaoManager daoManager = CoreDaoConfig.getDaomanager();
	private InjuryIllnessCaseMasterDAO injuryIllnessDao;
	private EmployeeMasterDAO employeeDao;
	private JobInformationDAO jobInfoDao;

	/**
	 * ErpHRBusinessHandler default constructor
	 */
	public ErpHRBusinessHandler()
			throws ApplicationException {
		// All three DAOs are fetched together; if any one fails the constructor throws, so no
		// partly built handler exists.
		try {
			injuryIllnessDao = (InjuryIllnessCaseMasterDAO) daoManager.getDao(InjuryIllnessCaseMasterDAO.class, "erp");
			employeeDao = (EmployeeMasterDAO) daoManager.getDao(EmployeeMasterDAO.class, "erp");
			jobInfoDao = (JobInformationDAO) daoManager.getDao(JobInformationDAO.class, "erp");
		}
		catch (Exception e) {
			m_logger.error("Error initializing dao. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Gets the InjuryIllnessCaseMaster attribute of the ErpHRBusinessHandler object. This method should only be used if
	 * the primary key of the InjuryIllnessCaseMaster object is already known. Otherwise consider calling this
	 * implementation's method searchInjuryIllnessCaseMaster
	 * 
	 * @param crit InjuryIllnessCaseMasterKey
	 * @return resulting InjuryIllnessCaseMaster object
	 * @throws ApplicationException on error or Exception
	 */
	public InjuryIllnessCaseMaster getInjuryIllnessCaseMaster(InjuryIllnessCaseMasterKey crit)
			throws ApplicationException {
		try {
			return injuryIllnessDao.getInjuryIllnessCaseMaster(crit);
		}
		catch (Exception e) {
			// Only the exception is logged, with no message, and it is then rethrown wrapped.
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Search returns matching InjuryIllnessCaseMasterList based on the specified search criteria.
	 * 
	 * @param crit Criteria to select InjuryIllnessCaseMaster object from the database
	 * @return List of selected InjuryIllnessCaseMaster objects
	 * @throws ApplicationException on error or Exception
	 */
	public InjuryIllnessCaseMasterList searchInjuryIllnessCaseMaster(InjuryIllnessCaseMasterSearch crit)
			throws ApplicationException {
		try {
			return injuryIllnessDao.searchInjuryIllnessCaseMaster(crit);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Gets the EmployeeMaster attribute of the ErpHRBusinessHandler object. This method should only be used if the
	 * primary key of the EmployeeMaster object is already known. Otherwise consider calling this implementation's method
	 * searchEmployeeMaster
	 * 
	 * @param employeeKey EmployeeMasterKey
	 * @return resulting EmployeeMaster object
	 * @throws ApplicationException on error or Exception
	 */
	public EmployeeMaster getEmployeeMaster(EmployeeMasterKey employeeKey)
			throws ApplicationException {
		try {
			return employeeDao.getEmployeeMaster(employeeKey);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Search returns matching EmployeeMasterList based on the specified search criteria for employee information.
	 * 
	 * @param crit Criteria to select EmployeeMaster object from the database
	 * @return List of selected Employee objects
	 * @throws ApplicationException on error or Exception
	 */
	public EmployeeMasterList searchEmployeeMaster(EmployeeMasterSearch crit)
			throws ApplicationException {
		try {
			return employeeDao.searchEmployeeMaster(crit);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Gets the JobInformation attribute of the ErpHRBusinessHandler object. This method should only be used if the
	 * primary key of the JobInformation object is already known. Otherwise consider calling this implementation's method
	 * searchJobInformation
	 * 
	 * @param crit JobInformationKey
	 * @return resulting JobInformation object
	 * @throws ApplicationException on error or Exception
	 */
	public JobInformation getJobInformation(JobInformationKey crit)
			throws ApplicationException {
		try {
			return jobInfoDao.getJobInformation(crit);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Search returns matching JobInformationList based on the specified search criteria.
	 * 
	 * @param crit Criteria to select JobInformation object from the database
	 * @return List of selected JobInformation objects
	 * @throws ApplicationException on error or Exception
	 */
	public JobInformationList searchJobInformation(JobInformationSearch crit)
			throws ApplicationException {
		try {
			return jobInfoDao.searchJobInformation(crit);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Search returns matching file number list based on the specified search criteria.
	 * 
	 * @param search Criteria to select a list of full file numbers from partial values maintained by the database
	 * @return a list of String objects containing the search return
	 * @throws ApplicationException on error or Exception
	 */
	public List searchInjuryIllnessCaseFileNumbers(InjuryIllnessCaseMasterSearch search)
			throws ApplicationException {
		try {
			// Expands partial file numbers from the search into full file numbers.
			return injuryIllnessDao.searchInjuryIllnessCaseFileNumbers(search);
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Builds a path of the form /Employee/xxx/yyy/zzz/{employeeID}/ from the zero-padded nine digit employee ID.
	 */
	public String generateEmployeeReference(String employeeID)
			throws ApplicationException {

		StringBuffer docLibSB = new StringBuffer();
		// Trimming comes before padding so that spaces do not count toward the nine digits.
		employeeID = StringUtils.trim(employeeID);
		String paddedEmployeeId = employeeID;
		// For example "12345" becomes "000012345", giving /Employee/000/012/345/12345/. The last
		// segment keeps the unpadded ID.
		paddedEmployeeId = StringUtils.leftPad(paddedEmployeeId, 9, "0");

		docLibSB.append("/Employee/");
		// The three-character segments split the ID into directory levels; an ID longer than nine
		// characters is not padded, and only its first nine characters feed these segments.
		docLibSB.append(StringUtils.substring(paddedEmployeeId, 0, 3));
		docLibSB.append("/");
		docLibSB.append(StringUtils.substring(paddedEmployeeId, 3, 6));
		docLibSB.append("/");
		docLibSB.append(StringUtils.substring(paddedEmployeeId, 6, 9));
		docLibSB.append("/");
		// The trimmed ID is appended as given, without the zero padding.
		docLibSB.append(employeeID);
		docLibSB.append("/");

		return docLibSB.toString();
	}

}
