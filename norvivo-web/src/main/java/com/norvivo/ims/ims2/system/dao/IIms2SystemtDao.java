package com.norvivo.ims.ims2.system.dao;

import com.norvivo.ims.ims2.system.info.JlocatInfo;
import com.norvivo.ims.ims2.system.info.JlocatList;
import com.norvivo.ims.ims2.system.info.JlocatSearch;
import com.ibatis.dao.client.DaoException;

/**
 * DAO interface for system (Jlocat) data.
 */
public interface IIms2SystemtDao
{
	
	/**
	 * Get an instance of Jlocat populated with data from the specified Jlocat ID.
	 * @param id
	 * 
	 * @return Instance of Jlocat
	 */
	public JlocatInfo getJlocat(String id)
			throws DaoException;
	
	/**
	 * Get a list of Jlocat data based on the specified search criteria.
	 * 
	 * @param search
	 * 
	 * @return JlocatList
	 */
	public JlocatList searchJlocat(
			JlocatSearch search)
			throws DaoException;

}
