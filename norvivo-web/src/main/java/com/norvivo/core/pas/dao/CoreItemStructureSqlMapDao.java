/*
 * Fetches, upserts, deletes and lists item structure rows using the CorItemStructure statements.
 * The keyed fetch and the list search call the same select; the fetch passes an Info holding only
 * structureId. saveCoreItemStructure runs the keyed fetch first to pick update or insert, and
 * again at the end to return the row as stored. getCoreItemStructureList narrows the search by
 * structureTypeId alone.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreItemStructureInfo;
import com.norvivo.core.pas.info.CoreItemStructureList;
import com.norvivo.core.pas.info.CoreItemStructureSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreItemStructureSqlMapDao extends CoreSqlMapDao implements
      ICoreItemStructureDao {

   public CoreItemStructureSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreItemStructureSqlMapDao()

   public CoreItemStructureInfo getCoreItemStructure(Integer structureId)
         throws DaoException {
      CoreItemStructureInfo criteria = new CoreItemStructureInfo();
      criteria.setStructureId(structureId);
      // The shared select is narrowed to one structureId here, and its result is cast to the Info
      // type.
      return (CoreItemStructureInfo) queryForObject("CorItemStructure.getCoreItemStructure", criteria);

   } //-- getCoreItemStructure(Integer structureId)

   public CoreItemStructureInfo saveCoreItemStructure(CoreItemStructureInfo info)
         throws DaoException {

      Integer structureId = info.getStructureId();
      // A structureId that is set but unknown is inserted, not treated as an error.
      if ((structureId != null) && (getCoreItemStructure(structureId) != null)) {
         update("CorItemStructure.updateCoreItemStructure", info);
      } else {
         // On insert, the value returned by the insert call becomes the id used for the final
         // fetch.
         structureId = (Integer) insert("CorItemStructure.insertCoreItemStructure", info);
      }
      // The stored row is returned instead of the argument, so callers see the state as it was
      // read back.
      return getCoreItemStructure(structureId);
   } //-- saveCoreItemStructure(CoreItemStructureInfo info)

   public void deleteCoreItemStructure(Integer structureId)
         throws DaoException {
      CoreItemStructureInfo info = new CoreItemStructureInfo();
      info.setStructureId(structureId);
      delete("CorItemStructure.deleteCoreItemStructure", info);

   } //-- deleteCoreItemStructure(Integer structureId)

   public CoreItemStructureList getCoreItemStructureList(Integer structureTypeId)
         throws DaoException {
      CoreItemStructureSearch criteria = new CoreItemStructureSearch();
      // Only structureTypeId is set before the shared search runs.
      criteria.setStructureTypeId(structureTypeId);
      return searchCoreItemStructureList(criteria);

   } //-- getCoreItemStructureList(Integer structureTypeId)

   public CoreItemStructureList searchCoreItemStructureList(
         CoreItemStructureSearch criteria) throws DaoException {
      CoreItemStructureList list = new CoreItemStructureList();
      list.addAll(queryForList("CorItemStructure.getCoreItemStructure", criteria));
      return list;
   } //-- searchCoreItemStructureList(CoreItemStructureSearch criteria)
}
