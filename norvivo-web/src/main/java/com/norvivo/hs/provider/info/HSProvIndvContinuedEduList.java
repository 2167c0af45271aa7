/*
 * Holds a typed list of continued-education records. add rejects anything else with
 * IllegalArgumentException. findByContinuedEduId returns the first record whose id matches,
 * comparing int values, or null when none does.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Provider Individual Continued Education List.
 */
public class HSProvIndvContinuedEduList extends CoreList {

	public HSProvIndvContinuedEduList() {
		super();
	}

	public HSProvIndvContinuedEduList(HSProvIndvContinuedEduList list ) {
		super( list );
	}

	public boolean add( Object object ) {
		if ( !( object instanceof HSProvIndvContinuedEduInfo ) ) { throw new IllegalArgumentException( "HSProvIndvContinuedEduList only deals with HSProvIndvContinuedEduInfo objects" ); }
		return super.add( object );
	}

	public HSProvIndvContinuedEduInfo findByContinuedEduId(Integer continuedEduId){
		Iterator iter = this.iterator();
		HSProvIndvContinuedEduInfo info;
		while(iter.hasNext()){
			info = (HSProvIndvContinuedEduInfo)iter.next();
			// The comparison unboxes both ids, so a null argument or a stored record with a null
			// id throws NullPointerException.
			if(info.getContinuedEduId().intValue() == continuedEduId.intValue()){
				return info;
			}
		}
		return null;
	}


}
