/*
 * Declares inmate stay record operations, where one record is addressed by institute, area, unit,
 * wing and bed, the same location fields that ICotInventoryDao uses.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateStayInfo;
import com.norvivo.ims.kims.inmate.info.InmateStayList;
import com.norvivo.ims.kims.inmate.info.InmateStaySearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateStayDao {

  public InmateStayInfo getInmateStay(String institute, String area, String unit, String wing,
                                      String bed) throws DaoException;

  public InmateStayList searchInmateStay(InmateStaySearch inmateStaySearch) throws DaoException;

  public InmateStayInfo saveInmateStay (InmateStayInfo inmateStayInfo) throws DaoException;

  /**
   * Delete is the only method here without a DaoException clause.
   */
  public void deleteInmateStay (InmateStayInfo inmateStayInfo) ;

}
