/*
 * Gives callers one entry point for ERP foundation data: address book entries, facility address
 * numbers, business units, address-by-date records and contact phone numbers. Every public method
 * gets the handler through getErpFoundationBH, which builds it on first use and keeps it for the
 * life of this helper. Each method then passes its argument unchanged and returns the handler's
 * result. Only getAddressBookMaster changes how errors reach the caller; the rest let the
 * handler's exceptions pass through as declared.
 */
package com.norvivo.core.erp.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.bh.ErpFoundationBusinessHandler;
import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.erp.info.AddressByDate;
import com.norvivo.core.erp.info.AddressByDateKey;
import com.norvivo.core.erp.info.AddressByDateList;
import com.norvivo.core.erp.info.AddressByDateSearch;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.erp.info.BusinessUnitMasterKey;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.norvivo.core.erp.info.ContactPhoneNumber;
import com.norvivo.core.erp.info.ContactPhoneNumberKey;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErpFoundationServiceHelper
{

    private static Log m_logger;
    /**
     * Null until the first public call, so constructing the helper does no handler work.
     */
    private ErpFoundationBusinessHandler m_erpFoundationBusinessHandler;

    /**
     * If the handler constructor throws, the field stays null and the next call tries again.
     */
    private ErpFoundationBusinessHandler getErpFoundationBH()
        throws SystemException, ApplicationException
    {
        if(m_erpFoundationBusinessHandler == null)
            m_erpFoundationBusinessHandler = new ErpFoundationBusinessHandler();
        return m_erpFoundationBusinessHandler;
    }

    /**
     * Unlike the other methods, any exception here reaches the caller wrapped in a new
     * ApplicationException, including a SystemException from building the handler. That is why
     * SystemException is not declared.
     */
    public AddressBookMaster getAddressBookMaster(Long addrNbr)
        throws ApplicationException
    {
        try
        {
            return getErpFoundationBH().getAddressBookMaster(addrNbr);
        }
        catch(Exception e)
        {
            throw new ApplicationException(e);
        }
    }

    public Long getFacilityAddressNumber(String facilityNbr)
        throws SystemException, ApplicationException
    {
        return getErpFoundationBH().getFacilityAddressNumber(facilityNbr);
    }

    /**
     * The list and map are raw types, so callers must cast entries to whatever types the handler
     * puts in.
     */
    public HashMap getFacilityAddressNumberMap(List facilityNbrList)
        throws SystemException, ApplicationException
    {
        return getErpFoundationBH().getFacilityAddressNumberMap(facilityNbrList);
    }

    //BusinessUnitMaster
    public BusinessUnitMaster getBusinessUnitMaster(BusinessUnitMasterKey key)
        throws SystemException, ApplicationException
    {
        // The get and search pairs below follow one pattern: a key object yields a single record
        // and a search object yields a typed list, both straight from the handler.
        return getErpFoundationBH().getBusinessUnitMaster(key);
    }
    public BusinessUnitMasterList searchBusinessUnitMaster(BusinessUnitMasterSearch search)
        throws SystemException, ApplicationException
    {
        return getErpFoundationBH().searchBusinessUnitMaster(search);
    }
    
    //AddressByDate
    public AddressByDate getAddressByDate(AddressByDateKey key)
    throws SystemException, ApplicationException
    {
        return getErpFoundationBH().getAddressByDate(key);
    }
    public AddressByDateList searchAddressByDate(AddressByDateSearch search)
    throws SystemException, ApplicationException
    {
        return getErpFoundationBH().searchAddressByDate(search);
    }

    
    //ContactPhoneNumber
    public ContactPhoneNumber getContactPhoneNumber(ContactPhoneNumberKey key)
    throws SystemException, ApplicationException
    {
        return getErpFoundationBH().getContactPhoneNumber(key);
    }
    public ContactPhoneNumberList searchContactPhoneNumber(ContactPhoneNumberSearch search)
    throws SystemException, ApplicationException
    {
        return getErpFoundationBH().searchContactPhoneNumber(search);
    }

    
    static 
    {
        m_logger = LogFactory.getLog(com.norvivo.core.erp.sh.ErpFoundationServiceHelper.class);
    }
}
