/*
 * Holds the three-part lookup key for a user defined code; each setter trims a non-null value
 * before storing it and stores null as null.
 */
package com.norvivo.core.erp.tech.info;

public class UserDefinedCodeKey
{

    public UserDefinedCodeKey()
    {
    }

    public String getCodeKey()
    {
        return codeKey;
    }

    public void setCodeKey(String codeKey)
    {
        // Trimming means " 01 " is stored as "01", and an all-blank value becomes an empty string,
        // not null.
        if(codeKey != null)
            codeKey = codeKey.trim();
        this.codeKey = codeKey;
    }

    public String getCodeType()
    {
        return codeType;
    }

    public void setCodeType(String codeType)
    {
        if(codeType != null)
            codeType = codeType.trim();
        this.codeType = codeType;
    }

    public String getSystemCode()
    {
        return systemCode;
    }

    public void setSystemCode(String systemCode)
    {
        if(systemCode != null)
            systemCode = systemCode.trim();
        this.systemCode = systemCode;
    }

    private String codeKey;
    private String codeType;
    private String systemCode;
}
