/*
 * List that accepts only DynaGroupACLConfig elements, enforced by overriding add.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

public class DynaGroupACLConfigList extends CoreList {

	public DynaGroupACLConfigList() {
		super();
	}

	public DynaGroupACLConfigList(Collection collection) {
		super(collection);
	}

	public boolean add(Object object) 
	{	
		// Anything else, including null, raises IllegalArgumentException before reaching CoreList.
		if ( ! ( object instanceof DynaGroupACLConfig) )
			throw new IllegalArgumentException("DynaGroupACLConfigList only deals with DynaGroupACLConfig objects");
		
		return super.add(object);
	}
}
