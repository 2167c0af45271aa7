/*
 * Loads one named common lookup list through a business handler that is created on first use, and
 * adds its entries to this filtered list. The list name arrives in the criteria map under
 * LIST_NAME.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;

import java.util.List;
import java.util.Map;

public class CommonLookUpFilteredList extends FilteredDomainList {
    public static final String LIST_NAME = "ListName";
	
	private List lookUps;
	private String listName;
	
    private CoreCommonListBusinessHandler listBH;
	
    protected void execute(Map initialDomainCriteria) throws ApplicationException {
        try {
			// A missing key leaves listName null, and that null is passed to getCommonList as it
			// is.
			listName = (String) initialDomainCriteria.get(LIST_NAME);
			// getLookUps loads the list only once per instance, so a later execute with a
			// different name reuses the first list.
			lookUps = getLookUps();
			
            addAll(lookUps);
        } catch (Exception e) {
        	e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }

    public CoreCommonListBusinessHandler getListBH() throws ApplicationException {
        if (listBH == null) {
            listBH = new CoreCommonListBusinessHandler();
        }
        return listBH;
    }

    public List getLookUps() throws ApplicationException {
        if (lookUps == null) lookUps = getListBH().getCommonList(listName);
        return lookUps;
    }
}
