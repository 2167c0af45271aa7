package com.norvivo.core.finance.stock.info;

/**
 * One attribute of a stock quote: its code (see IStockServiceAttribute), display name and value as text.
 */
public class QuoteAttribute
{
    private String attrCode;
    private String attrName;
    /**
     * The value is held only as text; a caller that needs a number has to parse it.
     */
    private String attrStringValue;

    public String getAttrCode()
    {
        return attrCode;
    }

    public void setAttrCode(String attrCode)
    {
        this.attrCode = attrCode;
    }

    public String getAttrName()
    {
        return attrName;
    }

    public void setAttrName(String attrName)
    {
        this.attrName = attrName;
    }

    public String getAttrStringValue()
    {
        return attrStringValue;
    }

    public void setAttrStringValue(String attrStringValue)
    {
        this.attrStringValue = attrStringValue;
    }
}
