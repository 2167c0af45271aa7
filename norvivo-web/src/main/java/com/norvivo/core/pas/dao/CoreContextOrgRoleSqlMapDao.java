/*
 * Looks up, upserts, deletes and lists context organisation role rows via the CorContextOrgRole
 * statements. The keyed lookup and the list search share one select statement; the lookup sends an
 * Info carrying only ctxOrgRoleId, and the list sends a Search object. saveCoreContextOrgRole
 * depends on getCoreContextOrgRole both to decide between update and insert and to return the
 * stored result. getCoreContextOrgRoleList is a shortcut that fills only facilityId and then
 * delegates to the general search.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreContextOrgRoleSqlMapDao extends CoreSqlMapDao implements
      ICoreContextOrgRoleDao {

   public CoreContextOrgRoleSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreContextOrgRoleSqlMapDao()

   public CoreContextOrgRoleInfo getCoreContextOrgRole(Integer ctxOrgRoleId)
         throws DaoException {
      CoreContextOrgRoleInfo criteria = new CoreContextOrgRoleInfo();
      criteria.setCtxOrgRoleId(ctxOrgRoleId);
      return (CoreContextOrgRoleInfo) queryForObject("CorContextOrgRole.getCoreContextOrgRole", criteria);

   } //-- getCoreContextOrgRole(Integer ctxOrgRoleId)

   public CoreContextOrgRoleInfo saveCoreContextOrgRole(
         CoreContextOrgRoleInfo info) throws DaoException {

      Integer ctxOrgRoleId = info.getCtxOrgRoleId();
      // The existence check is itself a select, so the update path runs two selects (this one and
      // the final re-read) around the update statement.
      if ((ctxOrgRoleId != null) && (getCoreContextOrgRole(ctxOrgRoleId) != null)) {
         update("CorContextOrgRole.updateCoreContextOrgRole", info);
      } else {
         // The id is null or unmatched here, so the key the insert returns is used for the final
         // read.
         ctxOrgRoleId = (Integer) insert("CorContextOrgRole.insertCoreContextOrgRole", info);
      }
      return getCoreContextOrgRole(ctxOrgRoleId);
   } //-- saveCoreContextOrgRole(CoreContextOrgRoleInfo info)

   public void deleteCoreContextOrgRole(Integer ctxOrgRoleId)
         throws DaoException {
      CoreContextOrgRoleInfo info = new CoreContextOrgRoleInfo();
      info.setCtxOrgRoleId(ctxOrgRoleId);
      delete("CorContextOrgRole.deleteCoreContextOrgRole", info);

   } //-- deleteCoreContextOrgRole(Integer ctxOrgRoleId)

   public CoreContextOrgRoleList getCoreContextOrgRoleList(Integer facilityId)
         throws DaoException {
      CoreContextOrgRoleSearch criteria = new CoreContextOrgRoleSearch();
      criteria.setFacilityId(facilityId);
      return searchCoreContextOrgRoleList(criteria);

   } //-- getCoreContextOrgRoleList(Integer facilityId)

   public CoreContextOrgRoleList searchCoreContextOrgRoleList(
         CoreContextOrgRoleSearch criteria) throws DaoException {
      CoreContextOrgRoleList list = new CoreContextOrgRoleList();
      // The rows are copied into a new list, so the caller receives a CoreContextRoleList rather
      // than the raw query result.
      list.addAll(queryForList("CorContextOrgRole.getCoreContextOrgRole", criteria));
      return list;
   } //-- searchCoreContextOrgRoleList(CoreContextOrgRoleSearch criteria)
}
