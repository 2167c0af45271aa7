/*
 * Reads user defined codes through the SQL map helpers in CoreSqlMapDao, with both methods running
 * the techResources.getUserDefinedCode statement.
 */
package com.norvivo.core.erp.tech.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeKey;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

public class UserDefinedCodeDAOImpl extends CoreSqlMapDao
    implements UserDefinedCodeDAO
{

    public UserDefinedCodeDAOImpl(DaoManager daoManager)
    {
        super(daoManager);
    }

    public UserDefinedCode getUserDefinedCode(UserDefinedCodeKey key)
        throws DaoException
    {
        // The key object itself is the statement parameter, so the statement sees its trimmed
        // systemCode, codeType and codeKey properties.
        return (UserDefinedCode)super.queryForObject("techResources.getUserDefinedCode", key);
    }

    public UserDefinedCodeList getUserDefinedCodeList(String systemCode, String codeType)
            throws DaoException
    {
        UserDefinedCodeList returnList = new UserDefinedCodeList();
        Map parms = new HashMap();
        parms.put("systemCode", systemCode);
        parms.put("codeType", codeType);
        // The codeKey entry is put with a null value rather than left out. The statement used for
        // single lookups thus runs here with only system code and code type given.
        parms.put("codeKey", null);
        returnList.addAll(super.queryForList("techResources.getUserDefinedCode", parms));
        return returnList;
    }
    
}
