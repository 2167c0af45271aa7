/*
 * Reads, saves, deletes and lists attribute type rows through named statements in the
 * CorAttributeType SQL map namespace. Each method fills a criteria object and passes it to the
 * inherited query, insert, update or delete call. The keyed read and the list search run the same
 * select statement, so a single row is that select narrowed to one atTypeId. Saving is an upsert
 * that calls the keyed read twice: once to choose update or insert, and once to return the stored
 * row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreAttributeTypeInfo;
import com.norvivo.core.pas.info.CoreAttributeTypeList;
import com.norvivo.core.pas.info.CoreAttributeTypeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreAttributeTypeSqlMapDao extends CoreSqlMapDao implements ICoreAttributeTypeDao {

   public CoreAttributeTypeSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreAttributeTypeSqlMapDao()

   public CoreAttributeTypeInfo getCoreAttributeType(Integer atTypeId)
         throws DaoException {
      CoreAttributeTypeInfo criteria = new CoreAttributeTypeInfo();
      // Only the key is set on this Info object. The select therefore gets an Info here, but a
      // Search object from searchCoreAttributeTypeList.
      criteria.setAtTypeId(atTypeId);
      return (CoreAttributeTypeInfo) queryForObject("CorAttributeType.getCoreAttributeType", criteria);

   } //-- getCoreAttributeType(Integer atTypeId)

   public CoreAttributeTypeInfo saveCoreAttributeType(
         CoreAttributeTypeInfo info) throws DaoException {

      Integer atTypeId = info.getAtTypeId();
      // A key that is set but matches no row falls through to the insert branch, so it is inserted
      // rather than rejected.
      if ((atTypeId != null) && (getCoreAttributeType(atTypeId) != null)) {
         update("CorAttributeType.updateCoreAttributeType", info);
      } else {
         // The value the insert returns replaces the local key, so the re-read below looks up the
         // newly created row.
         atTypeId = (Integer) insert("CorAttributeType.insertCoreAttributeType", info);
      }
      return getCoreAttributeType(atTypeId);
   } //-- saveCoreAttributeType(CoreAttributeTypeInfo info)

   public void deleteCoreAttributeType(Integer atTypeId) throws DaoException {
      CoreAttributeTypeInfo info = new CoreAttributeTypeInfo();
      info.setAtTypeId(atTypeId);
      delete("CorAttributeType.deleteCoreAttributeType", info);

   } //-- deleteCoreAttributeType(Integer atTypeId)

   public CoreAttributeTypeList getCoreAttributeTypeList(String atCode)
         throws DaoException {
      CoreAttributeTypeSearch criteria = new CoreAttributeTypeSearch();
      // Only the atCode filter is set before the shared search runs.
      criteria.setAtCode(atCode);
      return searchCoreAttributeTypeList(criteria);

   } //-- getCoreAttributeTypeList(String atCode)

   public CoreAttributeTypeList searchCoreAttributeTypeList(
         CoreAttributeTypeSearch criteria) throws DaoException {
      CoreAttributeTypeList list = new CoreAttributeTypeList();
      list.addAll(queryForList("CorAttributeType.getCoreAttributeType", criteria));
      return list;
   } //-- searchCoreAttributeTypeList(CoreAttributeTypeSearch criteria)
}
