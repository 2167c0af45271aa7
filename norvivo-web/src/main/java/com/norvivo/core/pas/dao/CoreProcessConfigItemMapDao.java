/*
 * Looks up, upserts, deletes and lists process configuration item rows through the
 * CoreProcessConfigItem statements, keyed by itemId. The keyed lookup and the list search run the
 * same select with a CoreProcessConfigItemSearch; deletion passes an Info carrying only itemId.
 * saveCoreProcessConfigItem uses the keyed lookup to choose between update and insert, and again
 * to return the stored row. getCoreProcessConfigItemList narrows the search to one procId.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemList;
import com.norvivo.core.pas.info.CoreProcessConfigItemSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreProcessConfigItemMapDao extends CoreSqlMapDao implements
      ICoreProcessConfigItemDao {

   public CoreProcessConfigItemMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreProcessConfigItemMapDao()

   public CoreProcessConfigItemInfo getCoreProcessConfigItem(Integer itemId)
         throws DaoException {
      // A Search object rather than an Info is sent, matching the type the list search passes to
      // this statement.
      CoreProcessConfigItemSearch criteria = new CoreProcessConfigItemSearch();
      criteria.setItemId(itemId);
      return (CoreProcessConfigItemInfo) queryForObject("CoreProcessConfigItem.getCoreProcessConfigItem", criteria);
   } //-- getCoreProcessConfigItem(Integer itemId)

   public CoreProcessConfigItemInfo saveCoreProcessConfigItem(
         CoreProcessConfigItemInfo info) throws DaoException {

      Integer itemId = info.getItemId();
      // An itemId that is set but has no row is inserted, so the same call both creates and
      // updates.
      if ((itemId != null) && (getCoreProcessConfigItem(itemId) != null)) {
         update("CoreProcessConfigItem.updateCoreProcessConfigItem", info);
      } else {
         // The value returned by the insert becomes the itemId for the final lookup, which then
         // reads the new row.
         itemId = (Integer) insert("CoreProcessConfigItem.insertCoreProcessConfigItem", info);
      }
      return getCoreProcessConfigItem(itemId);
   } //-- saveCoreProcessConfigItem(CoreProcessConfigItemInfo info)

   public void deleteCoreProcessConfigItem(Integer itemId)
         throws DaoException {
      CoreProcessConfigItemInfo info = new CoreProcessConfigItemInfo();
      info.setItemId(itemId);
      delete("CoreProcessConfigItem.deleteCoreProcessConfigItem", info);
   } //-- deleteCoreProcessConfigItem(Integer itemId)

   public CoreProcessConfigItemList getCoreProcessConfigItemList(Integer procId)
         throws DaoException {
      CoreProcessConfigItemSearch criteria = new CoreProcessConfigItemSearch();
      // Only procId is set before delegating, so every item under that procedure is returned in a
      // new CoreProcessConfigItemList.
      criteria.setProcId(procId);
      return searchCoreProcessConfigItemList(criteria);
   } //-- getCoreProcessConfigItemList(Integer procId)

   public CoreProcessConfigItemList searchCoreProcessConfigItemList(
         CoreProcessConfigItemSearch criteria) throws DaoException {
      CoreProcessConfigItemList list = new CoreProcessConfigItemList();
      list.addAll(queryForList("CoreProcessConfigItem.getCoreProcessConfigItem", criteria));
      return list;
   } //-- searchCoreProcessConfigItemList(CoreProcessConfigItemSearch criteria)
}
