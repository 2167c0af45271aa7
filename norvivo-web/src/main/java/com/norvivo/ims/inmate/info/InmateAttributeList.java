/*
 * Attribute list for inmates with two services: splitting a mixed list into one sub-list per
 * inmate id, and fetching single attributes by the codes in InmateConstants. Every lookup casts
 * the found element to InmateAttribute, so the list is expected to hold only that type; other
 * elements cause ClassCastException. The first five named getters, such as getHasGED, are aliases
 * that call the numbered getAttrN methods, which in turn search by code.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.attr.info.CoreAttributeList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InmateAttributeList extends CoreAttributeList
{		
    /**
     * Builds a raw HashMap from inmate id to a new InmateAttributeList of that inmate's
     * attributes, keeping their order from this list; for attributes A(id 7), B(id 9), C(id 7) it
     * yields {7:[A,C], 9:[B]}, and an empty list yields an empty map.
     */
    public Map getInmateIdAttrMap()
    {
        Map returnMap = new HashMap();
        
        Iterator it = this.iterator();
        while(it.hasNext())
        {
            InmateAttribute attr = (InmateAttribute)it.next();
            // A null inmate id is a legal HashMap key, so attributes without an id are grouped
            // together under null.
            InmateAttributeList attrList = (InmateAttributeList)returnMap.get(attr.getInmateId());
            
            if(attrList==null) attrList = new InmateAttributeList();
            
            attrList.add(attr);
            
            // The put is needed for a newly created sub-list; for an existing one it replaces the
            // entry with the same object.
            returnMap.put(attr.getInmateId(),attrList);
        }
        
        return returnMap;
    }  
    
    /*---------------------------------------------------------
     *         Virtual Properties
     * -------------------------------------------------------*/ 
    
	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getHasGED()
	{
		return getAttr1();
	}

	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getHasHSDiploma()
	{
		return getAttr2();
	}

	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getIsSpecialEDU()
	{
		return getAttr4();
	}
	
	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getIsEnglish2ndLang()
	{
		return getAttr5();
	}
	
	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getLastGradeCompleted()
	{
		// Highest education completed is slot 3, between the diploma (2) and special education (4)
		// getters, so the named getters do not follow slot order.
		return getAttr3();
	}
	
	/**
	 * Get Convenience Method.
	 */
	public InmateAttribute getAssignmentStatus()
	{
		// Assignment status has no numbered getter and searches ATTR_49 directly.
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_49);
	}	
	
	/**
	 * attr1 Convenience Method.
	 */
	public InmateAttribute getAttr1()
	{
		// Each numbered getter returns whatever findAttributeByCode gives for the constant, cast
		// to InmateAttribute; the number matches the constant's suffix, not the element position.
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_1);
	}
	
	/**
	 * attr2 Convenience Method.
	 */
	public InmateAttribute getAttr2()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_2);
	}
	
	/**
	 * attr3 Convenience Method.
	 */
	public InmateAttribute getAttr3()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_3);
	}
	
	/**
	 * attr4 Convenience Method.
	 */
	public InmateAttribute getAttr4()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_4);
	}
	
	/**
	 * attr5 Convenience Method.
	 */
	public InmateAttribute getAttr5()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_5);
	}
	
	/**
	 * attr6 Convenience Method.
	 */
	public InmateAttribute getAttr6()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_6);
	}
	
	/**
	 * attr7 Convenience Method.
	 */
	public InmateAttribute getAttr7()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_7);
	}	
	
	/**
	 * attr50 Convenience Method.
	 */
	public InmateAttribute getAttr50()
	{
		// Slots 50 to 57 come in pairs, the even one reading a clearance code and the next its
		// matching date code.
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_50);
	}
	
	/**
	 * attr51 Convenience Method.
	 */
	public InmateAttribute getAttr51()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_51);
	}
	
	/**
	 * attr52 Convenience Method.
	 */
	public InmateAttribute getAttr52()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_52);
	}
	
	/**
	 * attr53 Convenience Method.
	 */
	public InmateAttribute getAttr53()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_53);
	}
	
	/**
	 * attr54 Convenience Method.
	 */
	public InmateAttribute getAttr54()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_54);
	}
	
	/**
	 * attr55 Convenience Method.
	 */
	public InmateAttribute getAttr55()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_55);
	}
	
	/**
	 * attr56 Convenience Method.
	 */
	public InmateAttribute getAttr56()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_56);
	}
	
	/**
	 * attr57 Convenience Method.
	 */
	public InmateAttribute getAttr57()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_57);
	}
	
	/**
	 * attr100 Convenience Method.
	 */
	public InmateAttribute getAttr100()
	{
		// Slots 100 to 107 read the IMS.INMATE.CDCR codes.
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_100);
	}
	
	/**
	 * attr101 Convenience Method.
	 */
	public InmateAttribute getAttr101()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_101);
	}
	
	/**
	 * attr102 Convenience Method.
	 */
	public InmateAttribute getAttr102()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_102);
	}
	
	/**
	 * attr103 Convenience Method.
	 */
	public InmateAttribute getAttr103()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_103);
	}
	
	/**
	 * attr104 Convenience Method.
	 */
	public InmateAttribute getAttr104()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_104);
	}
	
	/**
	 * attr105 Convenience Method.
	 */
	public InmateAttribute getAttr105()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_105);
	}
	
	/**
	 * attr106 Convenience Method.
	 */
	public InmateAttribute getAttr106()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_106);
	}
	
	/**
	 * attr107 Convenience Method.
	 */
	public InmateAttribute getAttr107()
	{
		return (InmateAttribute)this.findAttributeByCode(InmateConstants.ATTR_107);
	}
}
