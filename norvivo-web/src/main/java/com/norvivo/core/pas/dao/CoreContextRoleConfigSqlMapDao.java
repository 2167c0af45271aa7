/*
 * Loads, upserts, deletes and searches context role configuration rows with the
 * CorContextRoleConfig statements. The keyed load and the search share one select statement, with
 * an Info carrying only contextRoleConfId as the load's parameter. Saving checks for an existing
 * row through the keyed load, then updates or inserts, then reloads by key. The delete is the only
 * method here that passes a bare number instead of a criteria object.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.info.CoreContextRoleConfigSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreContextRoleConfigSqlMapDao extends CoreSqlMapDao implements
      ICoreContextRoleConfigDao {

   public CoreContextRoleConfigSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreContextRoleConfigSqlMapDao()

   public CoreContextRoleConfigInfo getCoreContextRoleConfig(
         Integer contextRoleConfId) throws DaoException {
      CoreContextRoleConfigInfo criteria = new CoreContextRoleConfigInfo();
      criteria.setContextRoleConfId(contextRoleConfId);
      return (CoreContextRoleConfigInfo) queryForObject("CorContextRoleConfig.getCoreContextRoleConfig", criteria);

   } //-- getCoreContextRoleConfig(Integer contextRoleConfId)

   public CoreContextRoleConfigInfo saveCoreContextRoleConfig(
         CoreContextRoleConfigInfo info) throws DaoException {

      Integer contextRoleConfId = info.getContextRoleConfId();
      // A null key and a key with no stored row both lead to an insert.
      if ((contextRoleConfId != null)
            && (getCoreContextRoleConfig(contextRoleConfId) != null)) {
         update("CorContextRoleConfig.updateCoreContextRoleConfig", info);
      } else {
         // The key that the insert returns drives the reload, so the result reflects what the
         // database holds.
         contextRoleConfId = (Integer) insert("CorContextRoleConfig.insertCoreContextRoleConfig", info);
      }
      return getCoreContextRoleConfig(contextRoleConfId);
   } //-- saveCoreContextRoleConfig(CoreContextRoleConfigInfo info)

   public void deleteCoreContextRoleConfig(Integer contextRoleConfId)
         throws DaoException {
      // Unboxing with intValue means a null contextRoleConfId throws NullPointerException before
      // the delete statement is reached.
      delete("CorContextRoleConfig.deleteCoreContextRoleConfig", contextRoleConfId.intValue());
   } //-- deleteCoreContextRoleConfig(Integer contextRoleConfId)

   public CoreContextRoleConfigList searchCoreContextRoleConfig(
         CoreContextRoleConfigSearch criteria) throws DaoException {
      CoreContextRoleConfigList list = new CoreContextRoleConfigList();
      list.addAll(queryForList("CorContextRoleConfig.getCoreContextRoleConfig", criteria));
      return list;
   } //-- searchCoreContextRoleConfig(CoreContextRoleConfigSearch criteria)
}
