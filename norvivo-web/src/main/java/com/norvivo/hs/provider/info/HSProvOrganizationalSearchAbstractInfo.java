package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * HSProvOrganizationalSearchAbstractInfo.java
 * Entity Layer abstract information bean for travelling data to and from data store layer.
 * It is a template class, meant to be extended to override any methods
 * that need it.
 *
 * <p>This class extends {@link com.norvivo.core.common.info.CoreSearchInfo}, which 
 * requires that the <code>isSearchCriteria</code> method be implemented.
 */
public abstract class HSProvOrganizationalSearchAbstractInfo extends CoreSearchInfo {

	
	/** 
	 * Creates a new HSProvOrganizationalSearchAbstractInfo instance.  
	 */
	public HSProvOrganizationalSearchAbstractInfo() {
		super();
	}
	
	/**
	 * Tells whether this object holds search criteria that should restrict
	 * the returned list of values. This default implementation always returns false.
	 * @return Boolean Returns true or false value indicating whether the information in the object should
	 * be used to restrict the returned list of values.
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// With no criteria reported, the default lets a search return the full list; subclasses
		// override this to restrict it.
		return new Boolean(isSearchCriteria);
	}

}
