/*
 * Declares visitation history operations, where one record is addressed by institute, user name, a
 * date given as separate year, month and day, and an identify number.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryList;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistorySearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateVisitationHistoryDao {

  /**
   * The date parts are primitive ints, so a lookup always supplies all three. The parameter order
   * is institute, user name, year, month, day, then identify number.
   */
  public InmateVisitationHistoryInfo getInmateVisitationHistory(String institute, String userName,
                                                                int year, int month, int day,
                                                                String identifyNumber) throws DaoException;

  public InmateVisitationHistoryList searchInmateVisitationHistory(InmateVisitationHistorySearch inmateVisitationHistorySearch) throws DaoException;

  public InmateVisitationHistoryInfo saveInmateVisitationHistory (InmateVisitationHistoryInfo inmateVisitationHistoryInfo) throws DaoException;

  public void deleteInmateVisitationHistory (InmateVisitationHistoryInfo inmateVisitationHistoryInfo) throws DaoException;

}
