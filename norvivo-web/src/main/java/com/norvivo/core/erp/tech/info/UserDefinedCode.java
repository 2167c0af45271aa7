package com.norvivo.core.erp.tech.info;

/**
 * One user defined code: its key (system code, code type, code key) and description.
 */
public class UserDefinedCode extends UserDefinedCodeKey
{
    /**
     * Free text paired with the key fields inherited from UserDefinedCodeKey.
     */
    private String description;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
