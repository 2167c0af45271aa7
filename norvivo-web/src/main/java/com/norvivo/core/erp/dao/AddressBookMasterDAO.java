package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.erp.info.AddressBookMasterKey;

/**
 * AddressBookMasterDAO
 *
 */
public interface AddressBookMasterDAO {

    /**
     * Retrieve an Address Book Master record by primary key.
     */
    AddressBookMaster selectByPrimaryKey(AddressBookMasterKey key);

}
