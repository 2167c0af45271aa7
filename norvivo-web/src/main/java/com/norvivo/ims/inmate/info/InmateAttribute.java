/*
 * Core attribute that also records the inmate id, which InmateAttributeList uses to group
 * attributes per inmate.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.attr.info.CoreAttribute;

public class InmateAttribute extends CoreAttribute
{		
    private String inmateId;
    
	public InmateAttribute()
	{
		super();
	}
	
	public void setInmateId(String inmateId)
	{
	    this.inmateId = inmateId;
	}
	
	public String getInmateId()
	{
	    return this.inmateId;
	}
	
}
