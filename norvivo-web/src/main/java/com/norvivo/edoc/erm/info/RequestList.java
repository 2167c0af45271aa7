package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * List of requests
 */
public class RequestList extends CoreList {

	/**
	 * @param collection
	 */
	public RequestList(Collection collection) {
		super(collection);
	}
	
	public RequestList() {
		super();
	}
	
	/**
	 * Add method to just accept Request objects.
	 */
	@Override
	public boolean add(Object object) {
		// Null fails the instanceof test, so it is rejected with the same exception.
		if ( ! (object instanceof Request)) {
			throw new IllegalArgumentException ("RequestList only deals with Request objects");
		}
		
		return super.add(object);
	}

}
