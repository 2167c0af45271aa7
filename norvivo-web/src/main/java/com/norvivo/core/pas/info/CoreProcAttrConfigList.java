/*
 * Accepts only CoreProcAttrConfigInfo entries and finds them by linear scan. It returns either the
 * first entry with a given configuration id or a new list of all entries with a given process id.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

public class CoreProcAttrConfigList extends CoreList{
	
	public static String getSessionKey(){
		return CoreProcAttrConfigList.class.getName();
	}
	
	public boolean add(Object object){
		if (!(object instanceof CoreProcAttrConfigInfo)){
			throw new IllegalArgumentException("CorProcAttrConfigList only deals with CorProcAttrConfigInfo objects");
		}
		return super.add(object);
	}
	
	public CoreProcAttrConfigInfo findByAttrConfId( java.lang.Integer i ){
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreProcAttrConfigInfo item = (CoreProcAttrConfigInfo)it.next();
				if (item.getProcAttrConfId().equals(i))
					return item;
		}
		return null;
	}
	
	/**
	 * Filters on processId. For example, an argument of 5 collects every entry whose processId is
	 * 5, in list order. An entry with a null processId throws NullPointerException.
	 */
	public CoreProcAttrConfigList findByAttrId(Integer i){
		CoreProcAttrConfigList list = new CoreProcAttrConfigList();
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreProcAttrConfigInfo item = (CoreProcAttrConfigInfo)it.next();
				if (item.getProcessId().equals(i))
					list.add(item);
		}
		return list;
	}
}
