package com.norvivo.core.finance.stock.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * The QuoteAttributeList class contains a list of QuoteAttribute objects
 */
public class QuoteAttributeList extends CoreList {
	
	/**
	 * Default constructor for QuoteAttributeList class
	 *
	 */
	public QuoteAttributeList() {
		super();
	}
	
	/**
	 * Constructor for the QuoteAttributeList class.
	 * 
	 * @param aCollection Collection that can be used to initialize the QuoteAttributeList
	 */
	public QuoteAttributeList(Collection aCollection) {
		// Elements from aCollection are passed straight to the superclass, so whether they go
		// through the type check in add depends on CoreList.
		super(aCollection);
	}

	public boolean add(Object obj) {
		if (!(obj instanceof QuoteAttribute)) {
			throw new IllegalArgumentException("QuoteAttributeList only deals with QuoteAttribute objects");
		}
		return super.add(obj);
	}
	
    /**
     * Returns the value (as a string) of the given attribute code.
     * If the attribute code is not found, "" is returned.
     * @param  attrCode the attribute code
     * @return a String value of the named attribute
     */
	public String getAttrStringValueByCode(String attrCode) {
		QuoteAttribute aQuoteAttr = findByAttrCode(attrCode);
		if (aQuoteAttr != null) return aQuoteAttr.getAttrStringValue();
		else return "";
	}
    /**
     * Returns the name of the attribute with the given attribute code.
     * If the attribute code is not found, "" is returned.
     * @param  attrCode the attribute code
     * @return a String name of the named attribute
     */
	public String getAttrNameByCode(String attrCode) {
		QuoteAttribute aQuoteAttr = findByAttrCode(attrCode);
		if (aQuoteAttr != null) return aQuoteAttr.getAttrName();
		else return "";
	}	
    /**
     * Finds a QuoteAttribute based on the given attribute code.
     * If the attribute code is not found, null is returned.
     * @param  attrCode the attribute code
     * @return A reference to a QuoteAttribute that uses the given code
     */
	public QuoteAttribute findByAttrCode(String attrCode) {
		QuoteAttribute info;
		for (Iterator iter = iterator(); iter.hasNext(); ) {
			info = (QuoteAttribute) iter.next();
			if (attrCode.equals(info.getAttrCode())) return info;
		}
		return null;
	}
	
}
