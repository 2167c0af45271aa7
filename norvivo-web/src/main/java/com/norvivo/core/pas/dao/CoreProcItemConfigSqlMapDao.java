/*
 * Retrieves, upserts, deletes and lists process item configuration rows through the
 * CoreProcItemConfig statements, keyed by itemId. The keyed retrieval and the list search send a
 * CoreProcItemConfigSearch to the same select. Deletion instead passes an Info holding only
 * itemId. Saving retrieves by itemId to pick update or insert, then retrieves again to return the
 * stored row, so save depends on the keyed select matching by itemId.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcItemConfigInfo;
import com.norvivo.core.pas.info.CoreProcItemConfigList;
import com.norvivo.core.pas.info.CoreProcItemConfigSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreProcItemConfigSqlMapDao extends CoreSqlMapDao implements
      ICoreProcItemConfigDao {

   public CoreProcItemConfigSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreProcItemConfigSqlMapDao()

   public CoreProcItemConfigInfo getCoreProcItemConfig(Integer itemId)
         throws DaoException {
      // The shared select is narrowed by itemId only, and the result is cast to the Info type.
      CoreProcItemConfigSearch criteria = new CoreProcItemConfigSearch();
      criteria.setItemId(itemId);
      return (CoreProcItemConfigInfo) queryForObject("CoreProcItemConfig.getCoreProcItemConfig", criteria);
   } //-- getCoreProcItemConfig(Integer itemId)

   public CoreProcItemConfigInfo saveCoreProcItemConfig(
         CoreProcItemConfigInfo info) throws DaoException {
      Integer itemId = info.getItemId();
      // A set but unknown itemId falls through to an insert rather than an update.
      if ((itemId != null) && (getCoreProcItemConfig(itemId) != null)) {
         update("CoreProcItemConfig.updateCoreProcItemConfig", info);
      } else {
         // The key returned by the insert replaces itemId, so the final read finds the new row.
         itemId = (Integer) insert("CoreProcItemConfig.insertCoreProcItemConfig", info);
      }
      return getCoreProcItemConfig(itemId);
   } //-- saveCoreProcItemConfig(CoreProcItemConfigInfo info)

   public void deleteCoreProcItemConfig(Integer itemId) throws DaoException {
      CoreProcItemConfigInfo info = new CoreProcItemConfigInfo();
      info.setItemId(itemId);
      delete("CoreProcItemConfig.deleteCoreProcItemConfig", info);
   } //-- deleteCoreProcItemConfig(Integer itemId)

   public CoreProcItemConfigList getCoreProcItemConfigList(Integer procId)
         throws DaoException {
      CoreProcItemConfigSearch criteria = new CoreProcItemConfigSearch();
      // Only procId is set, so the search returns the item configurations for that procedure.
      criteria.setProcId(procId);
      return searchCoreProcItemConfigList(criteria);
   } //-- getCoreProcItemConfigList(Integer procId)

   public CoreProcItemConfigList searchCoreProcItemConfigList(
         CoreProcItemConfigSearch criteria) throws DaoException {
      CoreProcItemConfigList list = new CoreProcItemConfigList();
      list.addAll(queryForList("CoreProcItemConfig.getCoreProcItemConfig", criteria));
      return list;
   } //-- searchCoreProcItemConfigList(CoreProcItemConfigSearch criteria)
}
