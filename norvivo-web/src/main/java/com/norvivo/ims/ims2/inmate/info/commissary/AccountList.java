/*
 * Typed list of AccountInfo records that also checks, each time a list is built, that a
 * CoreConverter is registered for AccountList. add accepts only AccountInfo, and findById scans
 * for a matching sysId.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Iterator;

public class AccountList extends CoreList {

	public AccountList(){
		register();
	}
	
	public boolean add(Object object) {
		
		// instanceof is false for null, so adding null also throws.
		if (!(object instanceof AccountInfo)){
			throw new IllegalArgumentException("AccountList only deals with AccountInfo objects");
		}
		return super.add(object);
	}
	
	public AccountInfo findById ( Long sysId ) {
		
		for(Iterator it=this.iterator(); it.hasNext();){
			AccountInfo account = (AccountInfo) it.next();
			// Both ids are unboxed with intValue, so the argument and every element scanned need a
			// non-null sysId; the first match in iteration order is returned.
			if ( account.getSysId().intValue() == sysId.intValue()){
				return account;
			}
		}	
		return null;	
	}
	
	// Registers a converter for this list type once.
	private void register(){
		if (CoreConvertUtils.lookup(AccountList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), AccountList.class);
		}										
	}
	
	public static void main (String args[]){
		new AccountList();
	}
	
}
