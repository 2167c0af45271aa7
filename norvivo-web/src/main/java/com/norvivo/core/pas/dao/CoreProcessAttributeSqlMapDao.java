/*
 * Reads, upserts, deletes and lists process attribute rows with the CorProcessAttribute
 * statements, keyed by attrId. The keyed read and the list search call the same select; the read
 * sends a Search object holding only attrId. saveCoreProcessAttribute calls the keyed read twice,
 * before writing to pick update or insert and after writing to return the stored row.
 * getCoreProcessAttributeList fills only procAttrConfId, which selects the attributes under one
 * attribute configuration.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessAttributeInfo;
import com.norvivo.core.pas.info.CoreProcessAttributeList;
import com.norvivo.core.pas.info.CoreProcessAttributeSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class CoreProcessAttributeSqlMapDao extends CoreSqlMapDao implements
      ICoreProcessAttributeDao {

   public CoreProcessAttributeSqlMapDao(DaoManager daoManager) {
      super(daoManager);
   } //-- CoreProcessAttributeSqlMapDao()

   public CoreProcessAttributeInfo getCoreProcessAttribute(Integer attrId)
         throws DaoException {
      // Although this variable is named info, it is a CoreProcessAttributeSearch, the same
      // parameter type the list search sends to this select.
      CoreProcessAttributeSearch info = new CoreProcessAttributeSearch();
      info.setAttrId(attrId);
      return (CoreProcessAttributeInfo) queryForObject("CorProcessAttribute.getCoreProcessAttribute", info);
   } //-- getCoreProcessAttribute(Integer attrId)

   public CoreProcessAttributeInfo saveCoreProcessAttribute(
         CoreProcessAttributeInfo info) throws DaoException {

      Integer attrId = info.getAttrId();
      // The existence check is a select of its own, so the update path runs two reads around the
      // update.
      if ((attrId != null) && (getCoreProcessAttribute(attrId) != null)) {
         update("CorProcessAttribute.updateCoreProcessAttribute", info);
      } else {
         // A null or unmatched attrId takes this branch, and the key returned by the insert is
         // used for the read that follows.
         attrId = (Integer) insert("CorProcessAttribute.insertCoreProcessAttribute", info);
      }
      return getCoreProcessAttribute(attrId);
   } //-- saveCoreProcessAttribute(CoreProcessAttributeInfo info)

   public void deleteCoreProcessAttribute(Integer attrId) throws DaoException {
      CoreProcessAttributeInfo info = new CoreProcessAttributeInfo();
      info.setAttrId(attrId);
      delete("CorProcessAttribute.deleteCoreProcessAttribute", info);
   } //-- deleteCoreProcessAttribute(Integer attrId)

   public CoreProcessAttributeList getCoreProcessAttributeList(
         Integer procAttrConfId) throws DaoException {
      CoreProcessAttributeSearch criteria = new CoreProcessAttributeSearch();
      // Only procAttrConfId is set; the results are wrapped in a new CoreProcessAttributeList by
      // the search.
      criteria.setProcAttrConfId(procAttrConfId);
      return searchCoreProcessAttributeList(criteria);
   } //-- getCoreProcessAttributeList(Integer procAttrConfId)

   public CoreProcessAttributeList searchCoreProcessAttributeList(
         CoreProcessAttributeSearch criteria) throws DaoException {
      CoreProcessAttributeList list = new CoreProcessAttributeList();
      list.addAll(queryForList("CorProcessAttribute.getCoreProcessAttribute", criteria));
      return list;
   } //-- searchCoreProcessAttributeList(CoreProcessAttributeSearch criteria)
}
