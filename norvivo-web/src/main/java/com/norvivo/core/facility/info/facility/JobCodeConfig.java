/*
 * Defines the job code lookup for the filter builder: a hidden text primary key jobCode plus the
 * text columns description and jobGroup. setupDTOFieldTypes gets the inherited field type list,
 * registers the key through the full addFieldDataType overload and the other two through the
 * three-argument one, and returns the list. init ignores its parameters.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class JobCodeConfig extends DomainConfig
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
        
        
        // All attributes start as null; only fieldLookUpName, title, fieldType, primaryKey and
        // hidden are changed below.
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
        fieldLookUpName = "jobCode"; 
        title = "JobCode";
        // The key is typed as text rather than integer.
        fieldType = "text"; 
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
        
        // The short overload passes only name, type and title, so the primaryKey and hidden values
        // of true set for jobCode are not passed for this field.
        fieldLookUpName = "description"; 
        title = "description";
        fieldType = "text"; 
        addFieldDataType(fieldLookUpName,                          
                        fieldType,                         
                        title);    

        // The name matches the jobGroup property that JobCodeFilteredList sets on each
        // JobCodeType, which holds a group description rather than the raw code.
        fieldLookUpName = "jobGroup"; 
        title = "jobGroup";
        fieldType = "text"; 
        addFieldDataType(fieldLookUpName,                          
                        fieldType,                         
                        title);  
        
        // Fields appear in registration order: key, description, job group.
        return fieldTypeList;
    }

}
