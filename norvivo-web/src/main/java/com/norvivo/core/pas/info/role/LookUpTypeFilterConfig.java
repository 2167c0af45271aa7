/*
 * Declares the column layout of a lookup list for the filter builder. setupDTOFieldTypes registers
 * a hidden integer primary key "ID" and two text columns, "description" and "displayDescription",
 * on the list from getDTOFieldTypes, then returns that list. init does nothing.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class LookUpTypeFilterConfig extends DomainConfig{
       
    /**
     * init ignores its list, so this config needs no data before setupDTOFieldTypes is called.
     */
    public void init(List list){
    }
    
    public DTOFieldTypeList setupDTOFieldTypes(){
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        String fieldLookUpName  = null;
        String fieldDisplayName = null;
        String fieldType = null;
        // Only the key column uses the long addFieldDataType form, and its other flags stay null
        // there. The plain columns use the three-argument form.
        Boolean hidden = null;
        Boolean primaryKey = null;
        Boolean required = null;
        Map legalValues = null;
        String title = null;
        Integer length = null;
        Boolean canEdit = null;
        Boolean canSave = null;
        Boolean canSortClientOnly = null;
        Boolean detail = null;
        Boolean ignore = null;
        String javaClass = null;
        String javaCollectionClass = null;
        Boolean showFileInLine = null;
        fieldLookUpName = "ID";
        title = "ID";
        fieldType = "integer";
        primaryKey = true;
        hidden = true;
        addFieldDataType(fieldLookUpName, fieldType, title,hidden,primaryKey,required,legalValues,fieldDisplayName,length,canEdit,canSave,canSortClientOnly,detail,ignore,javaClass,javaCollectionClass,showFileInLine);
        fieldLookUpName = "description";
        title = "description";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "displayDescription";
        title = "displayDescription";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        return fieldTypeList;
    }
    
}
