package com.norvivo.core.erp.tech.dao;

import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeKey;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.ibatis.dao.client.DaoException;

/**
 * Data access for user defined codes, keyed by system code, code type and code key.
 */
public interface UserDefinedCodeDAO
{
	/**
	 * Retrieve the user Defined code details for like key
	 */
    public UserDefinedCode getUserDefinedCode(UserDefinedCodeKey key)
        throws DaoException;

    
    /**
     * Retrieves the user Defined code details for a system code and code type
     */
    public UserDefinedCodeList getUserDefinedCodeList(String systemCode, String codeType)
            throws DaoException;

}
