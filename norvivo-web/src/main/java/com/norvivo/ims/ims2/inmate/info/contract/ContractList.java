/*
 * Keeps Contract objects in a typed list whose add rejects other types, and finds the first
 * contract whose stored customer id equals a given one.
 */
package com.norvivo.ims.ims2.inmate.info.contract;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ContractList extends CoreList {
	
	
	public ContractList() {
	}
	
	public ContractList(ContractList clList) {
		super(clList);
	}
	
	public boolean add(Object o) {
		
		if(!(o instanceof Contract)) {
			throw new IllegalArgumentException("ContractList only deals with Contract objects");
		}
		return super.add(o);
	}
	/**
	 * The match is exact and case-sensitive. A null argument throws, and the method returns null
	 * when no contract matches.
	 */
	public Contract findContractByCustomer(String custId) {
		Iterator  iter = this.iterator();
		Contract cnt = null;
		while (iter.hasNext()) {
			cnt = (Contract)iter.next();
			if (custId.equals(cnt.getCustId())) {
				return cnt;
			}
		}
		
		return null;
	}
		
}
