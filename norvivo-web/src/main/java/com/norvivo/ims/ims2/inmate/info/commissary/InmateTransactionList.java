/*
 * Typed list that rejects anything but InmateTransactionInfo, null included since instanceof is
 * false for null. findById returns the first element whose sysId int value equals the argument's,
 * or null when none does; unlike AccountList, it registers no converter when constructed.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateTransactionList extends CoreList {

	public boolean add(Object object) {
		
		if (!(object instanceof InmateTransactionInfo)){
			throw new IllegalArgumentException("InmateTransactionList only deals with InmateTransactionInfo objects");
		}
		return super.add(object);
	}
	
	public InmateTransactionInfo findById ( Long sysId ) {
		
		for(Iterator it=this.iterator(); it.hasNext();){
			InmateTransactionInfo transaction = (InmateTransactionInfo) it.next();
			// Both ids are unboxed with intValue, so any element or argument with a null sysId
			// throws NullPointerException.
			if ( transaction.getSysId().intValue() == sysId.intValue()){
				return transaction;
			}
		}	
		return null;	
	}
}
