/*
 * Searches and annotates a list of attributes. The first two methods read the attrTypeId property
 * reflectively through PropertyUtils, and the find methods match on each element's type code.
 * setEditable runs each type's update rule through a BeanShell interpreter and stores the outcome
 * on the attribute. Reflection and script failures are rethrown as ApplicationException.
 */
package com.norvivo.core.attr.info;

import bsh.Interpreter;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.opensymphony.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

public class CoreAttributeList extends CoreList {
	
	public List<Integer> getUniqueAttrTypeIdList()
		throws ApplicationException {
		
		// Keeps first-seen order; contains is a linear scan, so the loop is quadratic in list
		// size.
		List<Integer> returnList = new ArrayList<Integer>();
		
		// add all the unique typeIds to the return list
		Iterator it = this.iterator();
		while(it.hasNext()) {
			Object theObject = it.next();
			try {				
				Integer typeId = (Integer) PropertyUtils.getProperty(theObject, "attrTypeId");
				if(returnList.contains(typeId) == false)
					returnList.add(typeId);
			} catch(Exception e) {
				throw new ApplicationException(e);
			} // end try/catch
		} // end while loop
		
		return returnList;
		
	} // end method

	
	
	public boolean containsAttrWithTypeId(Integer typeId)
		throws ApplicationException {
		
		Iterator it = this.iterator();
		while(it.hasNext()) {
			Object theObject = it.next();
			try {				
				// typeId must be non-null because equals is called on it; an element with a null
				// attrTypeId never matches.
				Integer checkId = (Integer) PropertyUtils.getProperty(theObject, "attrTypeId");
				if(typeId.equals(checkId))
					return true;
			} catch(Exception e) {
				throw new ApplicationException(e);
			} // end try/catch
		} // end while loop

		return false;
		
	} // end method

	
	
	/**
	 * Returns the first element whose type code equals code, or null if none does; elements must
	 * be CoreAttribute and code must be non-null.
	 */
	public CoreAttribute findAttributeByCode(String code) {
		
		Iterator it = this.iterator();
		while(it.hasNext()) {
			CoreAttribute test = (CoreAttribute) it.next();
			if(code.equals(test.getAttributeType().getCode()))
				return test;
		} // end while
		
		return null;
		
	} // end method



	/**
	 * Substring match, e.g. "ADDR" matches both "HOME_ADDR" and "ADDR_2"; the new list holds the
	 * same attribute objects.
	 */
	public CoreAttributeList findAttributeContainsCode(String code) {
		
		CoreAttributeList theList = new CoreAttributeList();
		Iterator it = this.iterator();
		while(it.hasNext()) {
			CoreAttribute info = (CoreAttribute) it.next();
			if(info.getAttributeType().getCode().contains(code))
				theList.add(info);
		} // end while
		
		return theList;
		
	} // end method

	
	/**
	 * The caller's map is written to: "attr" is put in it for each element and stays set to the
	 * last one afterwards. One interpreter is created lazily and reused, so variables a rule
	 * defines stay visible to later rules.
	 */
	public void setEditable(Map updateRuleArgs) 
		throws ApplicationException {

		try {	 
	        Interpreter interpreter = null;
	        Object ruleResult = null;
	        boolean isEditable;
	        
	        if(updateRuleArgs == null)
	        	updateRuleArgs = new HashMap();
	        	
			Iterator it = this.iterator();
			while(it.hasNext()) {
				isEditable = true;
				CoreAttribute attr = (CoreAttribute) it.next();
				
				// evaluate the update rule and mark the attribute as not editable if it fails
				updateRuleArgs.put("attr", attr);
				if(attr.getAttributeType().getUpdateRule() != null) {
					
		            if(interpreter == null)
		                interpreter = new Interpreter(); 
		            Set argKeySet = updateRuleArgs.keySet();
		            Iterator keyIT = argKeySet.iterator();
		            while(keyIT.hasNext()) {
		                String theKey = (String)keyIT.next();
		                interpreter.set(theKey, updateRuleArgs.get(theKey));
		            } // end while loop on arg keys	
					    
	                ruleResult = interpreter.eval(attr.getAttributeType().getUpdateRule());
	                if(ruleResult == null)
	                    isEditable = false;
	                    
	                else if(TextUtils.parseBoolean(ruleResult.toString()) == false)
	                    isEditable = false;
				} // end if
				// If a rule throws, attributes already visited keep their new flag and the rest
				// keep their old one.
				attr.setEditable(isEditable);				
			} // end while
			
	    } catch (Exception e) {
	    	throw new ApplicationException(e);         
	    } // end try/catch
		
	} // end method

} // end class
