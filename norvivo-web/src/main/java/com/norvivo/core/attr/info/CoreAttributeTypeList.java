/*
 * Filters and searches a list of attribute types. getCreateCanditatesList drops types whose ids
 * are excluded, and also drops those whose create rule does not yield true when run in a shared
 * BeanShell interpreter with the caller's arguments. removeByCode and findAttributeContainsCode
 * match on the type code.
 */
package com.norvivo.core.attr.info;

import bsh.Interpreter;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.opensymphony.util.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoreAttributeTypeList extends CoreList {

	/**
	 * Removes only the first type whose code equals code and does nothing if none matches. The
	 * removal waits until after the loop so the iterator is not used once the list has changed.
	 */
	public void removeByCode(String code) {
		
		CoreAttributeType attrType = null;
		Iterator it = this.iterator();
		while(it.hasNext()) {
			CoreAttributeType candidate = (CoreAttributeType) it.next();
			if(code.equals(candidate.getCode())) {
				attrType = candidate;
				break;
			}
		} // end while
		
		if(attrType != null)
			this.remove(attrType);
		
	} // end method
	
	
	
	/**
	 * A null exclude list or argument map is allowed, and types that are not excluded and have no
	 * create rule are kept. One interpreter is reused across rules, so arguments and script
	 * variables persist between evaluations. Any failure in a rule aborts the whole call with
	 * ApplicationException.
	 */
	public CoreAttributeTypeList getCreateCanditatesList(List<Integer> excludeAttrTypeIdList, Map createRuleArgs)
		throws ApplicationException {
		
		CoreAttributeTypeList returnList = new CoreAttributeTypeList();

		try {	 
	        Interpreter interpreter = null;
	        Object ruleResult = null;
	        boolean addItemType;
	        
			Iterator it = this.iterator();
			while(it.hasNext()) {
				addItemType = true;
				CoreAttributeType attrType = (CoreAttributeType) it.next();
				
				// check to see if this attrType is in the exclude list
				if(excludeAttrTypeIdList != null && excludeAttrTypeIdList.contains(attrType.getAttrTypeId()))
					continue;
				
				// test the create rule and leave the type out if not creatable
				if(attrType.getCreateRule() != null) {
					
		            if(interpreter == null)
		                interpreter = new Interpreter(); 
		            if(createRuleArgs != null) {
		                Set argKeySet = createRuleArgs.keySet();
		                Iterator keyIT = argKeySet.iterator();
		                while(keyIT.hasNext()) {
		                    String theKey = (String)keyIT.next();
		                    interpreter.set(theKey, createRuleArgs.get(theKey));
		                } // end while loop on arg keys	
		            }
					    
	                ruleResult = interpreter.eval(attrType.getCreateRule());
	                if(ruleResult == null)
	                    addItemType = false;
	                    
	                else if(TextUtils.parseBoolean(ruleResult.toString()) == false)
	                    addItemType = false;
				} // end if
				
				if(addItemType)
					returnList.add(attrType);
				
			} // end while
			
	    } catch (Exception e) {
	    	throw new ApplicationException(e);         
	    } // end try/catch
		
		return returnList;
		
	} // end method
	

	/**
	 * Substring match on code; every element needs a non-null code, and the result shares the same
	 * type objects.
	 */
	public CoreAttributeTypeList findAttributeContainsCode(String code) {
		
		CoreAttributeTypeList theList = new CoreAttributeTypeList();
		Iterator it = this.iterator();
		while(it.hasNext()) {
			CoreAttributeType info = (CoreAttributeType) it.next();
			if(info.getCode().contains(code))
				theList.add(info);
		} // end while
		
		return theList;
		
	} // end method

} // end class
