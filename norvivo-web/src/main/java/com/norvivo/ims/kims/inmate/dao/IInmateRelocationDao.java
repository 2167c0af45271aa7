/*
 * Declares inmate relocation record operations: lookup by inmate number alone, search with a
 * criteria object, a save that returns a record, and delete.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateRelocationInfo;
import com.norvivo.ims.kims.inmate.info.InmateRelocationList;
import com.norvivo.ims.kims.inmate.info.InmateRelocationSearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateRelocationDao {

  public InmateRelocationInfo getInmateRelocation(String inmateNumber) throws DaoException;

  public InmateRelocationList searchInmateRelocation(InmateRelocationSearch inmateRelocationSearch) throws DaoException;

  public InmateRelocationInfo saveInmateRelocation (InmateRelocationInfo inmateRelocationInfo) throws DaoException;

  /**
   * Delete declares no DaoException, while the other three methods do.
   */
  public void deleteInmateRelocation (InmateRelocationInfo inmateRelocationInfo) ;

}
