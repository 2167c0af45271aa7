/*
 * Implements the interaction service layer by passing each call to an IInteractionDao taken from
 * the shared iBATIS DaoManager. Most calls log any error and rethrow it wrapped in
 * ApplicationException. The list forms of save and delete loop over the single-item versions.
 * Beyond the interface, it builds and inserts audit records from a user profile and reads an
 * interaction's audit list. A static helper fills employee name, job and department text on a list
 * of interactions using one batched employee search. Each instance keeps only the DAO reference
 * set in its constructor.
 */
package com.norvivo.core.erp.hr.interaction.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.interaction.dao.IInteractionDao;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.erp.hr.interaction.info.IInteractionList;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.info.InteractionAudit;
import com.norvivo.core.erp.hr.interaction.info.InteractionAuditList;
import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfig;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigList;
import com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionBusinessHandler implements IInteractionBusinessHandler {

	/**
	 * A single static logger is shared by all instances.
	 */
	static private Log m_logger = LogFactory.getLog(InteractionBusinessHandler.class);

	/**
	 * Field initializers run before the constructor body, so daoManager is already set when either
	 * constructor calls getDao.
	 */
	private DaoManager daoManager = CoreDaoConfig.getDaomanager();
	/** Data access object for persistance operation for interaction table. */
	private IInteractionDao interactionDao;

	/**
	 * default constructor
	 */
	public InteractionBusinessHandler() throws ApplicationException {

		// A failed DAO lookup is logged and rethrown as ApplicationException, so no instance is
		// returned with the lookup unattempted.
		try {
			this.interactionDao = (IInteractionDao) daoManager
					.getDao(IInteractionDao.class);
		} catch (Exception e) {
			m_logger.error("Error initializing InteractionDAO. ", e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @param context
	 * @throws ApplicationException
	 */
	public InteractionBusinessHandler(String context) throws ApplicationException {

		try {
			// Same as the default constructor, except the DaoManager is asked for the DAO
			// registered under the named context.
			this.interactionDao = (IInteractionDao) daoManager.getDao(
					IInteractionDao.class, context);
		} catch (Exception e) {
			m_logger.error("Error initializing InteractionDao. ", e);
			throw new ApplicationException(e);
		}
	}

	public IInteractionList search(InteractionSearch search) throws ApplicationException {

		IInteractionList infos = null;

		try {
			// The DAO's list is returned as is; any exception is logged and wrapped.
			infos = this.interactionDao.search(search);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

		return infos;
	}

	public IInteraction get(Long interactionId) throws ApplicationException {

		try {

			return this.interactionDao.get(interactionId);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public IInteraction save(Interaction info) throws ApplicationException {

		try {

			return this.interactionDao.save(info);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public IInteractionList save(InteractionList infos) throws ApplicationException {

		IInteractionList savedList = new InteractionList();

		try {
			// Each element is cast to Interaction, so a different type raises ClassCastException,
			// which is wrapped as ApplicationException. A failure stops the loop, and nothing here
			// undoes the saves already made.
			Iterator it = infos.iterator();

			while (it.hasNext()) {
				Interaction info = (Interaction) it.next();
				IInteraction returnInfo = save(info);
				// The check reads the id of the input object, not of returnInfo. A new item
				// appears in the result only if the DAO has set an id on the object passed in.
				if (info != null && info.getInteractionId() != null) {
					savedList.add(returnInfo);
				}
			}

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}

		return savedList;
	}

	public IInteraction delete(Long interactionId) throws ApplicationException {

		try {

			// Deletes first, then returns whatever the DAO's get yields for that same id
			// afterwards.
			this.interactionDao.delete(interactionId);

			return get(interactionId);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public IInteractionList delete(InteractionList infos) throws ApplicationException {

		try {
			// Each id goes through the single delete in order. The first failure stops the loop,
			// and earlier deletes are not undone here.
			IInteractionList deletedList = new InteractionList();

			Iterator it = infos.iterator();

			while (it.hasNext()) {
				IInteraction info = (Interaction) it.next();
				deletedList.add(delete(info.getInteractionId()));
			}

			return deletedList;

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public InteractionTypeConfig getInteractionTypeConfig(
			Integer interactionTypeConfigId) throws ApplicationException {
		try {

			return this.interactionDao
					.getInteractionTypeConfig(interactionTypeConfigId);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * 
	 * @see com.norvivo.core.erp.hr.interaction.bh.IInteractionBusinessHandler#searchInteractionTypeConfig(com.norvivo.core.erp.hr.interaction.info.InteractionTypeConfigSearch)
	 */
	public InteractionTypeConfigList searchInteractionTypeConfig(
			InteractionTypeConfigSearch search) throws ApplicationException {
		try {

			return this.interactionDao.searchInteractionTypeConfig(search);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public InteractionTypeConfigList getInteractionTypeConfigList()
			throws ApplicationException {
		try {

			return this.interactionDao.getInteractionTypeConfigList();

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig typeConfig)
			throws ApplicationException {
		try {

			return this.interactionDao.saveInteractionTypeConfig(typeConfig);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public InteractionTypeConfig deleteInteractionTypeConfig(Integer interactionTypeConfigId)
			throws ApplicationException {
		try {

			return this.interactionDao
					.deleteInteractionTypeConfig(interactionTypeConfigId);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * @param interactionId
	 * @return
	 * @throws ApplicationException 
	 */
	public InteractionAuditList getInteractionAuditList(Long interactionId) throws ApplicationException {
		try {
			// Unlike the interface methods, an error here is wrapped without being logged.
			return this.interactionDao.getInteractionAuditList(interactionId);

		} catch (Exception se) {
			throw new ApplicationException(se);
		}
	}

	/**
	 * @param activityType
	 * @param user
	 * @param interactionId
	 */
	public void addInteractionAudit(String activityType, UserProfileInfo user, Long interactionId)
			throws ApplicationException {
		// There is no try/catch here, so an exception from building or inserting the audit
		// propagates unwrapped and unlogged.
		InteractionAudit theAudit = buildInteractionAudit (activityType, user, interactionId);
		
		this.interactionDao.insertInteractionAudit(theAudit);
	}

	/**
	 * @param activityType
	 * @param user
	 * @param interactionId
	 * @return
	 * @throws ApplicationException 
	 */
	private InteractionAudit buildInteractionAudit(String activityType, UserProfileInfo user, 
			Long interactionId) throws ApplicationException {
		
		// user is dereferenced at once, so a null user throws NullPointerException. The timestamp
		// is a new StandardCalendar created at build time.
		InteractionAudit audit = new InteractionAudit();
		
		audit.setCreatedBy(user.getLoginName());
		audit.setInteractionId(interactionId);
		audit.setActivityType(activityType);
		audit.setActivityTimestamp(new StandardCalendar());
		// Two actor slots are filled with literal type labels: slot 1 takes the login name and
		// slot 2 the employee number.
		audit.setActorId1Type("USERID");
		audit.setActorId1(user.getLoginName());
		audit.setActorId2Type("CCANBR");
		audit.setActorId2(user.getEmployeeNbr());
		audit.setActorFullName(user.getFullName());
		// The role is set only when the profile carries an employee; otherwise it stays unset.
		if (user.getEmployee() != null) {
			audit.setActorRole(user.getEmployee().getCurrentJobInformation().getDescription());
		}
		
		return audit;
	}


	/**
	 * @param interaction
	 * @param status
	 * @return
	 * @throws ApplicationException 
	 * @see com.norvivo.core.erp.hr.interaction.bh.IInteractionBusinessHandler#saveInteractionStatus(com.norvivo.core.erp.hr.interaction.info.Interaction, java.lang.String)
	 */
	public IInteraction saveInteractionStatus(Interaction interaction, String status) throws ApplicationException {
		// The passed object is changed before saving, so the caller's instance keeps the new
		// status even if save then throws.
		interaction.setInteractionStatus(status);
		return save(interaction);
	}

	/**
	 * Works in two passes over the list: first it collects distinct employee ids, then it runs one
	 * employee search and matches each interaction back to its result. For example, interactions
	 * with employee ids 5, 5 and null produce the search list [5] and one search call, and both
	 * id-5 rows receive that employee's name.
	 */
	public static void loadEmployeeProps(InteractionList list) throws ApplicationException {
		try {
			// A null or empty list returns at once, without any lookup.
			if (list != null  && list.size() != 0) {
				EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
				
				empSearch.setAddressNumberList(new ArrayList<Long>());
				
				for (Iterator it = list.iterator(); it.hasNext();) {
					Interaction interaction = (Interaction) it.next();
					
					if (interaction.getEmployeeId() != null) {
						// The id is turned into a Long so it matches both the ArrayList<Long>
						// search list and findByAddressNumber.
						addEmpIdToSearch(empSearch, new Long(interaction.getEmployeeId().longValue()));
					}
				}
				
				// If no interaction had an employee id, the method stops before the service call.
				if (empSearch.getAddressNumberList().size() == 0) {
					return;
				}
				
				ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
				EmployeeMasterList empList = hrSH.searchEmployeeMaster(empSearch);

				for (Iterator it = list.iterator(); it.hasNext();) {
					Interaction interaction = (Interaction) it.next();
					
					if (interaction.getEmployeeId() != null) {
						// An id missing from the search results leaves that interaction unchanged.
						EmployeeMaster emp = empList.findByAddressNumber(new Long(interaction.getEmployeeId().longValue()));
						
						if (emp != null) {
							interaction.setEmployeeAlphaName(emp.getFormattedName());
							// The job description is set only when current job information exists;
							// the department description is set regardless.
							if (emp.getCurrentJobInformation() != null) {
								interaction.setJobCodeIdDesc(emp.getCurrentJobInformation().getFormattedDescription());
							}
							interaction.setDepartmentDesc(emp.getFormattedHomeCostCenterDesc());
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is wrapped without logging, and fields already filled on earlier
			// interactions stay filled.
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Keeps the id list free of duplicates using a linear contains check, so the total cost grows
	 * with the square of the number of distinct ids. Null ids are skipped.
	 */
	protected static void addEmpIdToSearch(EmployeeMasterSearch empSearch, Long empId) {
		if (empId != null && !empSearch.getAddressNumberList().contains(empId)) {
			empSearch.getAddressNumberList().add(empId);
		}
	}
}
