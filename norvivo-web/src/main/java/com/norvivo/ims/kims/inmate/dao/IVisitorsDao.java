/*
 * Declares visitor record operations, where one visitor is addressed by institute and visitor
 * number, with search, save and delete over the same record type.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.VisitorsInfo;
import com.norvivo.ims.kims.inmate.info.VisitorsList;
import com.norvivo.ims.kims.inmate.info.VisitorsSearch;
import com.ibatis.dao.client.DaoException;

public interface IVisitorsDao {

  public VisitorsInfo getVisitors(String institute, String visitorNumber) throws DaoException;

  public VisitorsList searchVisitors(VisitorsSearch visitorsSearch) throws DaoException;

  public VisitorsInfo saveVisitors (VisitorsInfo visitorsInfo) throws DaoException;

  public void deleteVisitors (VisitorsInfo visitorsInfo)  throws DaoException;

}
