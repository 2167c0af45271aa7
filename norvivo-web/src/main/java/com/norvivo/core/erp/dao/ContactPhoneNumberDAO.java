package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.ContactPhoneNumber;
import com.norvivo.core.erp.info.ContactPhoneNumberKey;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;
import com.ibatis.dao.client.DaoException;

/**
 * ContactPhoneNumberDAO
 *
 */
public interface ContactPhoneNumberDAO {

    /**
     * Retrieve a Contact Phone Number record.
     * 
     * @param key
     * @return ContactPhoneNumber
     * @throws DaoException
     */
    ContactPhoneNumber getContactPhoneNumber(ContactPhoneNumberKey key) throws DaoException;

    /**
     * Search for Contact Phone Number list by address number.
     * 
     * @param search
     * @return ContactPhoneNumberList
     */
    ContactPhoneNumberList searchContactPhoneNumber(ContactPhoneNumberSearch search) throws DaoException;

}
