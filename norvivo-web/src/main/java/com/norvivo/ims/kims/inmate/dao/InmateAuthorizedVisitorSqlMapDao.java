/*
 * Reads and writes an inmate's authorized visitor records through statements inherited from
 * CoreSqlMapDao, keyed by identify number and ssn. Lookup and search share the
 * "getInmateAuthorizedVisitor" statement. A list-based save replays edits made to an
 * InmateAuthorizedVisitorList: it deletes the list's removed objects, then saves each remaining
 * entry, filling in the inmate number where an entry has none. Each single save runs
 * "getInmateAuthorizedVisitorCount" before choosing the private insert or update helper.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorInfo;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorList;
import com.norvivo.ims.kims.inmate.info.InmateAuthorizedVisitorSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;

public class InmateAuthorizedVisitorSqlMapDao extends CoreSqlMapDao implements
		IInmateAuthorizedVisitorDao {

	public InmateAuthorizedVisitorSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

  /**
   * The ssn is a primitive long, so it is always set on the search, even when it is zero.
   */
  public InmateAuthorizedVisitorInfo getInmateAuthorizedVisitor(String identifyNumber, long ssn) throws DaoException{
		InmateAuthorizedVisitorSearch inmateAuthorizedVisitorSearch = new InmateAuthorizedVisitorSearch();
    inmateAuthorizedVisitorSearch.setIdentifyNumber (identifyNumber);
    inmateAuthorizedVisitorSearch.setSsn (ssn);

		InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo = (InmateAuthorizedVisitorInfo) queryForObject(
				"getInmateAuthorizedVisitor", inmateAuthorizedVisitorSearch);
		return inmateAuthorizedVisitorInfo;
	}

	public InmateAuthorizedVisitorList searchInmateAuthorizedVisitor(InmateAuthorizedVisitorSearch inmateAuthorizedVisitorSearch)
			throws DaoException {
		InmateAuthorizedVisitorList inmateAuthorizedVisitorList = new InmateAuthorizedVisitorList();
		inmateAuthorizedVisitorList.addAll(queryForList("getInmateAuthorizedVisitor", inmateAuthorizedVisitorSearch));
		return inmateAuthorizedVisitorList;
	}
  /**
   * Batch save for one inmate, not declared on IInmateAuthorizedVisitorDao. A null list returns at
   * once, and an empty one does nothing. Removals run before saves, so an entry that is removed
   * and then re-added with the same key is deleted and then inserted again.
   */
  public void saveInmateAuthorizedVisitor(String InmateNumber, InmateAuthorizedVisitorList inmateAuthorizedVisitorInfoArray)
      throws DaoException {

    if (inmateAuthorizedVisitorInfoArray == null) {
      return;
    }

    InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo = null;

    // dealing with the deleted inmate authorized visitor records
    List deletList = inmateAuthorizedVisitorInfoArray.getRemovedObjects();
    if (deletList != null && deletList.size() > 0) {
      Iterator it = deletList.iterator();
      while (it.hasNext()) {
        inmateAuthorizedVisitorInfo = (InmateAuthorizedVisitorInfo)it.next();
        // Removed entries with no identify number are skipped rather than sent to the delete
        // statement.
        if (inmateAuthorizedVisitorInfo.getIdentifyNumber() != null) {
          deleteInmateAuthorizedVisitor (inmateAuthorizedVisitorInfo);
        }
      }
    }

    // dealing with the creating or updating inmate authorized visitor records
    if (inmateAuthorizedVisitorInfoArray != null && inmateAuthorizedVisitorInfoArray.size() > 0) {
      Iterator it = inmateAuthorizedVisitorInfoArray.iterator();
      while (it.hasNext()) {
        inmateAuthorizedVisitorInfo = (InmateAuthorizedVisitorInfo)it.next();
        // first check to see if there's an identify number
        if (inmateAuthorizedVisitorInfo.getIdentifyNumber() == null) {
          // An entry added without an identify number takes the InmateNumber argument before its
          // count query runs. For example, a new visitor entry gets the owning inmate's number,
          // and the caller's object is changed in place.
          inmateAuthorizedVisitorInfo.setIdentifyNumber(InmateNumber);
        }

        saveInmateAuthorizedVisitor(inmateAuthorizedVisitorInfo);
      }
    }

  }
	/**
	 * Used both by callers and by the batch save for each entry. A count of zero inserts, and any
	 * other value updates.
	 */
	public InmateAuthorizedVisitorInfo saveInmateAuthorizedVisitor(InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo)
			throws DaoException {
    //retrieve the count of the record in question
    Integer count = (Integer) queryForObject("getInmateAuthorizedVisitorCount", inmateAuthorizedVisitorInfo);

    // insert a new record, otherwise update the existing one
    if (count.intValue() == 0)
      insertInmateAuthorizedVisitor(inmateAuthorizedVisitorInfo);
    else
      updateInmateAuthorizedVisitor(inmateAuthorizedVisitorInfo);

		return inmateAuthorizedVisitorInfo;
	}

	public void deleteInmateAuthorizedVisitor(
			InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo) {
		delete("deleteInmateAuthorizedVisitor", inmateAuthorizedVisitorInfo);
	}

	private void insertInmateAuthorizedVisitor(
			InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo)
			throws DaoException {
    insert("insertInmateAuthorizedVisitor", inmateAuthorizedVisitorInfo);
	}

	private void updateInmateAuthorizedVisitor(
			InmateAuthorizedVisitorInfo inmateAuthorizedVisitorInfo)
			throws DaoException {
		update("updateInmateAuthorizedVisitor", inmateAuthorizedVisitorInfo);
	}

}
