/*
 * Declares operations on inmate pay records, where one record is addressed by inmate number, pay
 * year, pay period and pay sequence.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmatePayInfo;
import com.norvivo.ims.kims.inmate.info.InmatePayList;
import com.norvivo.ims.kims.inmate.info.InmatePaySearch;
import com.ibatis.dao.client.DaoException;

public interface IInmatePayDao {

  /**
   * Year, period and sequence are boxed Integer values, so the signature allows null for them.
   */
  public InmatePayInfo getInmatePay(String inmateNumber, Integer payYear,
                                    Integer payPeriod, Integer paySequence) throws DaoException;

  public InmatePayList searchInmatePay(InmatePaySearch InmatePaySearch) throws DaoException;

  public InmatePayInfo saveInmatePay (InmatePayInfo InmatePayInfo) throws DaoException;

  public void deleteInmatePay (InmatePayInfo InmatePayInfo) ;

}
