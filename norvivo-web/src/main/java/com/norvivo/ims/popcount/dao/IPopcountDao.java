/*
 * Declares the data access operations for daily population counts per facility and customer:
 * searching, saving a list for a user, listing facilities to remind, and population report
 * records.
 */
package com.norvivo.ims.popcount.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.info.PopcountSearch;
import com.ibatis.dao.client.DaoException;

public interface IPopcountDao  {

	public PopcountList searchPopcount( PopcountSearch search ) throws DaoException;

	public void saveCustomerPopcount( PopcountList list,UserProfileInfo user ) throws DaoException;

	public PopcountList getFacilitiesTobeReminded() throws DaoException;

	public PopcountList getPopulationReportRecords(String reportByDesc, StandardCalendar reportBeginDate) throws DaoException;
	
}
