/*
 * Reads ERP contact phone rows through iBATIS, where a single lookup and a search both run the
 * same mapped statement, contactPhone.getContactPhoneNumber. The single lookup passes the caller's
 * key unchanged, while the search builds a key carrying only the address number and collects every
 * matching row into a ContactPhoneNumberList.
 */
package com.norvivo.core.erp.dao;

import com.norvivo.core.erp.info.ContactPhoneNumber;
import com.norvivo.core.erp.info.ContactPhoneNumberKey;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.template.SqlMapDaoTemplate;

/**
 * ContactPhoneNumberDAOImpl
 *
 */
public class ContactPhoneNumberDAOImpl extends SqlMapDaoTemplate implements ContactPhoneNumberDAO {
    /**
     * Default constructor
     * 
     * @param daoManager
     */
    public ContactPhoneNumberDAOImpl(DaoManager daoManager) {
        super(daoManager);
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.erp.dao.ContactPhoneNumberDAO#getContactPhoneNumber(com.norvivo.core.erp.info.ContactPhoneNumberKey)
     */
    public ContactPhoneNumber getContactPhoneNumber(ContactPhoneNumberKey key) throws DaoException {
        // Returns null through queryForObject when no row matches the key.
        return (ContactPhoneNumber) queryForObject("contactPhone.getContactPhoneNumber", key);
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.erp.dao.ContactPhoneNumberDAO#searchContactPhoneNumber(com.norvivo.core.erp.info.ContactPhoneNumberSearch)
     */
    public ContactPhoneNumberList searchContactPhoneNumber(ContactPhoneNumberSearch search) throws DaoException {
        ContactPhoneNumberList returnList = new ContactPhoneNumberList();
        // Only the address number is copied from the search object, so any other search criteria
        // it may hold are not passed to the query.
        ContactPhoneNumberKey key = new ContactPhoneNumberKey();
        key.setAddressNumber(search.getAddressNumber());
        // Because the result starts as a new list and gains only what the query returns, an
        // address with no phones yields an empty list rather than null.
        returnList.addAll(queryForList("contactPhone.getContactPhoneNumber", key));
        return returnList;
    }

}
