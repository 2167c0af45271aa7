package com.norvivo.core.doc.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Extend the core list to tighten it down to only core document types
 */
public class CoreDocumentTypeList extends CoreList {

	public CoreDocumentTypeList(){

	}
	
	public CoreDocumentTypeList (Collection collection){
	    super(collection);
	}
	
	public boolean add(Object object){
	    // Rejects anything but a CoreDocumentType, including null, because instanceof is false for
	    // null.
	    if (!(object instanceof CoreDocumentType)) throw new IllegalArgumentException("CoreDocumentTypeList only deals with CoreDocumentType objects");
	    return super.add(object);
	}
	
}//end CoreDocumentTypeList
