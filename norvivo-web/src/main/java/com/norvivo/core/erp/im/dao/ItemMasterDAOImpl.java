package com.norvivo.core.erp.im.dao;

import com.norvivo.core.erp.im.info.ItemMaster;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.SqlMapDaoTemplate;

/**
 * This class was generated to implement the interface com.norvivo.core.erp.im.dao.ItemMasterDAO.
 * This class corresponds to the database table PRODDTA.F4101
 */
public class ItemMasterDAOImpl extends SqlMapDaoTemplate
  implements ItemMasterDAO {
 
  /**
   * This method was generated to construct a DAO to retrieve the PRODDTA.F4101 table
   */
  public ItemMasterDAOImpl(DaoManager daoManager) {
    super(daoManager);
  }
  
  /** This method was generated to select the item record from the PRODDTA.F4101 table based on the primary key values
   */
  public ItemMaster selectByPrimaryKey(Double identifierShortItem) {
    // The lookup parameter is an ItemMaster carrying only the key field, because the mapped
    // statement takes an ItemMaster as its parameter object.
    ItemMaster key = new ItemMaster();
    key.setIdentifierShortItem(identifierShortItem);
    // Returns null when no row matches, which is what iBATIS queryForObject does.
    return (ItemMaster) queryForObject("PRODDTA_F4101.abatorgenerated_selectByPrimaryKey", key);
  }
  

}
