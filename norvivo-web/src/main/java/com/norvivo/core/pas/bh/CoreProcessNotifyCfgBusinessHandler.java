package com.norvivo.core.pas.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.dao.ICoreProcessNotifyConfigDao;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigInfo;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigList;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigSearch;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleInfo;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleList;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Business handler for convenient access to the core layer services
 * for the process notification module.</p>
 *
 */

public class CoreProcessNotifyCfgBusinessHandler
implements ICoreProcessNotifyCfgBusinessHandler
{
	/////////////////////////////////////////////////////////////////
	// INSTANCE CONSTANTS DEFINITIONS
	/////////////////////////////////////////////////////////////////
	
	/**
	 * <p> Log used by the instances of this class.</p>.
	 */
	private static Log m_logger
		= LogFactory.getLog(CoreProcessNotifyCfgBusinessHandler.class);
	
	/////////////////////////////////////////////////////////////////
	// INSTANCE VARIABLES DEFINITIONS
	/////////////////////////////////////////////////////////////////
	
	/**
	 * <p> Configuration Manager to retrieve and save data using Dao for 
	 * access to data base. </p>.
	 */
	private DaoManager	daoManager			
		= CoreDaoConfig.getDaomanager();	

	
	/**
	 * <p> Established a reference to 
	 * 		CoreProcessNotifyConfig interface. </p>.
	 */
	private ICoreProcessNotifyConfigDao   	CoreProcessNotifyConfigDao			
		= null;

       
	
	/////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	/////////////////////////////////////////////////////////////////
	
	/**
	 *  <p> Creates a new CoreProcessNotifyCfgBusinessHandler object.	 
	 *	@throws ApplicationException upon any other error.
	 *</p>
	 */	
	public CoreProcessNotifyCfgBusinessHandler() 
		throws ApplicationException {
		
		// Loads the DAO
		
        try {
	
        	// The DAO comes from the default context of the manager obtained at field
        	// initialization, which runs before this body.
        	this.CoreProcessNotifyConfigDao = (ICoreProcessNotifyConfigDao) this.daoManager.getDao(ICoreProcessNotifyConfigDao.class);
	           
        } 
        catch (Exception e) {
        	// Lookup failures are logged, then wrapped, so no handler exists without a DAO.
        	m_logger.error("Error initializing CoreProcessNotifyConfigDAO. ", e);
            // Construction fails with ApplicationException instead of leaving the DAO null.
            throw new ApplicationException(e);
        }
        
		
	 } // end CoreProcessNotifyCfgBusinessHandler()

	
	/**
	 *  <p> Creates a new CoreProcessNotifyCfgBusinessHandler object.</p>
	 *  @param context the DAO context's name
	 *	@throws ApplicationException upon any other error.
	 *
	 *
	 */	
	public CoreProcessNotifyCfgBusinessHandler(String context) 
		throws ApplicationException {
		
		// Loads the DAO for the given context
        try {
        	
        	// This selects the DAO bound to the named context in the same DaoManager, rather than
        	// the default context.
        	this.CoreProcessNotifyConfigDao = (ICoreProcessNotifyConfigDao) this.daoManager.getDao(ICoreProcessNotifyConfigDao.class, context);
	           
        } 
        catch (Exception e) {
        	// The same failure handling applies as in the default constructor.
        	m_logger.error("Error initializing CoreProcessNotificationConfigDAO. ", e);
            // The caller sees ApplicationException for an unknown context as well.
            throw new ApplicationException(e);
        }

	 } // end CoreProcessNotifyCfgBusinessHandler(String)

	
	/////////////////////////////////////////////////////////////////
	// INSTANCE METHODS DEFINITIONS
	/////////////////////////////////////////////////////////////////
	
	
    /**
	 * <p>Gets the process notification configuration info object for the passed id.</p>
	 * @param notifyCfgId the process notification configuration ID.
	 * @return CoreProcessNotificationConfigInfo the process notification configuration info object for the passed id.
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigInfo getNotificationConfig(int notifyCfgId) 
		throws ApplicationException {
		
		// This stays null when the DAO finds nothing for the id.
		CoreProcessNotificationConfigInfo info
			= null;
		
		// Any DAO exception, checked or not, becomes ApplicationException.
		try {
			// search the appropriate info object for the ID
			info = CoreProcessNotifyConfigDao.getProcessNotificationConfig(notifyCfgId);

			
		} catch (Exception e) {
			// Only the exception is logged, without a message.
			m_logger.error(e);
			// The original cause is wrapped and kept.
			throw new ApplicationException(e);
		}
		// returns the info object
		return info;
	
		// end getNotificationConfig(int)
	}
	
	
	/**
	 * <p>Search process notification info list for the given search object.</p>
	 * @param search the search object.
	 * @return CoreProcessNotificationConfigList the process notification info list for the search object.     
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigList searchNotificationConfig(CoreProcessNotificationConfigSearch search) 
		throws ApplicationException {
		
		// search using the dao object
		
		try {
			
			// The search object is passed to the DAO unchanged. Any filtering rules live in the
			// DAO mapping.
			return CoreProcessNotifyConfigDao.getProcessNotificationConfigs(search);
			
		} catch (Exception e) {
			// Search failures are logged and wrapped.
			m_logger.error(e);
			// The cause is preserved in the wrapper.
			throw new ApplicationException(e);
		}
			
		// end searchNotificationConfig(CoreProcessNotificationConfigSearch)
	}

	
	/**
	 * <p>Save or update the given process notification info.</p>
	 * @param info the process notification info to be persisted.
	 * @return CoreProcessNotificationConfigInfo the persisted process notification info.
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigInfo saveNotificationConfig(CoreProcessNotificationConfigInfo info)
		throws ApplicationException {

		// The returned object is whatever the DAO returns, which may differ from the passed info.
		try {
			// save the passed info object
			CoreProcessNotificationConfigInfo savedInfo
				= null;
			
			// This covers both insert and update, as decided by the DAO.
			savedInfo = CoreProcessNotifyConfigDao.saveProcessNotificationConfig(info);
		    
			
			// May be null if the DAO returns null.
			return savedInfo;
			
		} catch (Exception e) {
			// Save failures are logged and wrapped.
			m_logger.error(e);
			// The cause is preserved in the wrapper.
			throw new ApplicationException(e);
		}
		
		// end saveNotificationConfig(CoreProcessNotificationConfigInfo)
	}

	
	/**
	 * <p>Save or update the given process notification info list.</p>
	 * @param infos the process notification info list to be persisted.
	 * @return CoreProcessNotificationConfigList the persisted process notification info list.     
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigList saveNotificationConfigs(CoreProcessNotificationConfigList infos)
		throws ApplicationException {
	    		
		// Items are saved one at a time with no shared transaction here, so a failure midway
		// leaves the earlier items saved.
		try {			
			// save each info form the passed info list
			CoreProcessNotificationConfigList savedList
				= new CoreProcessNotificationConfigList();

			
			// Every element must be a CoreProcessNotificationConfigInfo, or the cast throws and is
			// wrapped as ApplicationException.
			CoreProcessNotificationConfigInfo info
				= null;

			// Reused for each item in the loop.
			CoreProcessNotificationConfigInfo savedInfo
				= null;
			
			// A null list throws NullPointerException, which is wrapped as ApplicationException.
			for (Object obj: infos) {
			   // This cast is unchecked until runtime.
			   info
			   	= (CoreProcessNotificationConfigInfo)obj;
			   
			   // Going through the single-item save applies its wrapping to each item.
			   savedInfo = saveNotificationConfig(info);
		        
			   // add the just saved info if has id.
			   if (savedInfo != null && savedInfo.getNotifyCfgId() != null) {
			       // Only items that come back with an id are kept, so the result can be shorter
			       // than the input.
			       savedList.add(savedInfo);
			   }
			}
			
			// The result is a new list, and the input list is not modified.
			return savedList;
			
		} catch (Exception e) {
			// The whole batch fails with one ApplicationException.
			m_logger.error(e);
			// A nested ApplicationException can be wrapped again here.
			throw new ApplicationException(e);
		}
			
		// end saveNotificationConfigs(CoreProcessNotificationConfigList)
	}    

	
	/**
	 * <p>Delete from the system the process notification info for the given id.</p>
	 * @param notifyCfgId the process notification ID.
	 * @return CoreProcessNotificationConfigInfo the process notification info deleted from the system.
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigInfo deleteNotificationConfig(int notifyCfgId) 
		throws ApplicationException {
		
		// delete process notification info for the passed id
		
		try {
			
			// The lookup runs before the delete below, so the returned value is the record as it
			// was before deletion.
			CoreProcessNotificationConfigInfo oldInfo = getNotificationConfig(notifyCfgId);
			CoreProcessNotifyConfigDao.deleteProcessNotificationConfig(notifyCfgId);
			
			// return the deleted object (old info)
			return oldInfo;
		
			
		} catch (Exception e) {
			// Failures from either the delete or the lookup are wrapped.
			m_logger.error(e);
			// The cause is preserved in the wrapper.
			throw new ApplicationException(e);
		}
		
		// end deleteNotificationConfig(int)
	}

	
	/**
	 * <p>Delete from the system the process notification info list.</p>
	 * @param infos the list to be removed from the system.
	 * @return CoreProcessNotificationConfigList infos the process notification info list.     
	 * 
	 */
	@Override
	public CoreProcessNotificationConfigList deleteNotificationConfigs(CoreProcessNotificationConfigList infos)
		throws ApplicationException {
	
		// delete each info form the passed info list

		try {			

			// Holds one entry per input item, including any nulls returned by the delete.
			CoreProcessNotificationConfigList deletedList
				= new CoreProcessNotificationConfigList();
			
			// Reused for each item in the loop.
			CoreProcessNotificationConfigInfo info
				= null;
			
			// Deletes run one by one, so a failure leaves earlier deletions done.
			for (Object obj: infos) {
			   // Every element must be a CoreProcessNotificationConfigInfo.
			   info
			   	= (CoreProcessNotificationConfigInfo)obj;
			   // A null id throws NullPointerException on intValue, which fails the whole batch.
			   deletedList.add(deleteNotificationConfig(info.getNotifyCfgId().intValue()));
			}
			
			// The result has the same length as the input.
			return deletedList;
			
		} catch (Exception e) {
			// Failures are logged and wrapped.
			m_logger.error(e);
			// The cause is preserved in the wrapper.
			throw new ApplicationException(e);
		}		
		
		// end deleteNotificationConfigs(CoreProcessNotificationConfigList)
	}
	
	
	/**
	 * <p> Gets the process notification configuration rule info object for the passed id.</p>.
	 * @param cfgRuleId the process notification configuration rule ID.
	 * @return CoreProcessNotifyCfgRuleInfo the process notification configuration rule info object for the passed id.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleInfo getNotifyCfgRule(int cfgRuleId) 
		throws ApplicationException {

		// This stays null when no rule has the id.
		CoreProcessNotifyCfgRuleInfo info
			= null;
	
		// DAO exceptions become ApplicationException.
		try {

			// The lookup is by primary id only.
			info = CoreProcessNotifyConfigDao.getProcessNotifyCfgRule(cfgRuleId);

		} catch (Exception e) {
			// Only the exception is logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}

		// May be null.
		return info;
		
		// end getNotifyCfgRule(int)
	}
	
	
	/**
     * <p> Search process notification rule objects for the given search filter.</p>.
	 * @param search the search object.
	 * @return CoreProcessNotifyCfgRuleList the process notification rule list for the search object.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleList searchNotifyCfgRule(CoreProcessNotifyCfgRuleSearch search) 
		throws ApplicationException {

	
		// The search is delegated unchanged.
		try {
			
			// search using the dao object
			return CoreProcessNotifyConfigDao.getProcessNotifyCfgRules(search);
			
		} catch (Exception e) {
			// Failures are logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}
		
		// end searchNotifyCfgRule(CoreProcessNotifyCfgRuleSearch)
	}

	
	/**
	 * <p>Save or update the passed process notification rule info object.</p>.
	 * @param info the process notification rule info to be persisted.
	 * @return CoreProcessNotifyCfgRuleInfo the persisted process notification rule info.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleInfo saveNotifyCfgRule(CoreProcessNotifyCfgRuleInfo info) 
		throws ApplicationException {
		
		// The DAO decides whether this is an insert or an update.
		try {
			// save the passed info object
			CoreProcessNotifyCfgRuleInfo savedInfo
				= null;
			
			// The returned instance may differ from the input.
			savedInfo = CoreProcessNotifyConfigDao.saveProcessNotifyCfgRule(info);
		
	        // May be null.
	        return savedInfo;
			
		} catch (Exception e) {
			// Failures are logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}
		
		// end saveNotifyCfgRule(CoreProcessNotifyCfgRuleInfo)
	}


	
	/**
	 * <p>Save or update the given process notification rule info list.</p>.
	 * @param infos the process notification rule info list to be persisted.
	 * @return CoreProcessNotifyCfgRuleList the persisted notification info list.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleList saveNotifyCfgRules(CoreProcessNotifyCfgRuleList infos) 
		throws ApplicationException {


		// There is no shared transaction, so a partial failure keeps earlier saves.
		try {			
			// save each info form the passed info list
			CoreProcessNotifyCfgRuleList savedList
				= new CoreProcessNotifyCfgRuleList();
						
			// Each element must be a CoreProcessNotifyCfgRuleInfo.
			CoreProcessNotifyCfgRuleInfo info
				= null;
			
			// Reused for each item in the loop.
			CoreProcessNotifyCfgRuleInfo savedInfo
				= null;
			
			// A null list fails the batch.
			for (Object obj: infos) {
			   // This cast is unchecked until runtime.
			   info
			   	= (CoreProcessNotifyCfgRuleInfo)obj;
			   
			   // save the given info
			   savedInfo = saveNotifyCfgRule(info);

			   // add the just saved info if has id.
			   if (savedInfo != null && savedInfo.getCfgRuleId() != null) {	
			       // Only rules that have an id after saving are kept.
			       savedList.add(savedInfo);
			   }
			}
			  
			
			// This is a new list, and the input is unchanged.
			return savedList;
			
		} catch (Exception e) {
			// Failures are logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}
		
		// end saveNotifyCfgRules(CoreProcessNotifyCfgRuleList)
	}

	
	/**
	 * <p>Delete from the system the process notification rule info for the given id.</p>.
	 * @param cfgRuleId the process notification rule ID.
	 * @return CoreProcessNotifyCfgRuleInfo the process notification rule info deleted from the system.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleInfo deleteNotifyCfgRule(int cfgRuleId) 
		throws ApplicationException {

	
		// The lookup runs first, then the delete.
		try {
			
			CoreProcessNotifyCfgRuleInfo oldInfo = getNotifyCfgRule(cfgRuleId);
			// Deletion is by id only.
			CoreProcessNotifyConfigDao.deleteProcessNotifyCfgRule(cfgRuleId);
			
			// return the deleted object (old info)
			return oldInfo;
	
			
		} catch (Exception e) {
			// Failures are logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}
		
		// end deleteNotifyCfgRule(int)
	}
	
	/**
	 * <p>Delete from the system the process notification rule info list.</p>.
	 * @param infos the process notification rule list to be removed from the system.
	 * @return CoreProcessNotifyCfgRuleList infos the process notification rule info list.
	 * 
	 */
	@Override
	public CoreProcessNotifyCfgRuleList deleteNotifyCfgRules(CoreProcessNotifyCfgRuleList infos) 
		throws ApplicationException {
	
		
		// Deletes run individually, with no rollback of earlier ones.
		try {			
			
			// Holds one entry per input item.
			CoreProcessNotifyCfgRuleList deletedList
				= new CoreProcessNotifyCfgRuleList();
			
			// Reused for each item in the loop.
			CoreProcessNotifyCfgRuleInfo info
				= null;

			// A null list fails the batch.
			for (Object obj: infos) {
			   // A null rule id throws on intValue and fails the whole batch.
			   info
			   	= (CoreProcessNotifyCfgRuleInfo)obj;
			   
			   // delete the existing info
			   deletedList.add(deleteNotifyCfgRule(info.getCfgRuleId().intValue()));
			}
			
			// The result has the same length as the input.
			return deletedList;
			
		} catch (Exception e) {
			// Failures are logged.
			m_logger.error(e);
			// The cause is wrapped.
			throw new ApplicationException(e);
		}
		
		// end deleteNotifyCfgRules(CoreProcessNotifyCfgRuleList)
	}

		
	
	// end CoreProcessNotifyCfgBusinessHandler
}
