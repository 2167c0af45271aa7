/*
 * Declares inmate master record operations keyed by inmate number, plus reading and writing an
 * inmate's balance as a Double.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmateMasterList;
import com.norvivo.ims.kims.inmate.info.InmateMasterSearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateMasterDao {

	public InmateMasterInfo getInmateMaster(String inmateNumber)
			throws DaoException;

	public InmateMasterList searchInmateMaster(
			InmateMasterSearch inmateMasterSearch) throws DaoException;

	public InmateMasterInfo saveInmateMaster(InmateMasterInfo inmateMasterInfo)
			throws DaoException;

	public void deleteInmateMaster(
			InmateMasterInfo inmateMasterInfo) throws DaoException;

  /// Inmate balance methods
	public Double getInmateBalance(String inmateNumber)
			throws DaoException;

	/**
	 * The implementation returns the number of rows the update statement changed, so zero means no
	 * row matched the inmate number.
	 */
	public Integer updateInmateBalance(String inmateNumber, Double balance)
			throws DaoException;

}
