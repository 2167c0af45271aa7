/*
 * Reads, upserts, deletes and searches context role rows with the CorContextRole statements. It
 * also runs two extra selects, getTopLevelEmployees and getHierarchyWithPerson, that take a role
 * Search as their criteria. Unlike the other lookups, the keyed read here is built on
 * searchCoreContextRole and keeps its first match. saveCoreContextRole uses that read to choose
 * update or insert, and again to return the stored row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class CoreContextRoleSqlMapDao extends CoreSqlMapDao implements
      ICoreContextRoleDao {

   public CoreContextRoleSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreContextRoleSqlMapDao()

   public CoreContextRoleInfo getCoreContextRole(Integer contextRoleId)
         throws DaoException {
      CoreContextRoleInfo info = null;
      CoreContextRoleSearch criteria = new CoreContextRoleSearch();
      criteria.setContextRoleId(contextRoleId);
      // Several matches yield the first row in query order. An empty list yields null, and
      // saveCoreContextRole treats that null as "no row".
      CoreContextRoleList sList = searchCoreContextRole(criteria);
      if ((sList != null) && (!sList.isEmpty())) {
         info = (CoreContextRoleInfo) sList.get(0);
      }
      return info;
   } //-- getCoreContextRole(Integer contextRoleId)

   public CoreContextRoleInfo saveCoreContextRole(CoreContextRoleInfo info)
         throws DaoException {

      Integer contextRoleId = info.getContextRoleId();
      if ((contextRoleId != null)
            && (getCoreContextRole(contextRoleId) != null)) {
         update("CorContextRole.updateCoreContextRole", info);
      } else {
         // When the key was null or unmatched, the key returned by the insert is used for the
         // final read.
         contextRoleId = (Integer) insert("CorContextRole.insertCoreContextRole", info);
      }
      return getCoreContextRole(contextRoleId);
   } //-- saveCoreContextRole(CoreContextRoleInfo info)

   public void deleteCoreContextRole(Integer contextRoleId)
         throws DaoException {
      // contextRoleId is unboxed here, so a null id throws NullPointerException before the delete
      // runs.
      delete("CorContextRole.deleteCoreContextRole", contextRoleId.intValue());
   } //-- deleteCoreContextRole(Integer contextRoleId)

   public CoreContextRoleList searchCoreContextRole(
         CoreContextRoleSearch criteria) throws DaoException {
      CoreContextRoleList list = new CoreContextRoleList();
      list.addAll(queryForList("CorContextRole.getCoreContextRole", criteria));
      return list;
   } //-- searchCoreContextRole(CoreContextRoleSearch criteria)

   @Override
   public List getTopLevelEmployees(CoreContextRoleSearch criteria) {
      // The rows go into a plain untyped ArrayList rather than a CoreContextRoleList, so the
      // element type is whatever the statement maps.
      List list = new ArrayList();
      list.addAll(queryForList("CorContextRole.getTopLevelEmployees", criteria));
      return list;
   }

   @Override
   public List getHierarchyWithPerson(CoreContextRoleSearch criteria) {
      List list = new ArrayList();
      list.addAll(queryForList("CorContextRole.getHierarchyWithPerson", criteria));
      return list;
   }
}
