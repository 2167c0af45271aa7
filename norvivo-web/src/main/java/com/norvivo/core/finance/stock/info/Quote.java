package com.norvivo.core.finance.stock.info;

/**
 * A stock quote: the symbol, the name shown as its title, and its attributes.
 */
public class Quote
{
    private String symbol;
    private String name;
    /**
     * Starts as an empty list so attributes can be added without a null check; setAttrList
     * replaces it and may set null.
     */
    private QuoteAttributeList attrList = new QuoteAttributeList();

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public QuoteAttributeList getAttrList()
    {
        return attrList;
    }

    public void setAttrList(QuoteAttributeList attrList)
    {
        this.attrList = attrList;
    }
}
