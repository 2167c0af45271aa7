/*
 * Declares inmate work record operations, where one record is addressed by inmate number,
 * institute, work code and a number of hours.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateWorkInfo;
import com.norvivo.ims.kims.inmate.info.InmateWorkList;
import com.norvivo.ims.kims.inmate.info.InmateWorkSearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateWorkDao {

  /**
   * Hours are passed as a primitive double alongside the three string key values.
   */
  public InmateWorkInfo getInmateWork(String inmateNumber, String whatInstitute,
                                      String whatWorkCode, double whatHours) throws DaoException;

  public InmateWorkList searchInmateWork(InmateWorkSearch inmateWorkSearch) throws DaoException;

  public InmateWorkInfo saveInmateWork (InmateWorkInfo InmateWorkInfo) throws DaoException;

  public void deleteInmateWork (InmateWorkInfo InmateWorkInfo) ;

}
