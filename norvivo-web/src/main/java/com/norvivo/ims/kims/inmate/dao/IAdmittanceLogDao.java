/*
 * Declares the admittance log data operations that AdmittanceLogSqlMapDao implements: keyed
 * lookup, search, save and delete.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.AdmittanceLogInfo;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogList;
import com.norvivo.ims.kims.inmate.info.AdmittanceLogSearch;
import com.ibatis.dao.client.DaoException;

public interface IAdmittanceLogDao {

  public AdmittanceLogInfo getAdmittanceLog(String inmateId, String identifyNumber, String inOutFlag,
                                            int hour, int minute) throws DaoException;

  public AdmittanceLogList searchAdmittanceLog(AdmittanceLogSearch admittanceLogSearch) throws DaoException;

  /**
   * Returns the record it was given after inserting or updating it, depending on whether a
   * matching row already exists.
   */
  public AdmittanceLogInfo saveAdmittanceLog (AdmittanceLogInfo AdmittanceLogInfo) throws DaoException;

  public void deleteAdmittanceLog (AdmittanceLogInfo AdmittanceLogInfo) ;

}
