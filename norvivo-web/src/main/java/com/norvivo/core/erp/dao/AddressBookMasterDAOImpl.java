/*
 * Reads one address book master row through the iBATIS SQL map statement
 * addressBook.getAddressBookMaster, passing the key object itself as the statement parameter; the
 * DaoManager given to the constructor supplies the SQL map context.
 */
package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.erp.info.AddressBookMasterKey;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.SqlMapDaoTemplate;

/**
 * AddressBookMasterDAOImpl
 *
 */
public class AddressBookMasterDAOImpl extends SqlMapDaoTemplate implements AddressBookMasterDAO {
    /**
     * Default constructor
     * 
     * @param daoManager
     */
    public AddressBookMasterDAOImpl(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Retrieve an Address Book Master record by primary key.
     */
    public AddressBookMaster selectByPrimaryKey(AddressBookMasterKey key) {
        // iBATIS queryForObject returns null when no row matches, so callers must handle a missing
        // record.
        return (AddressBookMaster) queryForObject("addressBook.getAddressBookMaster", key);
    }

}
