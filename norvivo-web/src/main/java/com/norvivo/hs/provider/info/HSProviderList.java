/*
 * Typed list of HSProviderInfo records. add rejects any other object, and two methods scan the
 * list in order: one finds a provider by id, the other collects the ids of providers with a given
 * entity type. getComponentType reports HSProviderInfo as the element class.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HSProviderList extends CoreList {

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderList.
	 *
	 */
	public HSProviderList() {}

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderList.
	 * @param list HSProviderList
	 *
	 */
	public HSProviderList(HSProviderList list) {
		super(list);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getComponentType.
	 * @return Class
	 *
	 */
	public Class getComponentType() {
		return HSProviderInfo.class;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method add.
	 * @param object Object
	 * @return boolean
	 *
	 */
	public boolean add(Object object) {

		// instanceof is false for null, so adding null also throws IllegalArgumentException.
		if (!(object instanceof HSProviderInfo)) {
			throw new java.lang.IllegalArgumentException(
				"HSProviderList only deals with HSProviderInfo objects");
		}

		return super.add( object );
	}

	// ------------------------------------------------------------------------
	/**
	 * Method findByProviderId.
	 * @param providerId Integer
	 * @return HSProviderInfo
	 *
	 */
	public HSProviderInfo findByProviderId(Integer providerId) {
		Iterator it = this.iterator();
		HSProviderInfo provider = null;

		while (it.hasNext()) {
			provider = (HSProviderInfo) it.next();
			// Compares int values so that two distinct Integer objects with equal values match;
			// the argument and each scanned element's id must be non-null. The first match in list
			// order wins, and null is returned when nothing matches.
			if (provider.getProviderId().intValue() == providerId.intValue()) {
				return provider;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getProvIdListByEntityType.
	 * @param entityType Integer
	 * @return List
	 *
	 */
	public List getProvIdListByEntityType(Integer entityType) {
		List provIdList = new ArrayList();
		
		Iterator it = this.iterator();
		HSProviderInfo provider = null;

		while (it.hasNext()) {
			provider = (HSProviderInfo) it.next();
			// Uses equals on each element's entity type id, so every element must have one set.
			// Ids are added in list order: providers (1, type 3), (2, type 4), (5, type 3) with
			// entityType 3 give [1, 5].
			if (provider.getEntityTypeId().equals(entityType)) {
				provIdList.add(provider.getProviderId());
			}
		}
		
		return provIdList;
	}
}
