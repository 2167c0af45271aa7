/*
 * Defines the filter fields for events; the status and cancel reason fields are given legal values
 * read from common lookup lists. For each of those two fields, convertLookupToHashmap turns a
 * named list into a map. The lists come through a business handler that is created on first use
 * and then reused by the same config.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterConfigEvent extends DomainConfig{
    
    private CoreCommonListBusinessHandler listBH;
    
    private CoreCommonListBusinessHandler getListBH() throws ApplicationException{
        if (listBH == null){
            listBH = new CoreCommonListBusinessHandler();
        }
        
        return listBH;
    }
    
    /**
     * Each item's description is both key and value, so an item described Closed becomes Closed ->
     * Closed. Items with the same description collapse into one entry, and the HashMap keeps no
     * list order.
     */
    private Map convertLookupToHashmap(String listName) throws ApplicationException{
        Map returnMap = new HashMap();
        List theList = getListBH().getCommonList(listName);
        
        Iterator it = theList.iterator();
        while (it.hasNext()){
            IListable aListItem = (IListable)it.next();
            returnMap.put(aListItem.getDescription(), aListItem.getDescription());
        }
        
        return returnMap;
    }
        
    public String getEventBeanPrefix(){
        return "";
    }
    
    public DTOFieldTypeList setupDTOFieldTypes(){
        try{        
            addFieldDataType(getEventBeanPrefix() + "eventId", "integer", "Event Id", true);
            addFieldDataType(getEventBeanPrefix() + "eventName", "string", "Event Name");                 
            addFieldDataType(getEventBeanPrefix() + "statusDesc", "string", "Status Desc", convertLookupToHashmap("IMSEventStatus"));
            addFieldDataType(getEventBeanPrefix() + "cancelDesc", "string", "Cancel Rsn. Desc", convertLookupToHashmap("IMSEventCancelReason"));
        }catch(Exception e){
            // A failure is printed and swallowed, so the returned list holds only the fields added
            // before it; for example, if the status list cannot be read, it holds just eventId and
            // eventName.
            System.out.println(e);
        }
        return getDTOFieldTypes();
    }
    
    /**
     * Passes legalValues in the seventh position of the full overload, with every other optional
     * argument null.
     */
    protected void addFieldDataType(String fieldLookUpName, String fieldType, String title, Map legalValues){
        addFieldDataType(fieldLookUpName, fieldType, title, null, null, null, legalValues, null, null, null, null, null, null, null, null, null, null);
    }
}
