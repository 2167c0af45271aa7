/*
 * Reads and writes inmate master records keyed by inmate number through statements inherited from
 * CoreSqlMapDao, and also reads or sets an inmate's balance on its own. The balance methods pass a
 * HashMap of named values, while the record methods pass search or info objects. Saving counts
 * matching rows with "getInmateMasterCount" and then inserts or updates. Only the insert path
 * trims the inmate number.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateMasterInfo;
import com.norvivo.ims.kims.inmate.info.InmateMasterList;
import com.norvivo.ims.kims.inmate.info.InmateMasterSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

public class InmateMasterSqlMapDao extends CoreSqlMapDao implements
		IInmateMasterDao {

	public InmateMasterSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

  public Double getInmateBalance(String inmateNumber) throws DaoException {
    Map parms = new HashMap();

    // The key "inmateNumber" must match the parameter name that the mapped statement reads.
    parms.put ("inmateNumber", inmateNumber);

    Double balance =
        (Double) queryForObject("getInmateBalance", parms);

    return balance;
  }

  public Integer updateInmateBalance(String inmateNumber, Double inmateBalance) throws DaoException {
    Map parms = new HashMap();

    // The statement reads its values under the keys "inmateNumber" and "balance", so these names
    // must match the SQL map.
    parms.put ("inmateNumber", inmateNumber);
    parms.put ("balance", inmateBalance);

    int rowsUpdated = update("updateInmateBalance", parms);

    // Returns the row count from update, for example 1 when one inmate row changed and 0 when none
    // matched.
    return new Integer(rowsUpdated);
  }


  public InmateMasterInfo getInmateMaster(String inmateNumber) throws DaoException {
		InmateMasterSearch inmateMasterSearch = new InmateMasterSearch();
    inmateMasterSearch.setInmateNumber (inmateNumber);

		InmateMasterInfo inmateMasterInfo = (InmateMasterInfo) queryForObject(
				"getInmateMaster", inmateMasterSearch);
		return inmateMasterInfo;
	}

	public InmateMasterList searchInmateMaster(InmateMasterSearch inmateMasterSearch)
			throws DaoException {
		InmateMasterList inmateMasterList = new InmateMasterList();
		inmateMasterList.addAll(queryForList("getInmateMaster", inmateMasterSearch));
		return inmateMasterList;
	}

	public InmateMasterInfo saveInmateMaster(InmateMasterInfo inmateMasterInfo)
			throws DaoException {
    //retrieve the count of the record in question
    Integer count = (Integer) queryForObject("getInmateMasterCount", inmateMasterInfo);

    // insert a new record, otherwise update the existing one
    if (count.intValue() == 0)
      insertInmateMaster(inmateMasterInfo);
    else
      updateInmateMaster (inmateMasterInfo);

		return inmateMasterInfo;
	}

	public void deleteInmateMaster(InmateMasterInfo inmateMasterInfo) {
		delete("deleteInmateMaster", inmateMasterInfo);
	}

	private void insertInmateMaster(InmateMasterInfo inmateMasterInfo)
			throws DaoException {
    // Trims the inmate number before inserting, so " 1234 " is stored as "1234". The trim changes
    // the caller's object, which saveInmateMaster then returns. The inmate number must not be null
    // here, or trim throws NullPointerException.
    if (inmateMasterInfo != null) {
      inmateMasterInfo.setInmateNumber (inmateMasterInfo.getInmateNumber().trim());
    }
    insert("insertInmateMaster", inmateMasterInfo);
	}

	private void updateInmateMaster(InmateMasterInfo inmateMasterInfo)
			throws DaoException {
		update("updateInmateMaster", inmateMasterInfo);
	}

}
