/*
 * Defines the two fields of a department lookup for the filter builder: a hidden integer primary
 * key named costCenter and a text description column. setupDTOFieldTypes gets the inherited field
 * type list, registers each field through addFieldDataType in order, and returns that list; init
 * ignores its parameters.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class DepartmentConfig extends DomainConfig
{

    /* (non-Javadoc)
     * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#init(java.util.List)
     */
    public void init(List parameters)
    {
        
    }

    /* (non-Javadoc)
     * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#setupDTOFieldTypes()
     */
    public DTOFieldTypeList setupDTOFieldTypes()
    {
        // Fetched before any field is registered and returned at the end; this method never
        // reassigns it.
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        
        
        // Every attribute starts as null, so a field gets only the values set just before its own
        // addFieldDataType call.
        String  fieldLookUpName = null;
        String  fieldDisplayName = null;     
        String  fieldType = null;         
        Boolean hidden = null;               
        Boolean primaryKey = null;           
        Boolean required = null;             
        Map     legalValues = null;
        String  title = null;        
        Integer length = null;            
        Boolean canEdit = null;              
        Boolean canSave = null;              
        Boolean canSortClientOnly = null;    
        Boolean detail = null;
        Boolean ignore = null;
        String  javaClass = null;
        String  javaCollectionClass = null; 
        Boolean showFileInLine = null;
        
        // unique ID
        fieldLookUpName = "costCenter"; 
        title = "CostCenter";
        fieldType = "integer"; 
        // The key field is passed with primaryKey and hidden both true.
        primaryKey = true;
        hidden = true;
        addFieldDataType(fieldLookUpName, 
                        fieldType,
                        title, 
                        hidden,  
                        primaryKey,  
                        required,  
                        legalValues,  
                        fieldDisplayName, 
                        length,  
                        canEdit,  
                        canSave,  
                        canSortClientOnly,  
                        detail,  
                        ignore,  
                        javaClass,  
                        javaCollectionClass, 
                        showFileInLine);
        
        // The three-argument overload takes only name, type and title, so the true primaryKey and
        // hidden values left over from costCenter are not passed for description.
        fieldLookUpName = "description"; 
        title = "description";
        fieldType = "text"; 
        addFieldDataType(fieldLookUpName,                          
                        fieldType,                         
                        title);    

        
        return fieldTypeList;
    }

}
