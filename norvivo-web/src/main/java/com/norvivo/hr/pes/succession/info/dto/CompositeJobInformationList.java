/*
 * Holds composite job records and finds them by cgId or groupId, or filters them to those with a
 * groupId. Each lookup scans the list in iteration order and returns the first match. The
 * overridden add rejects any other object type with IllegalArgumentException before it reaches
 * CoreList.
 */
package com.norvivo.hr.pes.succession.info.dto;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CompositeJobInformationList extends CoreList {
	
	@Override
	public boolean add(Object object) {
		if(!(object instanceof com.norvivo.hr.pes.succession.info.CompositeJobInformation )) {
			throw new IllegalArgumentException("CompositeJobInformationList only deals with CorContextGroupJobCodesInfo objects");
		}
		return super.add( object );
	}

	
	/**
	 * Returns the first entry whose cgId equals the argument, or null if none does. cgId must be
	 * non-null, since it is unboxed to build the comparison value.
	 */
	public com.norvivo.hr.pes.succession.info.CompositeJobInformation findByCgId( Integer cgId) {
		com.norvivo.hr.pes.succession.info.CompositeJobInformation cji = null;
	
		for (Iterator it = this.iterator(); it.hasNext();) {
			cji = (com.norvivo.hr.pes.succession.info.CompositeJobInformation ) it.next();
			if (new Integer(cgId).equals(cji.getCgId())) {
				return cji;
			}
		}

		return null;
	}
	
	public com.norvivo.hr.pes.succession.info.CompositeJobInformation findByGroupId( Integer groupId) {
		com.norvivo.hr.pes.succession.info.CompositeJobInformation cji = null;
	
		for (Iterator it = this.iterator(); it.hasNext();) {
			cji = (com.norvivo.hr.pes.succession.info.CompositeJobInformation ) it.next();
			if (new Integer(groupId).equals(cji.getGroupId())) {
				return cji;
			}
		}

		return null;
	}
	
	/**
	 * Builds a new list of only the entries whose groupId is non-null. Each one goes through add,
	 * so the type check runs again.
	 */
	public com.norvivo.hr.pes.succession.info.CompositeJobInformationList findAllInSP( ) {

		com.norvivo.hr.pes.succession.info.CompositeJobInformationList newList = 
				new com.norvivo.hr.pes.succession.info.CompositeJobInformationList();

		for (Iterator it = this.iterator(); it.hasNext();) {
			com.norvivo.hr.pes.succession.info.CompositeJobInformation cji = 
				(com.norvivo.hr.pes.succession.info.CompositeJobInformation) it.next();
				
			if (cji.getGroupId() != null) {
				newList.add(cji);
			}
		}
		
		return newList;

	}	
}
