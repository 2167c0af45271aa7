/*
 * Marks DAOs of the "ims" context, adding that context's identifier to the core DAO contract.
 */
package com.norvivo.ims.dao;

import com.norvivo.core.common.dao.ICoreDao;

public interface IMSDao extends ICoreDao {

  public static final String CONTEXT_ID_IMS = "ims";

}
