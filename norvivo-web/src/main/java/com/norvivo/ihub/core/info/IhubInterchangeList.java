/*
 * Keeps only IhubInterchangeInfo records and finds one by id, by source value or by target value.
 * Each search is a linear scan that returns the first match in iteration order, or null.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubInterchangeList extends CoreList {
	public IhubInterchangeList() {
	}

	/**
	 * Adds a IhubInterchangeInfo.
	 */
	public boolean add(Object object) {
		// Rejecting other types up front is what lets each finder cast every element without a
		// ClassCastException.
		if (!(object instanceof IhubInterchangeInfo))
			throw new IllegalArgumentException("IhubInterchangeList only deals with IhubInterchangeInfo objects");
		return super.add(object);
	}

public IhubInterchangeInfo findById(Integer interchangeId) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubInterchangeInfo un = (IhubInterchangeInfo)it.next();
		if (un.getInterchangeId().intValue() == interchangeId.intValue()) return un;
	}
	return null;
}

/**
 * Matches when the domain, both endpoints and the reference type are numerically equal and
 * sourceValue equals the argument ignoring case; testing for null first skips records without a
 * sourceValue.
 */
public IhubInterchangeInfo findBySourceValue(Integer interchangeDomainId, Integer sourceEndpointId, Integer targetEndpointId, Integer refIdType, String sourceValue) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubInterchangeInfo un = (IhubInterchangeInfo)it.next();
		if (un.getInterchangeDomainId().intValue() == interchangeDomainId.intValue() && un.getSourceEndpointId().intValue() == sourceEndpointId.intValue() && un.getTargetEndpointId().intValue() == targetEndpointId.intValue() && un.getRefIdType().intValue() == refIdType.intValue() && un.getSourceValue() != null && un.getSourceValue().equalsIgnoreCase(sourceValue)) return un;
	}
	return null;
}

/**
 * Matches on reference type and source value only, so two records that differ only in target
 * endpoint both qualify, and the earlier one wins.
 */
public IhubInterchangeInfo findBySourceValue(Integer refIdType, String sourceValue) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubInterchangeInfo un = (IhubInterchangeInfo)it.next();
		if (un.getRefIdType().intValue() == refIdType.intValue() && un.getSourceValue() != null && un.getSourceValue().equalsIgnoreCase(sourceValue)) return un;
	}
	return null;
}

/**
 * Same five-key match, applied to targetValue.
 */
public IhubInterchangeInfo findByTargetValue(Integer interchangeDomainId, Integer sourceEndpointId, Integer targetEndpointId, Integer refIdType, String targetValue) {
	Iterator it = iterator();
	while (it.hasNext()) {
		IhubInterchangeInfo un = (IhubInterchangeInfo)it.next();
		if (un.getInterchangeDomainId().intValue() == interchangeDomainId.intValue() && un.getSourceEndpointId().intValue() == sourceEndpointId.intValue() && un.getTargetEndpointId().intValue() == targetEndpointId.intValue() && un.getRefIdType().intValue() == refIdType.intValue() && un.getTargetValue() != null && un.getTargetValue().equalsIgnoreCase(targetValue)) return un;
	}
	return null;
}
}
