/*
 * Reads and writes admittance log records through named statements inherited from CoreSqlMapDao.
 * The single lookup and the list search both run "getAdmittanceLog", so the fields set on the
 * search object decide which rows match. Saving first runs "getAdmittanceLogCount" on the record,
 * then calls the private insert or update helper.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogInfo;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogList;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class AdmittanceLogSqlMapDao extends CoreSqlMapDao implements
		IAdmittanceLogDao {

	public AdmittanceLogSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

  /**
   * Fills a search object from the five key values. Hour and minute are primitives, so they are
   * passed even when zero.
   */
  public AdmittanceLogInfo getAdmittanceLog(String inmateId, String identifyNumber, String inOutFlag,
                                            int hour, int minute) throws DaoException {
		AdmittanceLogSearch search = new AdmittanceLogSearch();
    search.setInmateId (inmateId);
    search.setIdentifyNumber (identifyNumber);
    search.setInOutFlag (inOutFlag);
    search.setHour (hour);
    search.setMinute (minute);

		AdmittanceLogInfo info = (AdmittanceLogInfo) queryForObject(
				"getAdmittanceLog", search);
		return info;
	}

	public AdmittanceLogList searchAdmittanceLog(AdmittanceLogSearch search)
			throws DaoException {
		AdmittanceLogList list = new AdmittanceLogList();
		list.addAll(queryForList("getAdmittanceLog", search));
		return list;
	}

	/**
	 * A count of zero means no row matches the record, so it is inserted; any other count, such as
	 * 1, leads to an update instead. The object passed in is the one returned.
	 */
	public AdmittanceLogInfo saveAdmittanceLog(AdmittanceLogInfo info)
			throws DaoException {
    //retrieve the count of the record in question
    Integer count = (Integer) queryForObject("getAdmittanceLogCount", info);

    // insert a new record, otherwise update the existing one
    if (count.intValue() == 0)
      insertAdmittanceLog(info);
    else
      updateAdmittanceLog(info);

		return info;
	}

	public void deleteAdmittanceLog(AdmittanceLogInfo info) {
		delete("deleteAdmittanceLog", info);
	}

	private void insertAdmittanceLog(AdmittanceLogInfo info)
			throws DaoException {
		insert("insertAdmittanceLog", info);
	}

	private void updateAdmittanceLog(AdmittanceLogInfo info)
			throws DaoException {
		update("updateAdmittanceLog", info);
	}

}
