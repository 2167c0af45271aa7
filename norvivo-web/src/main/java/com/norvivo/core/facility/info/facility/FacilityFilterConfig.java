/*
 * Describes the facility lookup for the filter builder with four fields: a hidden integer key
 * employerErpAddressBookNbr and the text columns name, division and businessModelUnit.
 * setupDTOFieldTypes gets the inherited field type list, registers the fields in that order
 * through the full addFieldDataType overload, and returns the list. The locals are reused from one
 * field to the next, so a value set for one field stays in place for the later ones unless it is
 * reset. init ignores its parameters.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class FacilityFilterConfig extends DomainConfig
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
        // hidden are ever changed below.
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
        fieldLookUpName = "employerErpAddressBookNbr"; 
        title = "employerErpAddressBookNbr";
        fieldType = "integer"; 
        // Only this first field is marked as key and hidden.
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
        
        // Always
        fieldLookUpName = "name"; //$NON-NLS-1$
        title = "name"; //$NON-NLS-1$
        fieldType = "text";         
        // Resetting primaryKey and hidden here stops the key flags from carrying over. No later
        // field sets them again, so division and businessModelUnit also pass null.
        primaryKey = null;
        hidden = null;
        detail = null;
        // legalValues is given as a literal null here and for the next two fields, which has the
        // same effect as the null local.
        addFieldDataType(fieldLookUpName,
                        fieldType,
                        title,
                        hidden,
                        primaryKey,
                        required, 
                        null,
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
        
        // Always
        fieldLookUpName = "division";  
        // The title differs from the lookup name, unlike name, whose title equals its lookup name.
        title = "Division"; 
        fieldType = "text";  
        // These resets repeat values that are already null after the name field.
        hidden = null;        
        detail = null;        
        addFieldDataType(fieldLookUpName,                        
                        fieldType,                        
                        title,                        
                        hidden,
                        primaryKey,
                        required, 
                        null,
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

        // Always
        fieldLookUpName = "businessModelUnit";  
        // The lookup name businessModelUnit is paired with the title Business Unit.
        title = "Business Unit"; 
        fieldType = "text";  
        hidden = null;         
        detail = null;        
        addFieldDataType(fieldLookUpName,                        
                        fieldType,                        
                        title,                        
                        hidden,
                        primaryKey,
                        required, 
                        null,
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

        
        // Fields appear in registration order: key, name, division, business unit.
        return fieldTypeList;
    }

}
