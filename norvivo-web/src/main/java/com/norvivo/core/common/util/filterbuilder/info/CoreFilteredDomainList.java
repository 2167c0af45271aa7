/*
 * Fills a filtered domain list from a list passed in its initialization parameters.
 */
package com.norvivo.core.common.util.filterbuilder.info;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;

import java.util.List;
import java.util.Map;

public class CoreFilteredDomainList extends FilteredDomainList
{
	protected void execute(Map initialParams)
	{
		// A missing or null "theList" entry adds nothing.
		if(initialParams.get("theList") != null)
		{
			addAll((List)initialParams.get("theList"));
		}
	}
}
