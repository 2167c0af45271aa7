/*
 * Defines the employee columns that the filter builder works with. setupDTOFieldTypes registers
 * each employee property with a type and title through addFieldDataType and returns the list that
 * getDTOFieldTypes supplies. init creates empty department, job and facility maps when given a
 * non-null list, and extras copies two of them into a caller's map. EmployeeSearchRuleFilteredList
 * names this class as its config class.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field configuration used by the filter builder for employee lists.
 */
 
public class EmployeeFilterConfig extends DomainConfig{
  /**
   * Null until init is called with a non-null list; getDepartment returns this map.
   */
  private Map departments;
  private Map job;
  private Map facility;
  public EmployeeFilterConfig() {
    super();
  }
  public Map getDepartment() {
    return departments;
  }
  public Map getJob() {
    return job;
  }
 
  //-------------------------------------------------------------
  // configuration:
  //-------------------------------------------------------------
   
  public void extras(Map returnMap) {
    // Only departments and job are exported; both are null if init has not yet run with a non-null
    // list.
    returnMap.put("departments", departments);
    returnMap.put("job", job);
  }
  public void init(List employeeList) {
     // A null list leaves the maps as they were. Any non-null list, even an empty one, replaces
     // all three with new empty maps.
     if( employeeList != null    ){      
        departments = new HashMap();
        job = new HashMap();
        facility = new HashMap();
     }
  }
    public DTOFieldTypeList setupDTOFieldTypes() {
           
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes(); 
    // These locals hold the settings for the next field. The long addFieldDataType form passes all
    // of them, while the short form passes only name, type and title.
    String fieldLookUpName = null;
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

    fieldLookUpName = "addressNumber";
    title = "Employee Id";
    fieldType = "integer";
    primaryKey = true;
    detail = null;
    addFieldDataType (fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

    // Resetting these stops the later long-form calls from marking their fields as primary keys.
    primaryKey = null;
    hidden = null;
    detail = null;
    fieldLookUpName = "alphaName";
    title = "Name";
    fieldType = "text";
    addFieldDataType (fieldLookUpName, fieldType, title);

    // No type is set here, so Division reuses "text" from the field before it.
    fieldLookUpName = "homeCostCenterDivisionUDC";
    title = "Division";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "homeCostCenterAddrNbr";
    title = "Facility No.";
    fieldType = "integer";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "homeCostCenter";
    title = "Dept No.";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "homeCostCenterDesc";
    title = "Department";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    // The ".time" suffix looks up a nested property of the date value, typed as a date column.
    fieldLookUpName = "dateStarted.time";
    title = "Hire Date";
    fieldType = "date";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "jobCode";
    title = "Job Code";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "currentJobInformation.description";
    title = "Position";
    // This has no effect, because the short form that follows does not pass hidden.
    hidden = null;
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "dateInCurrentPosition.time";
    title = "Date in Position";
    fieldType = "date";
    addFieldDataType(fieldLookUpName, fieldType, title);


    fieldLookUpName = "dateOfBirth.time";
    title = "Birth Date";
    fieldType = "date";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "maritalTaxStatus";
    title = "Marital Tax Stat";
    fieldType = "text";
    // hidden, type "text" and the other locals carry over to the gender field, which also uses the
    // long form, so gender is hidden as well.
    hidden = true;
    addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

    fieldLookUpName = "gender";
    title = "Gender";
  
    // Maps each stored code to the label shown for it, so "M" displays as "Male".
    legalValues = new HashMap();
    legalValues.put("M", "Male");
    legalValues.put("F", "Female");

    addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);


        legalValues = null;
        return fieldTypeList;
    }
  
}
