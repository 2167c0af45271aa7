/*
 * Declares the columns of a workflow task list for the filter builder. setupDTOFieldTypes
 * registers each column with a lookup name, type and title on the list from getDTOFieldTypes and
 * returns it, while init does nothing. Several names, such as taskId, stepName, owner and
 * statusIdDesc, correspond to setters that the task list calls on WfTasksValueObject.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class MyTaskFilterConfig extends DomainConfig{
       
    /**
     * init ignores its list, so no data is needed before the columns are set up.
     */
    public void init(List list){
    }
    
    public DTOFieldTypeList setupDTOFieldTypes(){
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        String fieldLookUpName  = null;
        String fieldDisplayName = null;
        String fieldType = null;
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

        // processId is the hidden integer primary key, registered through the long
        // addFieldDataType form with every other option left null.
        fieldLookUpName = "processId";
        title = "processId";
        fieldType = "integer";
        primaryKey = true;
        hidden = true;
        addFieldDataType(fieldLookUpName, fieldType, title,hidden,primaryKey,required,legalValues,fieldDisplayName,length,canEdit,canSave,canSortClientOnly,detail,ignore,javaClass,javaCollectionClass,showFileInLine);
        // The remaining columns use the three-argument form, each typed "integer", "text" or
        // "date".
        fieldLookUpName = "processTitle";
        title = "processTitle";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "taskId";
        title = "taskId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "entryId";
        title = "entryId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "interactionId";
        title = "interactionId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "employeeId";
        title = "employeeId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "evaluatee";
        title = "evaluatee";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "facilityId";
        title = "facilityId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "stepId";
        title = "stepId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "stepName";
        title = "stepName";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "actionId";
        title = "actionId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "actionName";
        title = "actionName";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "statusId";
        title = "statusId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);
        // statusIdDesc is a text column, declared separately from the integer statusId.
        fieldLookUpName = "statusIdDesc";
        title = "statusIdDesc";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "owner";
        title = "owner";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        // Date columns use a lookup name with a ".time" suffix while the title leaves it off. For
        // example, lookup "startDate.time" gets the title "startDate".
        fieldLookUpName = "startDate.time";
        title = "startDate";
        fieldType = "date";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "finishDate.time";
        title = "finishDate";
        fieldType = "date";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "dueDate.time";
        title = "dueDate";
        fieldType = "date";
        addFieldDataType(fieldLookUpName, fieldType, title);
        // departmentNbr is declared text, not integer, so it is handled as a string column.
        fieldLookUpName = "departmentNbr";
        title = "departmentNbr";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "departmentName";
        title = "departmentName";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "jobCode";
        title = "jobCode";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);
        fieldLookUpName = "currentJobInformation";
        title = "currentJobInformation";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);        
        // The returned list is the same object obtained from getDTOFieldTypes at the start, now
        // holding every column added above.
        return fieldTypeList;
    }
    
}
