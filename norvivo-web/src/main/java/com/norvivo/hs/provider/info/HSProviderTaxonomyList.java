/*
 * Typed list of HSProviderTaxonomyInfo entries. add accepts only that type, findByTaxonomyId scans
 * in order for an id, and toString renders the entries as a numbered HTML fragment.
 * getComponentType names HSProviderTaxonomyInfo as the element class.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class HSProviderTaxonomyList extends CoreList {
	
	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderTaxonomyList.
	 * 
	 */
	public HSProviderTaxonomyList() {
		
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderTaxonomyList.
	 * @param list HSProviderTaxonomyList
	 * 
	 */
	public HSProviderTaxonomyList(HSProviderTaxonomyList list) {

		super(list);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getComponentType.
	 * @return Class
	 * 
	 */
	public Class getComponentType() {
		return HSProviderTaxonomyInfo.class;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method add.
	 * @param object Object
	 * @return boolean
	 * 
	 */
	public boolean add(Object object) {
	
		// instanceof is false for null, so null is rejected along with any other wrong type.
		if (!(object instanceof HSProviderTaxonomyInfo)) {
			throw new java.lang.IllegalArgumentException(
				"HSProviderTaxonomyList only deals with HSProviderTaxonomyInfo objects");
		}
	
		return super.add(object);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method findByTaxonomyId.
	 * @param taxonomyId Integer
	 * @return HSProviderTaxonomyInfo
	 * 
	 */
	public HSProviderTaxonomyInfo findByTaxonomyId(Integer taxonomyId) {
		Iterator it = this.iterator();
		HSProviderTaxonomyInfo taxonomy = null;

		while (it.hasNext()) {
			taxonomy = (HSProviderTaxonomyInfo) it.next();
			// Compares int values, so the argument and each element's taxonomy id must be
			// non-null; the first match in list order is returned, or null when none matches.
			if (taxonomy.getTaxonomyId().intValue() == taxonomyId.intValue()) {
				return taxonomy;
			}
		}
		return null;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method toString.
	 * @return String
	 * 
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer();
		int j = 1;

		HSProviderTaxonomyInfo taxonomy = null;

		Iterator it = this.iterator();

		while (it.hasNext()) {
			taxonomy = (HSProviderTaxonomyInfo) it.next();
			// Numbers entries from 1 and ends each with an HTML line break: entries described "A"
			// and "B" give "1.A<BR>2.B<BR>", and an empty list gives "".
			buf.append((j++) + "." + taxonomy.toString() + "<BR>");
		}

		return buf.toString();
	}
	
}
