/*
 * A list that checks each element's type when it is added through add(Object).
 */
package com.norvivo.core.common.util.filterbuilder.info;

import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.util.ArrayList;

public class DTOFieldTypeList extends ArrayList 
{
	public boolean add(Object object) 
	{
		// Any other type, null included, is rejected with IllegalArgumentException before anything
		// is stored.
		if(!(object instanceof DTOFieldType))
		{
			throw new IllegalArgumentException("DTOFieldTypeList only deals with DTOFieldType objects");
		}
		return super.add(object);
	}
}
