package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * List of request item attributes
 */
public class RequestItemAttributeList extends CoreList {

	/**
	 * @param collection
	 */
	public RequestItemAttributeList(Collection collection) {
		super(collection);
	}
	
	public RequestItemAttributeList() {
		super();
	}
	
	/**
	 * Add method to just accept RequestItemAttribute objects.
	 */
	@Override
	public boolean add(Object object) {
		// Null fails the instanceof test, so it is rejected as well.
		if ( ! (object instanceof RequestItemAttribute)) {
			throw new IllegalArgumentException ("RequestItemAttributeList only deals with RequestItemAttribute objects");
		}
		
		return super.add(object);
	}

}
