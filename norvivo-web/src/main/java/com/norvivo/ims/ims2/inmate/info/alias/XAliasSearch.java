package com.norvivo.ims.ims2.inmate.info.alias;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for aliases: by alias key or by the booking (sysId) they belong to; null until set.
 */
public class XAliasSearch extends CoreSearchInfo
{
    private Integer sysId;
    private Integer XKey;

    public Integer getSysId()
    {
        return sysId;
    }

    public void setSysId(Integer sysId)
    {
        this.sysId = sysId;
    }

    /**
     * The bean property is "XKey", not "xKey": JavaBeans leaves names that begin with two capitals
     * unchanged.
     */
    public Integer getXKey()
    {
        return XKey;
    }

    public void setXKey(Integer XKey)
    {
        this.XKey = XKey;
    }
}
