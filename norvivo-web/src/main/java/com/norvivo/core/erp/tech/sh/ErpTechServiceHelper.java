/*
 * Exposes user defined code lookups through a lazily built ErpTechBusinessHandler.
 * getUDCDescription turns a system code, code type and code key into a description and reports
 * every problem as a null return. getUserDefinedCodeList passes the handler's result and
 * exceptions straight through.
 */
package com.norvivo.core.erp.tech.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.tech.bh.ErpTechBusinessHandler;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeKey;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErpTechServiceHelper
{

    private static Log m_logger;
    private ErpTechBusinessHandler m_erpTechBusinessHandler;

    /**
     * A failed construction leaves the field null, so a later call retries.
     */
    private ErpTechBusinessHandler getErpTechBH()
        throws SystemException, ApplicationException
    {
        if(m_erpTechBusinessHandler == null)
            m_erpTechBusinessHandler = new ErpTechBusinessHandler();
        return m_erpTechBusinessHandler;
    }

    public String getUDCDescription(String systemCode, String codeType, String codeKey)
    {
        // Only codeKey is checked for being empty; an empty systemCode or codeType still goes to
        // the lookup. A codeKey of two spaces passes this check but is trimmed to "" by the key
        // setter.
        if(systemCode == null || codeType == null || codeKey == null || codeKey.length() == 0)
            return null;
        UserDefinedCode udc;
        try
        {
            UserDefinedCodeKey key = new UserDefinedCodeKey();
            key.setSystemCode(systemCode);
            key.setCodeType(codeType);
            key.setCodeKey(codeKey);
            getErpTechBH().getUserDefinedCode(key);
            udc = getErpTechBH().getUserDefinedCode(key);
            if(udc != null)
                return udc.getDescription();
        }
        catch(Exception e)
        {
            // The exception is logged and dropped, so null can mean bad input, no matching code or
            // a failed lookup.
            m_logger.error(e);
        }
        return null;
    }

    
    public UserDefinedCodeList getUserDefinedCodeList(String systemCode, String codeType)
    throws SystemException, ApplicationException
    {
    	return getErpTechBH().getUserDefinedCodeList(systemCode, codeType);
    }
    
    static 
    {
        m_logger = LogFactory.getLog(com.norvivo.core.erp.tech.sh.ErpTechServiceHelper.class);
    }
}
