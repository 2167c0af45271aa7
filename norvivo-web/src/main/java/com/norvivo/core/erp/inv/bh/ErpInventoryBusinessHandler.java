/*
 * Gives callers item and GL code lookups. It fetches the shared iBATIS DaoManager from
 * CoreDaoConfig, resolves both DAO implementations by interface in the constructor, and delegates
 * each query to one of them. Constructor lookup failures surface as SystemException.
 */
package com.norvivo.core.erp.inv.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.inv.dao.IErpInvGlCodesDao;
import com.norvivo.core.erp.inv.dao.IErpItemDao;
import com.norvivo.core.erp.inv.info.ErpInvGlCodesList;
import com.norvivo.core.erp.inv.info.ErpItemList;
import com.norvivo.core.erp.inv.info.ErpItemSearch;
import com.ibatis.dao.client.DaoManager;

public class ErpInventoryBusinessHandler {
	
		private DaoManager daoManager;
		private IErpItemDao jdeItemDao;
		private IErpInvGlCodesDao glDao;

		private void initDaoManager()
		{
			this.daoManager = CoreDaoConfig.getDaomanager();
		}
		
		public ErpInventoryBusinessHandler()throws SystemException,ApplicationException
		{
			// Must run before the getDao calls. It sits outside the try, so an exception from
			// CoreDaoConfig reaches the caller unwrapped.
			initDaoManager();
			
			try
			{
				this.jdeItemDao = (IErpItemDao) daoManager.getDao(IErpItemDao.class);	
				this.glDao = (IErpInvGlCodesDao) daoManager.getDao(IErpInvGlCodesDao.class);	
			}
			catch (Exception e)
			{
				throw new SystemException(e);
			}		
		}
		
		public ErpItemList getJdeItem(final ErpItemSearch search) throws SystemException, ApplicationException {	
			
			try
			{ErpItemList jList = this.jdeItemDao.getJdeItem(search);
				{
					return jList;
				}
			}
			catch (Exception e)
			{
				// Any exception from the DAO, including its declared DaoException, is rethrown
				// wrapped in an ApplicationException. A null search is passed through unchecked.
				throw new ApplicationException(e);
			}
		}
		
		public ErpInvGlCodesList getGlCodes() throws SystemException, ApplicationException {	
			
			try
			{ErpInvGlCodesList glList = this.glDao.getGlCodes();
				{
					return glList;
				}
			}
			catch (Exception e)
			{
				throw new ApplicationException(e);
			}
		}
		

}
