package com.norvivo.core.lookup.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;

import java.util.List;
import java.util.Map;

/**
 * 
 * Lookup service helper
 * 
 * 
 */
@SuppressWarnings({"unchecked", "rawtypes" })
public class LookupServiceHelper implements IServiceHelper {

    /**
     * Lookup Business handler
     */
    private LookUpBusinessHandler m_lookupBusinessHandler;

    /**
     * Retrieve m_lookupBusinessHandler.
     * 
     * @return LookUpBusinessHandler
     * @throws ApplicationException
     * @throws SystemException
     */
    private LookUpBusinessHandler getLookUpBH() throws ApplicationException,
            SystemException {
        // The handler is created on first use and then reused; the check is not synchronized, so
        // two threads arriving together may each build one.
        if (m_lookupBusinessHandler == null) {
            m_lookupBusinessHandler = new LookUpBusinessHandler();
        }
        return m_lookupBusinessHandler;
    }

    /**
     * 
     * @param Integer
     *            id
     * @return Map
     * @throws SystemException
     * @throws ApplicationException
     */
    public Map getLookUp(Integer id) throws SystemException,
            ApplicationException {

        // The id argument is ignored; every call returns the full map of lookup tables from the
        // handler.
        return getLookUpBH().loadLookUpTables();
    }
    
    /**
     * 
     * @param LookupSearch
     *            lookupSearch
     * @return List
     * @throws SystemException
     * @throws ApplicationException
     */
    public List getLookUpByAll(LookupSearch lookupSearch) throws SystemException,
    ApplicationException {
    // Pure delegation; the search criteria go to the handler unchanged.
    return getLookUpBH().loadLookUpByAll(lookupSearch);
     }

    // Same pattern as getLookUpByAll, but for lookup types rather than lookup values.
    public List getLookUpTypeByAll(LookupSearch lookupSearch) throws SystemException,
            ApplicationException {
        return getLookUpBH().loadLookUpTypeUpByAll(lookupSearch);
    }
    
    
    /**
     * 
     * @param Integer
     *            id
     * @return LookUp
     * @throws SystemException
     * @throws ApplicationException
     */
    public LookUp getLookUpById(Integer id) throws SystemException,
            ApplicationException {
        // Lookup values are fetched by numeric id here, while LookUpList keys them by the String
        // returned from getID.
        return getLookUpBH().getLookUpById(id);
    }
    
    
    /**
     * 
     * @param String desc
     *           
     * @return LookUp
     * @throws SystemException
     * @throws ApplicationException
     */
    public LookUp getLookUpByDescription(String description, Integer lookUpTypeId) throws SystemException,
    ApplicationException {
// A description is matched within one lookup type, so the same description may exist under
// different types.
return getLookUpBH().getLookUpByDescription(description,lookUpTypeId);
     }
    
    
    /**
     * 
     * @param Integer
     *            id
     * @return LookUpType
     * @throws SystemException
     * @throws ApplicationException
     */
    
    public LookUpType getLookUpTypeById(Integer id) throws SystemException,
    ApplicationException {
        // Delegates straight to the handler; a missing id is handled there, not here.
        return getLookUpBH().getLookUpTypeById(id);
    }
    
    
    /**
     * 
     * @param String description
     *            
     * @return LookUpType
     * @throws SystemException
     * @throws ApplicationException
     */
    
    public LookUpType getLookUpTypeByDescription(String description) throws SystemException,
    ApplicationException {
        return getLookUpBH().getLookUpTypeByDescription(description);
    }
    
    
    /**
     * 
     * @param LookUp
     *            info
     * @return LookUp
     * @throws SystemException
     * @throws ApplicationException
     */
    public LookUp saveLookUp(LookUp info) throws SystemException,
            ApplicationException {
        // The returned LookUp is what the handler hands back, which callers should use in place of
        // the argument.
        return getLookUpBH().saveLookUp(info);
    }
    
    /**
     * 
     * @param LookUpType
     *            lookUpType
     * @return LookUpType
     * @throws SystemException
     * @throws ApplicationException
     */
    public LookUpType saveLookUpType(LookUpType lookUpType) throws SystemException,
    ApplicationException {
// Delegates straight to the handler, as saveLookUp does for values.
return getLookUpBH().saveLookUpType(lookUpType);
}

    /**
     * Implemention of method validateInfo in IServiceHelper interface.
     * 
     * @param info
     *            The info that need to be validated
     * @return Status
     */
    public Status validateInfo(IInfo info) {

        // Always returns null, so callers of validateInfo get no Status from this helper.
        return null;
    }
}
