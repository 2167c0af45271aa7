/*
 * Gets, upserts, deletes and lists process attribute configuration rows through the
 * CoreProcessAttribConfig statements. The keyed get and searchCorProAttrConfigList use the same
 * select, and both pass a CoreProcAttrConfigSearch as the parameter. saveCoreProcAttrConfig calls
 * the keyed get to choose between update and insert, then calls it again to return the row as
 * stored. getCoreProcAttrConfigList fills only processId and then hands off to the search.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcAttrConfigInfo;
import com.norvivo.core.pas.info.CoreProcAttrConfigList;
import com.norvivo.core.pas.info.CoreProcAttrConfigSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreProcAttrConfigSqlMapDao extends CoreSqlMapDao implements
      ICoreProcAttrConfigDao {

   public CoreProcAttrConfigSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreProcAttrConfigSqlMapDao()

   public CoreProcAttrConfigInfo getCoreProcAttrConfig(Integer procAttrConfId)
         throws DaoException {

      // The keyed read passes a Search object, the same type the list search sends to this select.
      // The delete below passes an Info object instead.
      CoreProcAttrConfigSearch criteria = new CoreProcAttrConfigSearch();
      criteria.setProcAttrConfId(procAttrConfId);
      return (CoreProcAttrConfigInfo) queryForObject("CoreProcessAttribConfig.getCoreProcAttrConfig", criteria);

   } //-- getCoreProcAttrConfig(Integer procAttrConfId)

   public CoreProcAttrConfigInfo saveCoreProcAttrConfig(
         CoreProcAttrConfigInfo info) throws DaoException {

      Integer procAttrConfId = info.getProcAttrConfId();
      // Existence is checked with a select, so the update path costs two reads plus the update
      // itself.
      if ((procAttrConfId != null)
            && (getCoreProcAttrConfig(procAttrConfId) != null)) {
         update("CoreProcessAttribConfig.updateCoreProcAttrConfig", info);
      } else {
         // The value returned by the insert becomes the key for the read at the end, replacing a
         // null or unmatched id.
         procAttrConfId = (Integer) insert("CoreProcessAttribConfig.insertCoreProcAttrConfig", info);
      }
      return getCoreProcAttrConfig(procAttrConfId);
   } //-- saveCoreProcAttrConfig(CoreProcAttrConfigInfo info)

   public void deleteCoreProcAttrConfig(Integer procAttrConfId)
         throws DaoException {
      CoreProcAttrConfigInfo info = new CoreProcAttrConfigInfo();
      info.setProcAttrConfId(procAttrConfId);
      delete("CoreProcessAttribConfig.deleteCoreProcAttrConfig", info);
   } //-- deleteCoreProcAttrConfig(Integer procAttrConfId)

   public CoreProcAttrConfigList getCoreProcAttrConfigList(Integer processId)
         throws DaoException {
      CoreProcAttrConfigSearch criteria = new CoreProcAttrConfigSearch();
      criteria.setProcessId(processId);
      // Only processId is set; the delegate wraps the results in a new CoreProcAttrConfigList.
      return searchCorProAttrConfigList(criteria);
   } //-- getCoreProcAttrConfigList(Integer processId)

   public CoreProcAttrConfigList searchCorProAttrConfigList(
         CoreProcAttrConfigSearch criteria) throws DaoException {
      CoreProcAttrConfigList list = new CoreProcAttrConfigList();
      list.addAll(queryForList("CoreProcessAttribConfig.getCoreProcAttrConfig", criteria));
      return list;
   } //-- searchCorProAttrConfigList(CoreProcAttrConfigSearch criteria)

}
